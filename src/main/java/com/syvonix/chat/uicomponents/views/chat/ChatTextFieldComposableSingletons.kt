package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.syvonix.common_resources.colors.enabledSendingButton

internal object `ComposableSingletons$ChatTextFieldKt` {
    /**
     * The callbacks do nothing and the send button is enabled, so this sample shows the
     * enabledSendingButton color.
     */
    internal val `lambda_1`: @Composable () -> Unit = composableLambdaInstance(-985538146, false) @Composable {
        ChatTextField(
            onMessageInputChanged = {},
            isEnabledSendingButton = true,
            enabledSendingButtonColor = enabledSendingButton,
            onSendClicked = {},
        )
    } as @Composable () -> Unit
}
