/*
 * Entry point for the navigation design colors: AppTheme.colors reads the ExtendedColors that the
 * enclosing UiTheme provides (light or dark).
 */
package com.pelverix.navdesign.global

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
    val colors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current
}
