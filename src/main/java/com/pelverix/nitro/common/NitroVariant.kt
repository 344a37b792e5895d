/*
 * One brand variant of the Nitro design system: its id and the light and dark colors, measures,
 * typography and icons that NitroTheme provides to its content.
 */
package com.pelverix.nitro.common

class NitroVariant(
	val variantId: String,
	val lightColors: NitroColors,
	val darkColors: NitroColors,
	val measures: NitroMeasures,
	val typography: NitroTypography,
	val icons: NitroIcons = NitroIcons.instance,
)
