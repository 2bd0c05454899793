/*
 * Renders one attendee as a pressable list row, with an avatar, a name, an optional title line and
 * a divider along the bottom. AttendeeView owns the press state and the click handling, and passes
 * the text to AttendeeDetails, which lays it out beside the avatar. Two previews render the row
 * inside ChannelsTheme with sample data, one of them with an empty title.
 */
package com.syvonix.chat.uicomponents.views.attendees

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.syvonix.chat.ui.theme.ChannelsTheme
import com.syvonix.chat.ui.theme.mainPadding
import com.syvonix.chat.uicomponents.screens.UserCircleAvatar
import com.syvonix.chat.usecases.AttendeeUiState
import com.syvonix.common_resources.colors.grey300
import com.syvonix.common_resources.colors.questionDividerColor

@Composable
fun AttendeeView(
    attendee: AttendeeUiState,
    onAttendeeClicked: (AttendeeUiState) -> Unit
) {
    // Remembered so the same instance survives recomposition; clickable and
    // collectIsPressedAsState share it, so the background reacts to the same presses that trigger
    // the click.
    val interactionSource = remember { MutableInteractionSource() }
    // Highlights the row while it is pressed instead of using a ripple.
    val isPressed = interactionSource.collectIsPressedAsState().value
    // The background comes before padding in the modifier chain, so the pressed colour also fills
    // the horizontal padding area.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(if (isPressed) questionDividerColor else MaterialTheme.colors.background)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onAttendeeClicked.invoke(attendee) }
            )
            .padding(
                start = mainPadding,
                end = mainPadding,
                top = 0.dp,
                bottom = 0.dp
            )
    ) {
        // The Box supplies the horizontal padding and the Row supplies the vertical padding, so
        // the divider lies below the Row's bottom padding and is inset by mainPadding on each
        // side.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(
                start = 0.dp,
                end = 0.dp,
                top = mainPadding,
                bottom = mainPadding,
            )
        ) {
            // The avatar has a fixed 60dp size, and the details column is placed after it in the
            // same Row.
            UserCircleAvatar(photoUrl = attendee.photoUrl, size = 60.dp)
            AttendeeDetails(
                name = attendee.fullName, titleAndCompany = attendee.titleAndCompany
            )
        }
        // As a sibling of the Row, aligned to the Box's bottom, the divider overlays the row's
        // lower edge instead of adding a separate line of height.
        Divider(
            color = grey300,
            thickness = 1.dp,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * The RowScope receiver is needed for align(Alignment.CenterVertically), so this can only be
 * called inside a Row; it centres the text against the avatar even though the Row aligns to the
 * top.
 */
@Composable
fun RowScope.AttendeeDetails(name: String, titleAndCompany: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(start = 12.dp)
            .align(Alignment.CenterVertically)
    ) {

        // Limited to one ellipsized line so a long name never makes the row taller.
        Text(
            text = name,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.primary
        )
        // An empty title skips the second line, leaving a single centred name line.
        if (titleAndCompany.isNotEmpty()) {
            Text(
                text = titleAndCompany,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.secondary,
            )
        }

    }

}

@Preview
@Composable
fun AttendeeViewPreview() {
    ChannelsTheme {
        // The empty lambda means clicks do nothing in the preview.
        AttendeeView(attendee = getMockAttendee(), {})
    }
}

@Preview
@Composable
fun AttendeeViewEmptyTitlePreview() {
    ChannelsTheme {
        AttendeeView(attendee = getEmptyTitleMockAttendee(), {})
    }
}

/**
 * The row reads only photoUrl, fullName and titleAndCompany; the other fields just satisfy the
 * constructor.
 */
private fun getMockAttendee() = AttendeeUiState(
    userId = 1L,
    id = 2,
    sfUserId = 3L,
    photoUrl = "url",
    firstname = "Jane",
    lastName = "Cooper",
    companyName = "eBay",
    jobTitle = "Web designer",
    country = "Canada",
    topics = "High-tech",
    invalidConnection = false,
    titleAndCompany = "Web designer @ eBay",
    fullName = "Jane Cooper",
)

/**
 * Blank title fields exercise the isNotEmpty branch, so only the name line renders.
 */
private fun getEmptyTitleMockAttendee() = AttendeeUiState(
    userId = 1L,
    id = 2,
    sfUserId = 3L,
    photoUrl = "url",
    firstname = "Jane",
    lastName = "Cooper",
    companyName = "",
    jobTitle = "",
    country = "Canada",
    topics = "High-tech",
    invalidConnection = false,
    titleAndCompany = "",
    fullName = "Jane Cooper",
)
