/*
 * Defines two Material themes, ChannelsTheme and ChatTheme. Each wraps composable content in
 * MaterialTheme, picking a palette by the darkTheme flag and adding its own typography from
 * Type.kt and the shared shapes. Within each dark and light pair the colour values are identical.
 * Switching therefore changes only the isLight flag and the defaults that darkColors or
 * lightColors fill into unset slots.
 */
package com.syvonix.chat.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syvonix.common_resources.colors.g10
import com.syvonix.common_resources.colors.grey300
import com.syvonix.common_resources.colors.grey500
import com.syvonix.common_resources.colors.grey600
import com.syvonix.common_resources.colors.grey700
import com.syvonix.common_resources.colors.grey800
import com.syvonix.common_resources.colors.offWhite100
import com.syvonix.common_resources.colors.offWhite200

/**
 * Colour slots not named here, such as onSecondary, onBackground and onSurface, take the
 * darkColors defaults.
 */
private val channelsDarkColorPalette = darkColors(
    primary = grey700,
    primaryVariant = g10,
    secondary = grey600,
    secondaryVariant = grey500,
    background = offWhite100,
    surface = offWhite200,
    error = grey800,
    onPrimary = Color.White,
    onError = g10,
)

private val channelsLightColorPalette = lightColors(
    primary = grey700,
    primaryVariant = g10,
    secondary = grey600,
    secondaryVariant = grey500,
    background = offWhite100,
    surface = offWhite200,
    error = grey800,
    onPrimary = Color.White,
    onError = g10,
)

/**
 * Unlike the channels palettes, the chat palettes set onBackground and onSurface, and leave error
 * and onError to the builder defaults.
 */
private val chatDarkColorPalette = darkColors(
    primary = grey700,
    primaryVariant = g10,
    secondary = grey600,
    secondaryVariant = grey500,
    background = offWhite100,
    surface = offWhite200,
    onPrimary = Color.White,
    onBackground = grey300,
    onSurface = grey800
)

private val chatLightColorPalette = lightColors(
    primary = grey700,
    primaryVariant = g10,
    secondary = grey600,
    secondaryVariant = grey500,
    background = offWhite100,
    surface = offWhite200,
    onPrimary = Color.White,
    onBackground = grey300,
    onSurface = grey800
)

/**
 * darkTheme defaults to the system setting read at composition. Only the palette depends on it;
 * typography and shapes stay the same either way.
 */
@Composable
fun ChannelsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) channelsDarkColorPalette else channelsLightColorPalette,
        typography = channelsTypography,
        shapes = shapes,
        content = content
    )
}

@Composable
fun ChatTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) chatDarkColorPalette else chatLightColorPalette,
        typography = chatTypography,
        shapes = shapes,
        content = content
    )
}
