/*
 * Default factory for LocalAppTypography, returning the prebuilt AppTypographyStyles instance.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object LocalAppTypographyDefault : () -> ExtendedTypography {
    override fun invoke(): ExtendedTypography {
        return AppTypographyStyles.getAppTypography()
    }
}
