package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$FailedToDeliverChatBubbleKt` {
    /**
     * The trailing empty lambda makes the bubble's callback do nothing. The theme background sits
     * behind the bubble.
     */
    internal val `lambda_1`: @Composable () -> Unit = composableLambdaInstance(-985530840, false) @Composable {
        FailedToDeliverChatBubble(
            Modifier.background(MaterialTheme.colors.background),
            mockSelfMessageUiState,
            {},
        )
    } as @Composable () -> Unit
}
