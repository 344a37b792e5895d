/*
 * Default factory for LocalAppColors, returning BadgeColors.extendedColors() when nothing is
 * provided.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object LocalAppColorsDefault : () -> ExtendedColors {
    override fun invoke(): ExtendedColors {
        return BadgeColors.extendedColors()
    }
}
