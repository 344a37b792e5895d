/*
 * Declares the dimension tokens a Nitro variant supplies, all in Dp: spacing steps, corner radii,
 * bottom sheet heights and shadow parameters. NitroTheme publishes a variant's implementation
 * through LocalNitroMeasures, so composables inside the theme read sizes from there.
 */
package com.pelverix.nitro.common

import androidx.compose.ui.unit.Dp

/**
 * Every member is abstract with no default, so an implementation must define all of them.
 */
interface NitroMeasures {
	// Spacing
	val spacingBase: Dp
	val spacing800: Dp
	val spacing500: Dp
	val spacing400: Dp
	val spacing350: Dp
	val spacing300: Dp
	val spacing250: Dp
	val spacing200: Dp
	val spacing150: Dp
	val spacing125: Dp
	val spacing100: Dp
	val spacing75: Dp
	/**
	 * The numeric suffixes are names only; nothing here orders or relates the values.
	 */
	val spacing600: Dp
	val spacing50: Dp
	val spacing25: Dp
	// Radius
	val radius0: Dp
	val radius1: Dp
	val radius2: Dp
	val radius3: Dp
	val radius4: Dp
	val radius5: Dp
	val radius6: Dp
	val radius7: Dp
	val radius8: Dp
	val radius9: Dp
	val radius10: Dp
	val radiusRounded: Dp
	// Bottomsheet heights
	val bottomsheetHeight10: Dp
	val bottomsheetHeight15: Dp
	val bottomsheetHeight20: Dp
	val bottomsheetHeight25: Dp
	val bottomsheetHeight30: Dp
	val bottomsheetHeight35: Dp
	val bottomsheetHeight40: Dp
	val bottomsheetHeight45: Dp
	val bottomsheetHeight50: Dp
	val bottomsheetHeight55: Dp
	val bottomsheetHeight60: Dp
	val bottomsheetHeight65: Dp
	val bottomsheetHeight70: Dp
	val bottomsheetHeight75: Dp
	val bottomsheetHeight80: Dp
	val bottomsheetHeight85: Dp
	val bottomsheetHeight90: Dp
	val bottomsheetHeightFullheight: Dp
	// Shadow values
	val shadowSpreadLower: Dp
	val shadowSpreadLow: Dp
	val shadowSpreadHigh: Dp
	val shadowBlurDefault: Dp
	val shadowBlurClear: Dp
	val shadowPositionVertical: Dp
}
