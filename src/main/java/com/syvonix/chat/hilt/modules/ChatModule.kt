/*
 * Maps each chat interface to its implementation with @Binds, so anything that injects the
 * interface receives that implementation. Dagger must be able to build each implementation itself,
 * for example through an @Inject constructor. None of these methods has a body or a scope
 * annotation here, so each object's lifetime follows what its implementation class declares.
 */
package com.syvonix.chat.hilt.modules

import com.syvonix.chat.moderators.AttendeeSearchModerator
import com.syvonix.chat.moderators.AttendeeSearchModeratorImpl
import com.syvonix.chat.moderators.AttendeesModerator
import com.syvonix.chat.moderators.AttendeesModeratorImpl
import com.syvonix.chat.moderators.ChannelsModerator
import com.syvonix.chat.moderators.ChannelsModeratorImpl
import com.syvonix.chat.moderators.ChatModerator
import com.syvonix.chat.moderators.ChatModeratorImpl
import com.syvonix.chat.moderators.SearchingChannelsModerator
import com.syvonix.chat.moderators.SearchingChannelsModeratorImpl
import com.syvonix.chat.usecases.CreateChannelUseCase
import com.syvonix.chat.usecases.CreateChannelUseCaseImpl
import com.syvonix.chat.usecases.NotificationChatEventsUseCase
import com.syvonix.chat.usecases.NotificationChatEventsUseCaseImpl
import com.syvonix.chat.usecases.PeopleServiceUseCase
import com.syvonix.chat.usecases.PeopleServiceUseCaseImpl
import dagger.Binds
import dagger.Module

@Module
abstract class ChatModule {

    /**
     * A PeopleServiceUseCase injected elsewhere comes from this binding. AppModule.streamChat
     * calls the PeopleServiceUseCaseImpl constructor itself, so its instance is separate from the
     * one the graph supplies.
     */
    @Binds
    abstract fun peopleServiceUseCase(peopleServiceUseCaseImpl: PeopleServiceUseCaseImpl): PeopleServiceUseCase

    @Binds
    abstract fun channelsModerator(channelsModeratorImpl: ChannelsModeratorImpl): ChannelsModerator

    @Binds
    abstract fun chatModerator(chatModeratorImpl: ChatModeratorImpl): ChatModerator

    @Binds
    abstract fun attendeesModerator(attendeesModeratorImpl: AttendeesModeratorImpl): AttendeesModerator

    @Binds
    abstract fun attendeesSearchModerator(attendeeSearchModeratorImpl: AttendeeSearchModeratorImpl): AttendeeSearchModerator

    @Binds
    abstract fun searchingChannelsModerator(searchingChannelsModeratorImpl: SearchingChannelsModeratorImpl): SearchingChannelsModerator

    @Binds
    abstract fun notificationEventsUseCase(notificationEventsUseCaseImpl: NotificationChatEventsUseCaseImpl): NotificationChatEventsUseCase

    @Binds
    abstract fun createChannelUseCase(createChannelUseCaseImpl: CreateChannelUseCaseImpl): CreateChannelUseCase
}
