/*
 * Turns the Stream client's event callbacks into a Flow of unread channel counts. Each collection
 * opens its own subscription, forwards unreadChannels from new-message and mark-read
 * notifications, and disposes the subscription when collection stops.
 */
package com.syvonix.chat.usecases

import com.syvonix.chat.stream.StreamChat
import io.getstream.chat.android.client.events.NotificationMarkReadEvent
import io.getstream.chat.android.client.events.NotificationMessageNewEvent
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

interface NotificationChatEventsUseCase {
    /**
     * How many of the user's chats hold unread messages, each time a notification event changes it.
     */
    fun unreadChannelsCountEvents(): Flow<Int>
}

class NotificationChatEventsUseCaseImpl @Inject constructor(
    private val streamChat: StreamChat,
) : NotificationChatEventsUseCase {
    override fun unreadChannelsCountEvents(): Flow<Int> = callbackFlow {
        // All other event types are ignored. trySend does not suspend the callback; a value the
        // channel cannot take is dropped.
        val subscription = streamChat.client.subscribe { event ->
            when (event) {
                is NotificationMessageNewEvent -> trySend(event.unreadChannels)
                is NotificationMarkReadEvent -> trySend(event.unreadChannels)
                else -> {}
            }
        }
        // awaitClose keeps the flow open until the collector cancels, and the dispose call then
        // stops events reaching a closed channel.
        awaitClose { subscription.dispose() }
    }
}
