/*
 * Declares the typography composition local and exposes it as MaterialTheme.appTypography, which
 * reads whatever AppTheme provides.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalAppTypography = staticCompositionLocalOf(LocalAppTypographyDefault)

/**
 * Without a provider above, this returns LocalAppTypographyDefault's result.
 */
val MaterialTheme.appTypography: ExtendedTypography
    @Composable
    @ReadOnlyComposable
    get() = LocalAppTypography.current

fun getLocalAppTypography() = LocalAppTypography
