/*
 * Colour to "#RRGGBB" text (the alpha is dropped), as the map provider takes line and puck colours.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun Color.toHexNoAlpha(): String = String.format("#%06X", toArgb() and 0xFFFFFF)

@JvmName("toHexNoAlphaOf")
fun toHexNoAlpha(color: Color): String = color.toHexNoAlpha()
