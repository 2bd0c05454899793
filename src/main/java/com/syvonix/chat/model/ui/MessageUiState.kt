/*
 * Carries one message's display data; uiComponents starts null unless given, and setUiComponent
 * fills it later.
 */
package com.syvonix.chat.model.ui

import java.util.Date

data class MessageUiState(
    val id: String,
    val text: String,
    val createdAt: Date?,
    var timeText: String,
    val senderName: String,
    val isSelfMessage: Boolean,
    val type: MessageType,
    var uiComponents: MessageUiComponents? = null,
) {
    /**
     * Overwrites any earlier value, the same as assigning uiComponents directly.
     */
    fun setUiComponent(messageUiComponents: MessageUiComponents) {
        uiComponents = messageUiComponents
    }
}
