/*
 * Themes for the navigation screens. UiTheme provides the Material colour scheme and the
 * navigation design colors (AppTheme.colors) in their light or dark form. NitroTheme provides the
 * Nitro design tokens of the variant named by themeId (KTM unless told otherwise). The Nitro
 * composition locals are the ones of com.pelverix.nitro.common, so both themes' readers meet.
 */
package com.pelverix.navdesign.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.pelverix.navdesign.global.ExtendedColorsDark
import com.pelverix.navdesign.global.ExtendedColorsLight
import com.pelverix.navdesign.global.LocalExtendedColors
import com.pelverix.nitro.common.NitroVariant
import com.pelverix.nitro.gg.GGNitroVariant
import com.pelverix.nitro.gg.NITRO_VARIANT_ID_GG
import com.pelverix.nitro.hqv.HQVNitroVariant
import com.pelverix.nitro.hqv.NITRO_VARIANT_ID_HQV
import com.pelverix.nitro.ktm.KTMNitroVariant
import com.pelverix.nitro.ktm.NITRO_VARIANT_ID_KTM

val LocalNitroColors = com.pelverix.nitro.common.LocalNitroColors
val LocalNitroMeasures = com.pelverix.nitro.common.LocalNitroMeasures
val LocalNitroTypography = com.pelverix.nitro.common.LocalNitroTypography
val LocalNitroIcons = com.pelverix.nitro.common.LocalNitroIcons

@Composable
fun UiTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val extendedColors = if (darkTheme) ExtendedColorsDark else ExtendedColorsLight
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
        CompositionLocalProvider(LocalExtendedColors provides extendedColors, content = content)
    }
}

@Composable
fun NitroTheme(
    themeId: String = NITRO_VARIANT_ID_KTM,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    com.pelverix.nitro.common.NitroTheme(
        nitroVariant = nitroVariantOf(themeId),
        darkTheme = darkTheme,
        content = content,
    )
}

private fun nitroVariantOf(themeId: String): NitroVariant =
    when (themeId) {
        NITRO_VARIANT_ID_GG -> GGNitroVariant
        NITRO_VARIANT_ID_HQV -> HQVNitroVariant
        else -> KTMNitroVariant
    }
