/*
 * Renders a one-row chat header for an attendee: a 40 dp circular avatar followed by a column with
 * the name and one secondary line. AttendeeChatView applies the themed background and lays out the
 * Row, then passes name, title and the typing flag to AttendeeChatDetails. Because
 * AttendeeChatDetails is a RowScope extension, it can only be called inside a Row. Two previews
 * render the title state and the typing state under ChatTheme.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syvonix.chat.R
import com.syvonix.chat.ui.theme.ChatTheme
import com.syvonix.chat.uicomponents.screens.UserCircleAvatar

@Composable
fun AttendeeChatView(
    modifier: Modifier = Modifier,
    name: String,
    photo: String,
    title: String,
    isTyping: Boolean,
) {
    // The caller's modifier comes first and the theme background is appended after it, so any size
    // or padding the caller gives wraps the background too.
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The avatar keeps a fixed 40 dp size. The details column adds 12 dp of start padding
            // to space its text from it.
            UserCircleAvatar(photoUrl = photo, size = 40.dp)
            AttendeeChatDetails(name, title, isTyping)
        }
    }
}

/**
 * RowScope gives access to align(Alignment.CenterVertically), which overrides the Row's Top
 * alignment for this column only. This centers the two text lines against the avatar.
 */
@Composable
fun RowScope.AttendeeChatDetails(name: String, title: String, isTyping: Boolean) {
    Column(
        modifier = Modifier
            .padding(start = 12.dp)
            .align(Alignment.CenterVertically),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each line is clipped to one line with an ellipsis, so long names or titles never grow
        // the header's height.
        Text(
            text = name,
            color = MaterialTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )
        // While the attendee is typing, the typing label replaces the title
        Text(
            text = if (isTyping) stringResource(R.string.typing) else title,
            color = MaterialTheme.colors.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * With isTyping false, the secondary line shows the title.
 */
@DefaultPreviewTools
@Composable
fun AttendeeChatViewPreview() {
    ChatTheme {
        AttendeeChatView(
            modifier = Modifier.background(MaterialTheme.colors.background),
            name = "Jane Example",
            photo = "https://cdn.example/images/avatar.jpg",
            title = "Event host at Example Corp",
            isTyping = false,
        )
    }
}

/**
 * Same data with isTyping true, so the typing string replaces the title.
 */
@DefaultPreviewTools
@Composable
fun AttendeeChatTypingViewPreview() {
    ChatTheme {
        AttendeeChatView(
            modifier = Modifier.background(MaterialTheme.colors.background),
            name = "Jane Example",
            photo = "https://cdn.example/images/avatar.jpg",
            title = "Event host at Example Corp",
            isTyping = true,
        )
    }
}
