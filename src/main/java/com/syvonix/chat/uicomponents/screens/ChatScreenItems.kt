/*
 * Stateless composables for the special items of a chat list: a centred spinner while loading, an
 * error notice whose button hands the failure back to ChatViewModel, and the welcome text when
 * there are no messages. Each draws only from its parameters and the theme.
 */
package com.syvonix.chat.uicomponents.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syvonix.chat.R
import com.syvonix.chat.moderators.ChatLoadingState
import com.syvonix.chat.ui.theme.mainPadding
import com.syvonix.chat.uicomponents.views.chat.WelcomeChatBubbleView
import com.syvonix.chat.viewmodel.ChatViewModel

@Composable
fun loadingItem() {
    // fillMaxWidth and then wrapContentWidth centres the spinner in a full-width slot instead of
    // stretching it. mainPadding spaces it from the neighbouring items.
    CircularProgressIndicator(
        color = MaterialTheme.colors.primary,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
            .padding(mainPadding)
    )
}

/**
 * Tells that the chat could not be loaded; its button reruns the step that failed.
 */
@Composable
fun ErrorStateItem(chatViewModel: ChatViewModel, error: ChatLoadingState.Error) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(mainPadding)
    ) {
        Text(
            text = stringResource(R.string.chat_error),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h6
        )
        // Passes the wrapped error, not the whole Error state, to the view model's tryAgainError.
        TextButton(onClick = { chatViewModel.tryAgainError(error.error) }) {
            Text(text = stringResource(R.string.try_again), style = MaterialTheme.typography.h4)
        }
    }
}

@Composable
fun noMessagesItem() {
    WelcomeChatBubbleView()
}
