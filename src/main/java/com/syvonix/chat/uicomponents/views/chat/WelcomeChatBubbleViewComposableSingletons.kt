package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$WelcomeChatBubbleViewKt` {
    /**
     * Called without arguments, since this sample needs no state of its own.
     */
    internal val `lambda_1`: @Composable () -> Unit = composableLambdaInstance(-985532689, false) @Composable {
        WelcomeChatBubbleView()
    } as @Composable () -> Unit
}
