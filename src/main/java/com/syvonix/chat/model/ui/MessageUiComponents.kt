/*
 * Groups a message bubble's four corner sizes and four paddings, all as mutable Dp values.
 */
package com.syvonix.chat.model.ui

import androidx.compose.ui.unit.Dp

data class MessageUiComponents(
    var topStartBubbleCorner: Dp,
    var topEndBubbleCorner: Dp,
    var bottomStartBubbleCorner: Dp,
    var bottomEndBubbleCorner: Dp,
    var paddingStart: Dp,
    var paddingTop: Dp,
    var paddingEnd: Dp,
    var paddingBottom: Dp
)
