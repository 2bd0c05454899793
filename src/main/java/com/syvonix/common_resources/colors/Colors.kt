/*
 * Shared colour palette of opaque ARGB constants, named either by grey shade or by the element
 * that uses them, such as bubbles, the send button and error text.
 */
package com.syvonix.common_resources.colors

import androidx.compose.ui.graphics.Color

val g10 = Color(0xFF1A1A1A)
val grey300 = Color(0xFFE3E1DC)
val grey500 = Color(0xFF9B9893)
val grey600 = Color(0xFF6E6B66)
val grey700 = Color(0xFF3A3835)
val grey800 = Color(0xFF2A2826)
val greyBorder = Color(0xFFD6D3CD)
val offWhite100 = Color(0xFFF8F7F3)
val offWhite200 = Color(0xFFEFEDE7)
val brushColor = Color(0xFF3A3835)
val enabledSendingButton = Color(0xFF70C8B0)
val disabledSendingButton = Color(0xFFC9C6C0)
val questionDividerColor = Color(0xFFE9E6DF)
val memberBubble = Color(0xFFFFFFFF)
val blockedBubble = Color(0xFFF6D9D5)
val errorText = Color(0xFFB3261E)
