/*
 * The app's colours and text styles under the names the dealer screens read them.
 */
package com.veldanix.bikeapp.ui.compose.dealer

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.veldanix.bikeapp.ui.compose.global.ExtendedColors
import com.veldanix.bikeapp.ui.compose.global.ExtendedTypography

/**
 * Maps the dealer screens' colour and text-style names onto existing ExtendedColors and
 * ExtendedTypography members; each getter reads the current theme value and stores nothing of its
 * own.
 */
internal val ExtendedColors.materialColors: Colors get() = material
internal val ExtendedColors.accent: Color get() = material.primary
internal val ExtendedColors.onAccent: Color get() = onPrimary
internal val ExtendedColors.textPrimary: Color get() = primaryText
/**
 * With BadgeColors' set, textSecondary and textTertiary both come out as the same grey.
 */
internal val ExtendedColors.textSecondary: Color get() = grey
internal val ExtendedColors.textTertiary: Color get() = disabledText
internal val ExtendedColors.sheetBackground: Color get() = bottomSheetBackground

internal val ExtendedTypography.bodySmall: TextStyle get() = body2
internal val ExtendedTypography.titleSmall: TextStyle get() = subtitle2
internal val ExtendedTypography.link: TextStyle get() = link1
