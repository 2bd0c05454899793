/*
 * Replacement for the Stream chat client's events: what a connected client hears about.
 */
package io.getstream.chat.android.client.events

import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User

sealed class ChatEvent {
    abstract val channelId: String
}

/** A message in a channel that this client watches. */
data class NewMessageEvent(override val channelId: String, val message: Message) : ChatEvent()

/** A message in one of the user's channels that no client of the user watches. */
data class NotificationMessageNewEvent(
    override val channelId: String,
    val message: Message,
    val unreadChannels: Int,
) : ChatEvent()

/** The user read a channel. */
data class NotificationMarkReadEvent(override val channelId: String, val unreadChannels: Int) : ChatEvent()

data class TypingStartEvent(override val channelId: String, val user: User) : ChatEvent()

data class TypingStopEvent(override val channelId: String, val user: User) : ChatEvent()
