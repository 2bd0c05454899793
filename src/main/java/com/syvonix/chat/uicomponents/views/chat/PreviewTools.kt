/*
 * Shared preview settings and sample data for the chat views: a 360 dp wide preview with
 * background, and one own regular message that previews reuse or copy.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.ui.tooling.preview.Preview
import com.syvonix.chat.model.ui.MessageType
import com.syvonix.chat.model.ui.MessageUiState
import java.util.Date

/**
 * The preview settings shared by the chat views.
 */
@Preview(showBackground = true, widthDp = 360)
annotation class DefaultPreviewTools

val mockSelfMessageUiState = MessageUiState(
    id = "preview-message",
    text = "See you at the keynote!",
    createdAt = Date(0),
    timeText = "10:42",
    senderName = "Jane Example",
    isSelfMessage = true,
    type = MessageType.Regular,
)
