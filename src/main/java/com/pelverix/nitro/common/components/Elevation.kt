/*
 * Enumerates twelve elevation levels, minus one through four in two options, and declares every
 * Option1 entry before any Option2 entry.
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

enum class Elevation {
    RegularLevelMinus1Option1,
    RegularLevel0Option1,
    RegularLevel1Option1,
    RegularLevel2Option1,
    RegularLevel3Option1,
    RegularLevel4Option1,
    RegularLevelMinus1Option2,
    RegularLevel0Option2,
    RegularLevel1Option2,
    RegularLevel2Option2,
    RegularLevel3Option2,
    RegularLevel4Option2
}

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
