/*
 * Shared theme values: a standard 16 dp padding and default Material shapes.
 */
package com.syvonix.chat.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val mainPadding = 16.dp

val shapes = Shapes()
