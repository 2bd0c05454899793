package com.syvonix.chat.uicomponents.screens

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.syvonix.common_resources.colors.grey500

/**
 * The photo in a circle; a plain grey circle while it loads, when there is none or it fails.
 */
@Composable
fun UserCircleAvatar(photoUrl: String, size: Dp) {
    val placeholder = ColorPainter(grey500)
    AsyncImage(
        model = photoUrl.ifEmpty { null },
        contentDescription = null,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
    )
}
