/*
 * Groups the design system's colors into one value that is passed around as a whole. It holds raw
 * palette tones and role colors for text, surfaces, primary, secondary, destructive and select
 * buttons, tiles, input fields and warning or error feedback. As a data class it gets value
 * equality and copy, so a variant can change only a few roles.
 */
package com.pelverix.navdesign.global

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ExtendedColors(
    val grey300: Color,
       val green300: Color,
    val purple300: Color, 
    val yellow300: Color, 
    val red300: Color, 
    val orange50 : Color, 
    val orange300 : Color,
    val orange800 : Color,
    val pink300: Color, 
    val blue300 : Color, 
    val navy300 : Color,
    val textRegularActive: Color,
    val surface: Color,
    val contentPrimaryRegularInactive: Color,
    val contentSecondaryRegularDefault: Color,
    val buttonPrimarySurface: Color,
    val buttonPrimarySurfaceInactive : Color,
    val buttonPrimaryOnSurface: Color,
    val buttonPrimaryOnSurfaceInactive: Color,
    val buttonSecondarySurface: Color,
    val buttonSecondarySurfaceInactive: Color,
    val buttonSecondaryOnSurface: Color,
    val buttonSecondaryOnSurfaceInactive: Color,
    val buttonSecondaryBorder : Color,
    val buttonSecondaryBorderInactive : Color,
    val buttonDestructiveSurface: Color,
    val buttonDestructiveOnSurfaceInactive: Color,
    val buttonDestructiveSurfaceInactive: Color,
    val buttonDestructiveOnSurface: Color,
    val buttonSelectDefaultOnSurface: Color,
    val buttonSelectActiveSurface: Color,
    val buttonSelectActiveOnSurface : Color,
    val buttonIconOnSurface : Color,
    val touchTileBackground : Color,
    val touchTileContent: Color,
    val selectTileBackground: Color,
    val selectTileDisabledBackground: Color,
    val selectTileDisabledContent: Color,
    val selectTileContentActive: Color,
    val inputFieldSurfaceDefault: Color,
    val inputFieldOnSurfaceUnfocused: Color,
    val inputFieldOnSurfaceDefault: Color,
    val inputFieldSurfaceInactive : Color,
    val inputFieldOnSurfaceInactive: Color,
    val feedbackEmphaseInformation: Color,
    val feedbackBackgroundWarning : Color,
    val contextWarningEmphaseOnSurface : Color,
    val feedbackBackgroundError : Color,
    val contextErrorEmphaseOnSurface : Color,
    val surfaceRaised: Color,
    val surfaceOverlay: Color
)
