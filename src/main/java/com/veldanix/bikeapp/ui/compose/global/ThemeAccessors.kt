/*
 * Reads the app's colours and typography that AppTheme provides, in the forms the screens use:
 * MaterialTheme.appColors (property or call), MaterialTheme.getAppColors() and
 * MaterialTheme.getAppTypography().
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

val MaterialTheme.appColors: ExtendedColors
    @Composable
    @ReadOnlyComposable
    get() = getLocalAppColors().current

@Composable
@ReadOnlyComposable
fun MaterialTheme.appColors(): ExtendedColors = getLocalAppColors().current

@JvmName("appColorsOf")
@Composable
@ReadOnlyComposable
fun MaterialTheme.getAppColors(): ExtendedColors = getLocalAppColors().current

@JvmName("appTypographyOf")
@Composable
@ReadOnlyComposable
fun MaterialTheme.getAppTypography(): ExtendedTypography = getLocalAppTypography().current
