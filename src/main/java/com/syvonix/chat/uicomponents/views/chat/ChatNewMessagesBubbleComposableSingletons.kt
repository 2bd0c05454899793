package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$ChatNewMessagesBubbleKt` {
    /**
     * Wraps chatNewMessagesBubbleLambda1 once, so every access returns the same instance.
     */
    internal val `lambda_1`: @Composable () -> Unit =
        composableLambdaInstance(-985532707, false, chatNewMessagesBubbleLambda1) as @Composable () -> Unit
}
