package com.syvonix.chat.util

import androidx.compose.ui.graphics.Color

/**
 * Parses "#RRGGBB" or "#AARRGGBB"; anything else gives the default.
 */
fun getColorFromString(color: String?, default: Color): Color =
    try {
        Color(android.graphics.Color.parseColor(color))
    } catch (e: Exception) {
        default
    }
