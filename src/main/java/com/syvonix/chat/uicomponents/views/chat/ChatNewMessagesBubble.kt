/*
 * A tappable pill in the primary colour that announces new messages. The caller decides what a tap
 * does, and the preview passes a no-op.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvonix.chat.R
import com.syvonix.chat.ui.theme.ChatTheme

/**
 * Tells of new messages below the visible ones; a tap brings the newest into view.
 */
@Composable
fun ChatNewMessagesBubble(onClick: () -> Unit) {
    // Modifier order matters here: the rounded background is drawn first, then clickable, then
    // padding. As a result the whole pill, including its 16 by 6 dp inset, takes the tap.
    Text(
        text = stringResource(R.string.new_messages),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.h4,
        modifier = Modifier
            .background(MaterialTheme.colors.primary, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 6.dp)
    )
}

@DefaultPreviewTools
@Composable
fun ChatNewMessagesBubblePreview() {
    ChatTheme {
        ChatNewMessagesBubble(onClick = {})
    }
}
