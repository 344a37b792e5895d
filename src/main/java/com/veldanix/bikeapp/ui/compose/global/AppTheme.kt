/*
 * Wraps content in the app theme. It provides the extended colors and typography through their
 * composition locals and sets the default content color to the material onBackground color. It
 * then applies MaterialTheme with the material parts of those same sets, so Material and
 * app-specific reads stay consistent.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local, so readers outside AppTheme fall back to LocalAppColorsDefault.
 */
private val LocalAppColors = staticCompositionLocalOf(LocalAppColorsDefault)

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        getLocalAppColors() provides BadgeColors.extendedColors(),
        getLocalAppTypography() provides AppTypographyStyles.getAppTypography(),
        LocalContentColor provides BadgeColors.extendedColors().material.onBackground
    ) {
        MaterialTheme(
            colors = BadgeColors.extendedColors().material,
            typography = AppTypographyStyles.getAppTypography().material,
            content = content
        )
    }
}

fun getLocalAppColors() = LocalAppColors
