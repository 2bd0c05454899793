package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$ChatBubbleKt` {
    /**
     * Both wrap lambdas defined elsewhere. The false argument marks each one as untracked.
     */
    internal val `lambda_1`: @Composable () -> Unit =
        composableLambdaInstance(-985531765, false, chatBubbleLambda1) as @Composable () -> Unit

    internal val `lambda_2`: @Composable () -> Unit =
        composableLambdaInstance(-985530896, false, chatBubbleLambda2) as @Composable () -> Unit
}
