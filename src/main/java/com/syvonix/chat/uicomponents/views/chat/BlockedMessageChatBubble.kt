/*
 * Draws an own message that moderation refused: MessageBubbleFrame in the blockedBubble colour,
 * holding the struck-through text and a fixed error line, plus a preview on the theme background.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.syvonix.chat.R
import com.syvonix.chat.model.ui.MessageUiState
import com.syvonix.chat.ui.theme.ChatTheme
import com.syvonix.common_resources.colors.blockedBubble
import com.syvonix.common_resources.colors.errorText

/**
 * An own message that the server's moderation refused: struck through, with the reason.
 */
@Composable
fun BlockedMessageChatBubble(modifier: Modifier = Modifier, message: MessageUiState) {
    // The frame gets the caller's modifier and the whole message; this function only chooses the
    // two texts inside it, in the order written here.
    MessageBubbleFrame(modifier, message, blockedBubble) {
        // The text keeps the primary colour and body1 style that the failed bubble also uses, so
        // only the strike-through marks it as refused.
        Text(
            text = message.text,
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body1,
            textDecoration = TextDecoration.LineThrough
        )
        // The reason is a fixed string resource, not text from the server, drawn smaller in body2
        // and errorText.
        Text(text = stringResource(R.string.blocked_message), color = errorText, style = MaterialTheme.typography.body2)
    }
}

@DefaultPreviewTools
@Composable
fun BlockedMessageChatBubblePreview() {
    ChatTheme {
        // The modifier paints the theme background behind the bubble, and mockSelfMessageUiState
        // supplies the text that is struck through.
        BlockedMessageChatBubble(
            Modifier.background(MaterialTheme.colors.background),
            mockSelfMessageUiState,
        )
    }
}
