/*
 * Draws content on a Material 3 Surface whose color and shadow come from the given level through
 * ElevationDefaults. For example, level 3 gives a 6.dp shadow in the light theme and none in the
 * dark theme.
 */
package com.pelverix.nitro.common.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.components.ElevationDefaults.toElevationColor
import com.pelverix.nitro.common.components.ElevationDefaults.toElevationDp

@Composable
fun NitroElevation(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    level: Elevation,
    content: @Composable (() -> Unit),
) {
    val isLight = LocalNitroColors.current.isLight
    // Shadows are only drawn in the light theme
    val shadow = if (isLight) level.toElevationDp() else 0.dp
    // Tonal elevation stays at 0.dp, so the level's color alone sets the background.
    Surface(
        modifier = modifier,
        shape = shape,
        color = level.toElevationColor(),
        tonalElevation = 0.dp,
        shadowElevation = shadow,
        content = { content() },
    )
}
