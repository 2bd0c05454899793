/*
 * Builds the two Material Typography sets used by ChannelsTheme and ChatTheme, mixing the
 * interFamily and laNordFamily font families from common resources. Any style slot not passed to
 * Typography keeps the Material default, such as h1 to h3 and button. Components that read those
 * slots are therefore not restyled by either theme.
 */
package com.syvonix.chat.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syvonix.common_resources.fonts.interFamily
import com.syvonix.common_resources.fonts.laNordFamily

/**
 * Sets only h4 through body2, so caption and overline here also fall back to Material defaults.
 * Line heights sit a few sp above the font size, for example 20sp text on 23sp lines for h4.
 */
val channelsTypography = Typography(
    h4 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = laNordFamily,
        lineHeight = 23.sp,
    ),
    h5 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = laNordFamily,
        lineHeight = 24.sp,
    ),
    h6 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = interFamily,
        lineHeight = 18.sp,
    ),
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = laNordFamily,
        lineHeight = 24.sp,
    ),
    subtitle2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = laNordFamily,
        lineHeight = 24.sp,
    ),
    body1 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = interFamily,
        lineHeight = 19.sp,
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = interFamily,
        lineHeight = 18.sp,
    ),
)

/**
 * Compared with channelsTypography, h4 and h5 drop to 12sp interFamily, body1 is Normal instead of
 * Bold, and caption and overline are added. h6, subtitle1, subtitle2 and body2 match across both
 * sets. Overline is the largest style here, 28sp laNordFamily on 32sp lines.
 */
val chatTypography = Typography(
    h4 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = interFamily,
        lineHeight = 18.sp,
    ),
    h5 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = interFamily,
        lineHeight = 18.sp,
    ),
    h6 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = interFamily,
        lineHeight = 18.sp,
    ),
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = laNordFamily,
        lineHeight = 24.sp,
    ),
    subtitle2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = laNordFamily,
        lineHeight = 24.sp,
    ),
    body1 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = interFamily,
        lineHeight = 19.sp,
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = interFamily,
        lineHeight = 18.sp,
    ),
    caption = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = interFamily,
        lineHeight = 19.sp,
    ),
    overline = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = laNordFamily,
        lineHeight = 32.sp,
    ),
)
