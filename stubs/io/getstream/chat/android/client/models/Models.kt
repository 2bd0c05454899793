/*
 * Replacement for the Stream chat client's models: the fields that the chat code reads.
 */
package io.getstream.chat.android.client.models

import java.util.Date

data class User(val id: String, val extraData: Map<String, Any> = emptyMap())

data class Member(val user: User)

/**
 * [type] is "regular", or "error" for a message that the server's moderation bounced.
 */
data class Message(
    val id: String,
    val text: String,
    val user: User,
    val createdAt: Date? = null,
    val type: String = "regular",
)

/**
 * A channel as one user sees it: [unreadCount] is that user's.
 */
data class Channel(
    val id: String,
    val members: List<Member>,
    val messages: List<Message>,
    val unreadCount: Int?,
)
