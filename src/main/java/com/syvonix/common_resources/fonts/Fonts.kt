/*
 * Two font families, each built from a single bundled font resource.
 */
package com.syvonix.common_resources.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.syvonix.common_resources.R

val interFamily = FontFamily(Font(R.font.inter))

val laNordFamily = FontFamily(Font(R.font.la_nord))
