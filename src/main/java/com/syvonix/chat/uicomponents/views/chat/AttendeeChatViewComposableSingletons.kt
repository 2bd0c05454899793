package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared sample instances of AttendeeChatView, created once with this object and reused on every
 * access.
 */
internal object `ComposableSingletons$AttendeeChatViewKt` {
    internal val `lambda_1`: @Composable () -> Unit = composableLambdaInstance(-985532896, false) @Composable {
        AttendeeChatView(
            fullName = "Alex Sample",
            photoUrl = "photo url",
            jobTitle = "VP Specialist @ Example Co",
            shouldShowJobTitle = false,
        )
    } as @Composable () -> Unit

    /**
     * Differs from lambda_1 only in shouldShowJobTitle, so both layouts can be compared.
     */
    internal val `lambda_2`: @Composable () -> Unit = composableLambdaInstance(-985532115, false) @Composable {
        AttendeeChatView(
            fullName = "Alex Sample",
            photoUrl = "photo url",
            jobTitle = "VP Specialist @ Example Co",
            shouldShowJobTitle = true,
        )
    } as @Composable () -> Unit
}
