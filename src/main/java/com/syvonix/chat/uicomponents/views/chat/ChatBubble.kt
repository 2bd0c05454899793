/*
 * Draws message bubbles. ChatBubble picks its colours from isSelfMessage and hands its text to
 * MessageBubbleFrame. The frame aligns the bubble to the end for own messages and to the start for
 * others, applies the paddings and corners from the message's uiComponents, and puts the time text
 * under it. Two previews show the shared mock message as an own message and as a member's.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syvonix.chat.model.ui.MessageUiState
import com.syvonix.chat.ui.theme.ChatTheme
import com.syvonix.common_resources.colors.memberBubble

/**
 * A message bubble: own messages at the end in the primary colour, the member's at the start,
 * with the corners and paddings that MessageUiStateMapper decided.
 */
@Composable
fun ChatBubble(modifier: Modifier = Modifier, message: MessageUiState) {
    // Own messages get the primary colour with onPrimary text, and others get memberBubble with
    // primary-coloured text, so the text contrasts with each background.
    MessageBubbleFrame(modifier, message, if (message.isSelfMessage) MaterialTheme.colors.primary else memberBubble) {
        Text(
            text = message.text,
            color = if (message.isSelfMessage) MaterialTheme.colors.onPrimary else MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Places a bubble of [color] on its side of the list, with the message time under it.
 */
@Composable
internal fun MessageBubbleFrame(
    modifier: Modifier,
    message: MessageUiState,
    color: Color,
    content: @Composable ColumnScope.() -> Unit
) {
    // uiComponents may be null. Each use then falls back to 0 dp for paddings and 10 dp for
    // corners, so a message without layout data still draws as a plain rounded bubble.
    val ui = message.uiComponents
    Column(
        horizontalAlignment = if (message.isSelfMessage) Alignment.End else Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = ui?.paddingStart ?: 0.dp,
                end = ui?.paddingEnd ?: 0.dp,
                top = ui?.paddingTop ?: 0.dp,
                bottom = ui?.paddingBottom ?: 0.dp
            )
    ) {
        // The inner Column is only as wide as its content, and the outer column's alignment moves
        // it to its side. The background comes before the padding so the colour covers the 12 by 8
        // dp inset.
        Column(
            modifier = Modifier
                .background(
                    color,
                    RoundedCornerShape(
                        topStart = ui?.topStartBubbleCorner ?: 10.dp,
                        topEnd = ui?.topEndBubbleCorner ?: 10.dp,
                        bottomEnd = ui?.bottomEndBubbleCorner ?: 10.dp,
                        bottomStart = ui?.bottomStartBubbleCorner ?: 10.dp
                    )
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            content = content
        )
        // The time sits in the aligned outer column under the bubble, so it follows the bubble to
        // its side.
        Row(horizontalArrangement = Arrangement.End) {
            Text(text = message.timeText, color = MaterialTheme.colors.secondary, style = MaterialTheme.typography.body2)
        }
    }
}

@DefaultPreviewTools
@Composable
fun ChatBubbleSelfPreview() {
    ChatTheme {
        ChatBubble(Modifier.background(MaterialTheme.colors.background), mockSelfMessageUiState)
    }
}

@DefaultPreviewTools
@Composable
fun ChatBubbleMemberPreview() {
    ChatTheme {
        ChatBubble(
            Modifier.background(MaterialTheme.colors.background),
            mockSelfMessageUiState.copy(isSelfMessage = false)
        )
    }
}
