/*
 * Holds one channel's list-row data; the last-message fields and unread count are var, so they can
 * change without copying the object.
 */
package com.syvonix.chat.model.ui

import java.util.Date

data class ChannelUiState(
    val id: String,
    val memberPhotoUrl: String,
    val memberName: String,
    val memberProviderId: String,
    var lastMessageId: String,
    var lastMessage: String,
    var lastMessageDateString: String,
    var lastMessageDateObject: Date,
    var unreadMessageCount: Int,
    val titleAndCompany: String
)
