/*
 * Replacement for the Stream chat client, whose server cannot be had here. A ChatClient connects
 * as one user to StreamServer, which keeps everything in memory for the whole process, so two
 * clients connected as two users talk to each other for real. Events reach the listeners on the
 * main thread.
 */
package io.getstream.chat.android.client

import android.os.Handler
import android.os.Looper
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

fun interface Disposable {
    fun dispose()
}

class ChatClient {
    @Volatile
    var currentUser: User? = null
        internal set

    @Volatile
    internal var online = false

    private val listeners = CopyOnWriteArrayList<(ChatEvent) -> Unit>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Throws IOException when the token is not the one the server gave that user. */
    fun connectUser(user: User, token: String) = StreamServer.connect(this, user, token)

    /** Drops the connection: calls fail and events are missed until [reconnect]. */
    fun disconnect() {
        online = false
    }

    fun reconnect() {
        online = currentUser != null
    }

    /** The connected user's channels, each with all its messages and the user's unread count. */
    fun queryChannels(): List<Channel> = StreamServer.queryChannels(this)

    fun channel(channelId: String) = ChannelClient(this, channelId)

    fun subscribe(listener: (ChatEvent) -> Unit): Disposable {
        listeners += listener
        return Disposable { listeners -= listener }
    }

    internal fun requireUser(): User =
        currentUser?.takeIf { online } ?: throw IOException("The chat client is not connected")

    internal fun deliver(event: ChatEvent) {
        mainHandler.post { listeners.forEach { it(event) } }
    }
}

class ChannelClient internal constructor(private val client: ChatClient, val channelId: String) {
    /** Starts watching: new messages arrive as events and count as read. Gives the newest [limit]. */
    fun watch(limit: Int): Channel = StreamServer.watch(client, channelId, limit)

    fun stopWatching() = StreamServer.stopWatching(client, channelId)

    /** Up to [limit] messages older than [messageId], oldest first. */
    fun olderMessages(messageId: String, limit: Int): List<Message> =
        StreamServer.olderMessages(client, channelId, messageId, limit)

    fun markRead() = StreamServer.markRead(client, channelId)

    /** The stored message, or the message with type "error" when moderation bounced it. */
    fun sendMessage(message: Message): Message = StreamServer.sendMessage(client, channelId, message)

    fun keystroke() = StreamServer.typing(client, channelId, true)

    fun stopTyping() = StreamServer.typing(client, channelId, false)
}
