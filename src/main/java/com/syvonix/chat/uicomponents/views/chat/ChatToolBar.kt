/*
 * The chat screen's top bar. It holds a back label that finishes the given activity, a count badge
 * shown only when the count is positive, and the member's photo, name, secondary line and typing
 * state drawn by AttendeeChatView. Everything comes in as parameters. The two previews cover a
 * count of 2 without typing and typing with no count.
 */
package com.syvonix.chat.uicomponents.views.chat

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvonix.chat.R
import com.syvonix.chat.ui.theme.ChatTheme
import com.syvonix.chat.ui.theme.mainPadding

/**
 * Back closes the activity; beside it, how many other chats hold unread messages, then the member.
 */
@Composable
fun ChatToolBar(
    activity: Activity?,
    title: String,
    photo: String,
    secondaryInfo: String,
    newMessagesCount: Int,
    typingState: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(horizontal = mainPadding, vertical = 8.dp)
    ) {
        // activity is nullable so previews can pass null; the safe call then makes the back label
        // do nothing.
        Text(
            text = stringResource(R.string.back),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h6,
            modifier = Modifier
                .clickable { activity?.finish() }
                .padding(end = 8.dp)
        )
        // Zero or a negative count hides the badge entirely rather than showing "0", as the typing
        // preview shows.
        if (newMessagesCount > 0) {
            Text(
                text = newMessagesCount.toString(),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h4,
                modifier = Modifier
                    .background(MaterialTheme.colors.primary, CircleShape)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            )
        }
        // title goes in as AttendeeChatView's name and secondaryInfo as its title, so the
        // parameter names swap meaning at this call.
        AttendeeChatView(
            modifier = Modifier.padding(start = 12.dp),
            name = title,
            photo = photo,
            title = secondaryInfo,
            isTyping = typingState,
        )
    }
}

@DefaultPreviewTools
@Composable
fun ChatToolBarPreview() {
    ChatTheme {
        ChatToolBar(null, "Jane Example", "", "Event host @ Example Corp", 2, false)
    }
}

@DefaultPreviewTools
@Composable
fun ChatToolBarTypingPreview() {
    ChatTheme {
        ChatToolBar(null, "Jane Example", "", "Event host @ Example Corp", 0, true)
    }
}
