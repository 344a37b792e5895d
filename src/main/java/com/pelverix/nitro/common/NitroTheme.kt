/*
 * Provides Nitro design tokens to composables through composition locals. NitroTheme picks the
 * light or dark colors from a NitroVariant and provides colors, measures, typography and icons to
 * its content. Reading any local outside a NitroTheme runs its default factory, which throws.
 */
package com.pelverix.nitro.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

val LocalNitroColors =
	compositionLocalOf<NitroColors> {
		errorNitroThemeRequired()
	}

val LocalNitroMeasures =
	compositionLocalOf<NitroMeasures> {
		errorNitroThemeRequired()
	}

val LocalNitroTypography =
	compositionLocalOf<NitroTypography> {
		errorNitroThemeRequired()
	}

val LocalNitroIcons =
	compositionLocalOf<NitroIcons> {
		errorNitroThemeRequired()
	}

@Composable
fun NitroTheme(
	nitroVariant: NitroVariant,
	darkTheme: Boolean = isSystemInDarkTheme(),
	content: @Composable () -> Unit,
) {
	// darkTheme defaults to the system setting; passing it explicitly overrides that choice.
	val colors = if (darkTheme) nitroVariant.darkColors else nitroVariant.lightColors
	CompositionLocalProvider(
		LocalNitroColors provides colors,
		LocalNitroMeasures provides nitroVariant.measures,
		LocalNitroTypography provides nitroVariant.typography,
		LocalNitroIcons provides nitroVariant.icons,
		content = content,
	)
}

/**
 * Returning Nothing lets this one helper serve as the default factory for every local type.
 */
private fun errorNitroThemeRequired(): Nothing =
	error(
		"Nitro Composition Locals are not available here. Make sure to wrap your composable with NitroTheme.",
	)
