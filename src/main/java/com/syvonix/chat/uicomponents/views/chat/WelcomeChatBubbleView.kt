/*
 * Shows a fixed welcome string, centred across the full width, with a preview in ChatTheme.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.syvonix.chat.R
import com.syvonix.chat.ui.theme.ChatTheme
import com.syvonix.chat.ui.theme.mainPadding

/**
 * Shown in a chat that has no messages yet.
 */
@Composable
fun WelcomeChatBubbleView() {
    // TextAlign.Center needs fillMaxWidth to centre the line across the whole row rather than
    // within the text's own width. The secondary colour and h6 style set it apart from message
    // bubbles.
    Text(
        text = stringResource(R.string.welcome_message),
        color = MaterialTheme.colors.secondary,
        style = MaterialTheme.typography.h6,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(mainPadding)
    )
}

@DefaultPreviewTools
@Composable
fun WelcomeChatBubbleViewPreview() {
    ChatTheme {
        WelcomeChatBubbleView()
    }
}
