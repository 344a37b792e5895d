/*
 * The text styles a Nitro variant supplies, by role (body, display, headline, label, title) and
 * size. Body styles come in a regular and a bold weight; the other roles in one emphasised weight,
 * which the short names (labelLarge, titleMedium, ...) also return.
 */
package com.pelverix.nitro.common

import androidx.compose.ui.text.TextStyle

class NitroTypography(
	val bodyLargeBold: TextStyle,
	val bodyLargeRegular: TextStyle,
	val bodyMediumBold: TextStyle,
	val bodyMediumRegular: TextStyle,
	val bodySmallBold: TextStyle,
	val bodySmallRegular: TextStyle,
	val displayLargeBold: TextStyle,
	val displayMediumBold: TextStyle,
	val displaySmallBold: TextStyle,
	val headlineLargeBold: TextStyle,
	val headlineMediumBold: TextStyle,
	val headlineSmallBold: TextStyle,
	val labelLargeBold: TextStyle,
	val labelMediumBold: TextStyle,
	val labelSmallBold: TextStyle,
	val titleLargeBold: TextStyle,
	val titleMediumBold: TextStyle,
	val titleSmallBold: TextStyle = titleMediumBold,
	val metric: TextStyle = titleLargeBold,
) {
	val displayLarge: TextStyle get() = displayLargeBold
	val displayMedium: TextStyle get() = displayMediumBold
	val displaySmall: TextStyle get() = displaySmallBold
	val headlineLarge: TextStyle get() = headlineLargeBold
	val headlineMedium: TextStyle get() = headlineMediumBold
	val headlineSmall: TextStyle get() = headlineSmallBold
	val labelLarge: TextStyle get() = labelLargeBold
	val labelMedium: TextStyle get() = labelMediumBold
	val labelSmall: TextStyle get() = labelSmallBold
	val titleLarge: TextStyle get() = titleLargeBold
	val titleMedium: TextStyle get() = titleMediumBold
	val titleSmall: TextStyle get() = titleSmallBold
}
