/*
 * Six marker interfaces with no members and four implementations. Each implementation only keeps
 * its injected dependencies as public properties and adds no behaviour, so nothing here can be
 * called beyond those properties. Their construction depends on bindings for PeopleServiceUseCase,
 * NotificationChatEventsUseCase, StreamChat and the operation moderators.
 */
package com.syvonix.chat.moderators

import com.syvonix.chat.stream.StreamChat
import com.syvonix.chat.usecases.NotificationChatEventsUseCase
import com.syvonix.chat.usecases.PeopleServiceUseCase
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

/*
 * The channels list and attendees sheet moderators, named only by ChatModule and their factories.
 */

interface AttendeesOperationModerator

interface ChannelsOperationsModerator

interface AttendeeSearchModerator

interface AttendeesModerator

interface ChannelsModerator

interface SearchingChannelsModerator

class AttendeeSearchModeratorImpl @Inject constructor(
    @Named("chatDispatcher") val dispatcher: CoroutineDispatcher,
    val peopleServiceUseCase: PeopleServiceUseCase,
    val attendeesOperationModerator: AttendeesOperationModerator,
    val streamChat: StreamChat,
) : AttendeeSearchModerator

class AttendeesModeratorImpl @Inject constructor(
    val peopleServiceUseCase: PeopleServiceUseCase,
    val attendeesOperationModerator: AttendeesOperationModerator,
    val streamChat: StreamChat,
) : AttendeesModerator

/**
 * Takes the same three dependencies as SearchingChannelsModeratorImpl, with no further state.
 */
class ChannelsModeratorImpl @Inject constructor(
    val streamChat: StreamChat,
    val notificationChatEventsUseCase: NotificationChatEventsUseCase,
    val channelsOperationsModerator: ChannelsOperationsModerator,
) : ChannelsModerator

class SearchingChannelsModeratorImpl @Inject constructor(
    val streamChat: StreamChat,
    val notificationChatEventsUseCase: NotificationChatEventsUseCase,
    val channelsOperationsModerator: ChannelsOperationsModerator,
) : SearchingChannelsModerator
