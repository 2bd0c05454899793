/*
 * Replacement for Stream's chat server, in memory for the whole process: users and their tokens,
 * channels between members, messages in order, each member's unread count, who watches and who
 * types. Messages holding a word of stream-blocklist.txt are bounced, as moderation would.
 * upsertUser and getOrCreateChannel are the server-side calls that the platform's backend makes.
 */
package io.getstream.chat.android.client

import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.client.events.NotificationMarkReadEvent
import io.getstream.chat.android.client.events.NotificationMessageNewEvent
import io.getstream.chat.android.client.events.TypingStartEvent
import io.getstream.chat.android.client.events.TypingStopEvent
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.io.IOException
import java.util.Date
import java.util.UUID

object StreamServer {
    private class ServerChannel(val id: String, val memberIds: List<String>) {
        val messages = mutableListOf<Message>()
        val unread = mutableMapOf<String, Int>()
        val watchers = mutableSetOf<ChatClient>()
        val typing = mutableSetOf<String>()
    }

    private val users = mutableMapOf<String, User>()
    private val tokens = mutableMapOf<String, String>()
    private val channels = linkedMapOf<String, ServerChannel>()
    private val clients = mutableSetOf<ChatClient>()

    private val blockList: Set<String> by lazy {
        StreamServer::class.java.getResourceAsStream("/stream-blocklist.txt")!!.bufferedReader()
            .readLines().map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()
    }

    /** Creates or updates a user; gives the token that user connects with. */
    @Synchronized
    fun upsertUser(user: User): String {
        users[user.id] = user
        return tokens.getOrPut(user.id) { UUID.randomUUID().toString() }
    }

    /** The channel id of these members, created on first request. */
    @Synchronized
    fun getOrCreateChannel(memberIds: List<String>): String {
        require(memberIds.all { it in users }) { "Unknown member in $memberIds" }
        channels.values.firstOrNull { it.memberIds.toSet() == memberIds.toSet() }?.let { return it.id }
        val id = "messaging-" + UUID.randomUUID()
        channels[id] = ServerChannel(id, memberIds)
        return id
    }

    /** Forgets every user, channel and client. */
    @Synchronized
    fun reset() {
        users.clear()
        tokens.clear()
        channels.clear()
        clients.clear()
    }

    @Synchronized
    internal fun connect(client: ChatClient, user: User, token: String) {
        if (tokens[user.id] != token) throw IOException("Invalid token for user ${user.id}")
        client.currentUser = users.getValue(user.id)
        client.online = true
        clients += client
    }

    @Synchronized
    internal fun queryChannels(client: ChatClient): List<Channel> {
        val user = client.requireUser()
        return channels.values.filter { user.id in it.memberIds }.map { it.toChannel(user.id, Int.MAX_VALUE) }
    }

    @Synchronized
    internal fun watch(client: ChatClient, channelId: String, limit: Int): Channel {
        val (user, channel) = channelOf(client, channelId)
        channel.watchers += client
        return channel.toChannel(user.id, limit)
    }

    @Synchronized
    internal fun stopWatching(client: ChatClient, channelId: String) {
        channels[channelId]?.watchers?.remove(client)
    }

    @Synchronized
    internal fun olderMessages(client: ChatClient, channelId: String, messageId: String, limit: Int): List<Message> {
        val messages = channelOf(client, channelId).second.messages
        val end = messages.indexOfFirst { it.id == messageId }.coerceAtLeast(0)
        return messages.subList((end - limit).coerceAtLeast(0), end).toList()
    }

    @Synchronized
    internal fun markRead(client: ChatClient, channelId: String) {
        val (user, channel) = channelOf(client, channelId)
        channel.unread[user.id] = 0
        clientsOf(user.id).forEach { it.deliver(NotificationMarkReadEvent(channelId, unreadChannels(user.id))) }
    }

    /**
     * Stores the message (once per id) and hands it to the members: as a new message to their
     * watching clients, or else as unread with a notification.
     */
    @Synchronized
    internal fun sendMessage(client: ChatClient, channelId: String, message: Message): Message {
        val (user, channel) = channelOf(client, channelId)
        channel.messages.firstOrNull { it.id == message.id }?.let { return it }
        val sent = message.copy(user = user, createdAt = Date())
        if (message.text.lowercase().split(Regex("\\W+")).any { it in blockList }) return sent.copy(type = "error")
        channel.messages += sent
        for (memberId in channel.memberIds - user.id) {
            val watching = channel.watchers.filter { it.online && it.currentUser?.id == memberId }
            if (watching.isEmpty()) {
                channel.unread[memberId] = (channel.unread[memberId] ?: 0) + 1
                val event = NotificationMessageNewEvent(channelId, sent, unreadChannels(memberId))
                clientsOf(memberId).forEach { it.deliver(event) }
            } else {
                watching.forEach { it.deliver(NewMessageEvent(channelId, sent)) }
            }
        }
        return sent
    }

    @Synchronized
    internal fun typing(client: ChatClient, channelId: String, typing: Boolean) {
        val (user, channel) = channelOf(client, channelId)
        val changed = if (typing) channel.typing.add(user.id) else channel.typing.remove(user.id)
        if (!changed) return
        val event = if (typing) TypingStartEvent(channelId, user) else TypingStopEvent(channelId, user)
        channel.watchers.filter { it.online && it.currentUser?.id != user.id }.forEach { it.deliver(event) }
    }

    private fun channelOf(client: ChatClient, channelId: String): Pair<User, ServerChannel> {
        val user = client.requireUser()
        val channel = channels[channelId]?.takeIf { user.id in it.memberIds }
            ?: throw IOException("No channel $channelId for user ${user.id}")
        return user to channel
    }

    private fun ServerChannel.toChannel(userId: String, limit: Int) =
        Channel(id, memberIds.map { Member(users.getValue(it)) }, messages.takeLast(limit), unread[userId] ?: 0)

    private fun unreadChannels(userId: String) =
        channels.values.count { userId in it.memberIds && (it.unread[userId] ?: 0) > 0 }

    private fun clientsOf(userId: String) = clients.filter { it.online && it.currentUser?.id == userId }
}
