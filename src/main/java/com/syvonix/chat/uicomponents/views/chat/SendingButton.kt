/*
 * A rounded send label whose colour and clickability both follow enabled. The caller chooses the
 * enabled colour and the click action.
 */
package com.syvonix.chat.uicomponents.views.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvonix.chat.R
import com.syvonix.common_resources.colors.disabledSendingButton

/**
 * The send button: [color] while enabled, grey while disabled.
 */
@Composable
fun SendingButton(modifier: Modifier = Modifier, color: Color, enabled: Boolean, onClick: () -> Unit) {
    // When disabled, clickable(enabled = false) ignores taps while the background switches to
    // disabledSendingButton, so look and behaviour change together. Padding comes last so the
    // whole rounded area takes taps.
    Text(
        text = stringResource(R.string.send),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.h4,
        modifier = modifier
            .background(if (enabled) color else disabledSendingButton, RoundedCornerShape(20.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}
