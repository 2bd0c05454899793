package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$BlockedMessageChatBubbleKt` {
    /**
     * The theme background is painted behind the bubble so it shows against theme colors. The
     * state is the shared mockSelfMessageUiState.
     */
    internal val `lambda_1`: @Composable () -> Unit = composableLambdaInstance(-985531865, false) @Composable {
        BlockedMessageChatBubble(
            Modifier.background(MaterialTheme.colors.background),
            mockSelfMessageUiState,
        )
    } as @Composable () -> Unit
}
