/*
 * Draws an own message that failed to send: MessageBubbleFrame in the memberBubble colour, holding
 * the text, an error line and a clickable retry label, plus a preview with a callback that does
 * nothing.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.syvonix.chat.R
import com.syvonix.chat.model.ui.MessageUiState
import com.syvonix.chat.ui.theme.ChatTheme
import com.syvonix.common_resources.colors.errorText
import com.syvonix.common_resources.colors.memberBubble

/**
 * An own message that did not reach the server, with a "try again" that sends it again.
 */
@Composable
fun FailedToDeliverChatBubble(modifier: Modifier = Modifier, message: MessageUiState, onTryAgainClicked: () -> Unit) {
    // The frame colour is memberBubble, so the failure is shown only by the errorText lines below
    // it.
    MessageBubbleFrame(modifier, message, memberBubble) {
        // The unsent text is shown without changes, so the user sees exactly what a retry would
        // send.
        Text(text = message.text, color = MaterialTheme.colors.primary, style = MaterialTheme.typography.body1)
        Text(text = stringResource(R.string.failed_to_deliver), color = errorText, style = MaterialTheme.typography.body2)
        // Only this label is clickable. onTryAgainClicked takes no arguments, so the caller must
        // capture which message to resend, for example a lambda that passes message's id and text
        // to tryAgainMessage.
        Text(
            text = stringResource(R.string.try_again),
            color = errorText,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
            modifier = Modifier.clickable(onClick = onTryAgainClicked)
        )
    }
}

@DefaultPreviewTools
@Composable
fun FailedToDeliverChatBubblePreview() {
    ChatTheme {
        // The empty lambda leaves the try again label inert in the preview.
        FailedToDeliverChatBubble(
            Modifier.background(MaterialTheme.colors.background),
            mockSelfMessageUiState,
            {},
        )
    }
}
