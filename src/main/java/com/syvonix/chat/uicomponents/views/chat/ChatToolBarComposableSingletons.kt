package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$ChatToolBarKt` {
    /**
     * Content comes from chatToolBarLambda1 and chatToolBarLambda2. Each is wrapped once and
     * reused.
     */
    internal val `lambda_1`: @Composable () -> Unit =
        composableLambdaInstance(-985533335, false, chatToolBarLambda1) as @Composable () -> Unit

    internal val `lambda_2`: @Composable () -> Unit =
        composableLambdaInstance(-985532388, false, chatToolBarLambda2) as @Composable () -> Unit
}
