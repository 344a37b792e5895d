/*
 * Defines a light and a dark palette of fixed ARGB colors and makes one of them available to
 * Compose through a composition local. Raw constants mostly come in Light/Dark pairs, with a few
 * single shared values and a set of shade-numbered accent hues. ExtendedColorsLight and
 * ExtendedColorsDark gather these into two ExtendedColors instances with the same named fields, so
 * a component reads one field name and gets the shade of whichever instance was provided.
 * LocalExtendedColors holds that instance for the composition tree, and where nothing provides
 * one, every field reads as Color.Unspecified. All three constructions pass the same set of named
 * arguments, so a field added to one belongs in the other two.
 */
package com.pelverix.navdesign.global

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Each Color(Long) literal is read as 0xAARRGGBB, so the first two hex digits are alpha and 0xFF
 * is fully opaque. This light text value is the same literal as surfaceDark, but the two are
 * separate constants, so editing one leaves the other unchanged.
 */
val textRegularActiveLight = Color(0xFF121212)
/**
 * Uses the library's predefined white instead of a hex literal, giving the same opaque white as
 * the 0xFFFFFFFF values further down.
 */
val textRegularActiveDark = Color.White
val surfaceDark = Color(0xFF121212)
val surfaceLight = Color(0xFFFFFFFF)
/**
 * Raised and overlay surfaces step away from the base surface in each mode. Dark goes 121212,
 * 1D1D1D, 323232 and gets lighter, while light goes FFFFFF, F4F4F4, E9E9E9 and gets darker.
 */
val surfaceRaisedDark = Color(0xFF1D1D1D)
val surfaceRaisedLight = Color(0xFFF4F4F4)
val surfaceOverlayDark = Color(0xFF323232)
val surfaceOverlayLight = Color(0xFFE9E9E9)
val contentPrimaryRegularInactiveLight = Color(0xFFB4B4B4)
val contentPrimaryRegularInactiveDark = Color(0xFF5D5D5D)
val contentSecondaryRegularDefaultLight = Color(0xFF939393)
val contentSecondaryRegularDefaultDark = Color(0xFF7E7E7E)
/**
 * Alpha 0x4D is 77 of 255, about 30% opacity, so this inactive on-surface color lets the surface
 * behind it show through. The other 0x4D-prefixed inactive values below work the same way.
 */
val buttonPrimaryOnSurfaceInactiveDark = Color(0x4D121212)
/**
 * FD9954 recurs as separate literals in buttonSecondaryBorderDark, buttonSecondaryOnSurfaceDark,
 * buttonSelectActiveSurfaceDark, selectTileBackgroundDark and orange300Dark, so changing this dark
 * accent means editing each of them.
 */
val buttonPrimarySurfaceDark = Color(0xFFFD9954)
val buttonPrimaryOnSurfaceDark = Color(0xFF121212)
val buttonPrimarySurfaceInactiveDark = Color(0xFFDCDCDC)
val buttonPrimaryOnSurfaceInactiveLight = Color(0x4DFFFFFF)
/**
 * FB6600 likewise recurs in buttonSecondaryBorderLight, buttonSecondaryOnSurfaceLight,
 * buttonSelectActiveSurfaceLight, selectTileBackgroundLight and orange300Light as independent
 * values.
 */
val buttonPrimarySurfaceLight = Color(0xFFFB6600)
val buttonPrimaryOnSurfaceLight = Color(0xFFFFFFFF)
val buttonPrimarySurfaceInactiveLight = Color(0xFFD4D4D4)
/**
 * The secondary button surface is D4D4D4 in both modes, unlike most pairs here, which differ per
 * mode.
 */
val buttonSecondarySurfaceDark = Color(0xFFD4D4D4)
val buttonSecondarySurfaceInactiveDark = Color(0x4DDCDCDC)
/**
 * The border constants feed the palette fields buttonSecondaryBorderContourOn and
 * buttonSecondaryBorderContourOff, and the inactive border feeds ContourOff. A search by palette
 * field name will not find these constants.
 */
val buttonSecondaryBorderDark = Color(0xFFFD9954)
val buttonSecondaryBorderInactiveDark = Color(0xFFDCDCDC)
val buttonSecondaryOnSurfaceDark = Color(0xFFFD9954)
val buttonSecondaryOnSurfaceInactiveDark = Color(0x4DFFFFFF)
val buttonSecondarySurfaceLight = Color(0xFFD4D4D4)
val buttonSecondarySurfaceInactiveLight = Color(0x4DD4D4D4)
val buttonSecondaryBorderLight = Color(0xFFFB6600)
val buttonSecondaryBorderInactiveLight = Color(0xFFD4D4D4)
val buttonSecondaryOnSurfaceLight = Color(0xFFFB6600)
val buttonSecondaryOnSurfaceInactiveLight = Color(0x4D121212)
/**
 * Destructive inactive values reuse the primary inactive surface greys, DCDCDC for dark and D4D4D4
 * for light, with a 30% alpha 121212 on-surface in both modes.
 */
val buttonDestructiveSurfaceDark = Color(0xFFDC5C5C)
val buttonDestructiveOnSurfaceDark = Color(0xFFFFFFFF)
val buttonDestructiveSurfaceInactiveDark = Color(0xFFDCDCDC)
val buttonDestructiveOnSurfaceInactiveDark = Color(0x4D121212)
val buttonDestructiveSurfaceLight = Color(0xFFCB0C0C)
val buttonDestructiveOnSurfaceLight = Color(0xFFFFFFFF)
val buttonDestructiveSurfaceInactiveLight = Color(0xFFD4D4D4)
val buttonDestructiveOnSurfaceInactiveLight = Color(0x4D121212)
/**
 * The buttonSelectActiveSurface constants are passed as buttonSelectActivePressedSurface in both
 * palettes, so the field name and the constant name differ.
 */
val buttonSelectDefaultOnSurfaceDark = Color(0xFFFFFFFF)
val buttonSelectActiveSurfaceDark = Color(0xFFFD9954)
val buttonSelectActiveOnSurfaceDark = Color(0xFF121212)
val buttonSelectDefaultOnSurfaceLight = Color(0xFF121212)
val buttonSelectActiveSurfaceLight = Color(0xFFFB6600)
val buttonSelectActiveOnSurfaceLight = Color(0xFFFFFFFF)
val buttonIconOnSurfaceLight = Color(0xFF121212)
val buttonIconOnSurfaceDark = Color(0xFFFFFFFF)
val touchTileBackgroundDark = Color(0xFF272727)
val touchTileContentDark = Color(0xFFFFFFFF)
val touchTileBackgroundLight = Color(0xFFF4F4F4)
val touchTileContentLight = Color(0xFF121212)
val selectTileBackgroundLight = Color(0xFFFB6600)
val selectTileBackgroundDark = Color(0xFFFD9954)
val selectTileDisabledBackgroundDark = Color(0xFF3D3D3D)
/**
 * Alpha 0x80 is 128 of 255, about half opacity, which dims disabled tile content over its disabled
 * background in both modes.
 */
val selectTileDisabledContentDark = Color(0x80FFFFFF)
val selectTileDisabledBackgroundLight = Color(0xFFDFDFDF)
val selectTileDisabledContentLight = Color(0x80121212)
/**
 * Has no Light/Dark suffix. Both palettes pass it as selectTileContentActive, so it stays opaque
 * white whichever palette is provided.
 */
val selectTileContentActive = Color(0xFFFFFFFF)
/**
 * Is not passed into either palette below, so neither ExtendedColors instance carries it, and it
 * has a single value for both modes.
 */
val cursorColor = Color(0xFF0A84FF)
/**
 * Input field colors reuse one base per mode with varying alpha, white in dark and 121212 in
 * light. The alphas are 0x1A (about 10%) for the default surface, 0x0D (about 5%) for inactive,
 * 0x99 (about 60%) for unfocused content and 0x80 (about 50%) for inactive content.
 */
val inputFieldSurfaceDefaultDark = Color(0x1AFFFFFF)
val inputFieldSurfaceDefaultLight = Color(0x1A121212)
val inputFieldOnSurfaceUnfocusedDark = Color(0x99FFFFFF)
val inputFieldOnSurfaceUnfocusedLight = Color(0x99121212)
val inputFieldOnSurfaceDefaultDark = Color(0xFFFFFFFF)
val inputFieldOnSurfaceDefaultLight = Color(0xFF121212)
val inputFieldSurfaceInactiveDark = Color(0x0DFFFFFF)
val inputFieldSurfaceInactiveLight = Color(0x0D121212)
val inputFieldOnSurfaceInactiveDark = Color(0x80FFFFFF)
val inputFieldOnSurfaceInactiveLight = Color(0x80121212)
val feedbackEmphaseInformationLight = Color(0xFF117FCF)
val feedbackEmphaseInformationDark = Color(0xFF5FA9DF)
val feedbackBackgroundWarningLight = Color(0xFFFFD400)
val feedbackBackgroundWarningDark = Color(0xFFFFE254)
/**
 * Like selectTileContentActive, these two context colors are passed unchanged to both palettes.
 * Warning content stays 121212 and error content stays white in either mode.
 */
val contextWarningEmphaseOnSurface = Color(0xFF121212)
val feedbackBackgroundErrorLight = Color(0xFFCB0C0C)
val feedbackBackgroundErrorDark = Color(0xFFDC5C5C)
val contextErrorEmphaseOnSurface = Color(0xFFFFFFFF)


/**
 * Accent hues are named by shade number. Only grey300 and orange50 use the same literal in the
 * dark and light sets, and the rest differ per mode.
 */
val grey300Dark = Color(0xFFCACACA)
val green300Dark = Color(0xFF81CF71)
val purple300Dark = Color(0xFFB871CF)
val yellow300Dark = Color(0xFFFFE86B)
val red300Dark = Color(0xFFF26A6A)
val orange50Dark = Color(0xFFFEDEC8)
/**
 * Repeats the buttonPrimarySurfaceDark literal but is a separate value, so the two can drift apart
 * if only one is edited.
 */
val orange300Dark = Color(0xFFFD9954)
val orange800Dark = Color(0xFF886854)
val pink300Dark = Color(0xFFF67AAE)
val blue300Dark = Color(0xFF6FBAF5)
val navy300Dark = Color(0xFF7A8FF6)

val grey300Light = Color(0xFFCACACA)
val green300Light = Color(0xFF43B82C)
val purple300Light = Color(0xFF952CB8)
val yellow300Light = Color(0xFFFFDD22)
val red300Light = Color(0xFFEB2121)
val orange50Light = Color(0xFFFEDEC8)
/**
 * Repeats buttonPrimarySurfaceLight as its own literal, just as orange300Dark does for the dark
 * primary surface.
 */
val orange300Light = Color(0xFFFB6600)
val orange800Light = Color(0xFF4E1F00)
val pink300Light = Color(0xFFF23986)
val blue300Light = Color(0xFF2898F0)
val navy300Light = Color(0xFF3958F2)

// Placeholder palette used until a theme provides real colors.
val LocalExtendedColors = staticCompositionLocalOf {
    // The factory runs only where no provider has set LocalExtendedColors. Because the local is
    // static, providing a different palette recomposes everything under the provider rather than
    // tracking individual reads. Named arguments make the order irrelevant, which is why navy300
    // precedes orange800 here but not in the palettes.
    ExtendedColors(
        grey300 = Color.Unspecified,
        green300 = Color.Unspecified,
        purple300 = Color.Unspecified,
        yellow300 = Color.Unspecified,
        red300 = Color.Unspecified,
        orange50 = Color.Unspecified,
        orange300 = Color.Unspecified,
        navy300 = Color.Unspecified,
        orange800 = Color.Unspecified,
        pink300 = Color.Unspecified,
        textRegularActive = Color.Unspecified,
        blue300 = Color.Unspecified,
        surface = Color.Unspecified,
        contentPrimaryRegularInactive = Color.Unspecified,
        contentSecondaryRegularDefault = Color.Unspecified,
        buttonPrimarySurface = Color.Unspecified,
        buttonPrimarySurfaceInactive = Color.Unspecified,
        buttonPrimaryOnSurface = Color.Unspecified,
        buttonPrimaryOnSurfaceInactive = Color.Unspecified,
        buttonSecondarySurface = Color.Unspecified,
        buttonSecondarySurfaceInactive = Color.Unspecified,
        buttonSecondaryOnSurface = Color.Unspecified,
        buttonSecondaryOnSurfaceInactive = Color.Unspecified,
        buttonSecondaryBorder = Color.Unspecified,
        buttonSecondaryBorderInactive = Color.Unspecified,
        buttonDestructiveSurface = Color.Unspecified,
        buttonDestructiveOnSurfaceInactive = Color.Unspecified,
        buttonDestructiveSurfaceInactive = Color.Unspecified,
        buttonDestructiveOnSurface = Color.Unspecified,
        buttonSelectDefaultOnSurface = Color.Unspecified,
        buttonSelectActiveSurface = Color.Unspecified,
        buttonSelectActiveOnSurface = Color.Unspecified,
        buttonIconOnSurface = Color.Unspecified,
        touchTileBackground = Color.Unspecified,
        touchTileContent = Color.Unspecified,
        selectTileBackground = Color.Unspecified,
        selectTileContentActive = Color.Unspecified,
        selectTileDisabledBackground = Color.Unspecified,
        selectTileDisabledContent = Color.Unspecified,
        inputFieldSurfaceDefault = Color.Unspecified,
        inputFieldOnSurfaceUnfocused = Color.Unspecified,
        inputFieldOnSurfaceDefault = Color.Unspecified,
        inputFieldSurfaceInactive = Color.Unspecified,
        inputFieldOnSurfaceInactive = Color.Unspecified ,
        feedbackEmphaseInformation = Color.Unspecified,
        feedbackBackgroundWarning = Color.Unspecified,
        contextWarningEmphaseOnSurface = Color.Unspecified,
        feedbackBackgroundError = Color.Unspecified,
        contextErrorEmphaseOnSurface = Color.Unspecified,
        surfaceRaised = Color.Unspecified,
        surfaceOverlay = Color.Unspecified,
    )
}


/**
 * Mostly maps each field to its Light constant. The exceptions are the ContourOn/Off fields, which
 * take the buttonSecondaryBorder constants, buttonSelectActivePressedSurface, which takes
 * buttonSelectActiveSurfaceLight, and three fields that take the unsuffixed shared constants.
 */
val ExtendedColorsLight = ExtendedColors(
    grey300 = grey300Light,
    green300 = green300Light,
    purple300 = purple300Light,
    yellow300 = yellow300Light,
    red300 = red300Light,
    orange50 = orange50Light,
    orange300 = orange300Light,
    orange800 = orange800Light,
    pink300 = pink300Light,
    blue300 = blue300Light,
    navy300 = navy300Light,
    textRegularActive = textRegularActiveLight,
    surface = surfaceLight,
    contentPrimaryRegularInactive = contentPrimaryRegularInactiveLight,
    contentSecondaryRegularDefault = contentSecondaryRegularDefaultLight,
    buttonPrimarySurface = buttonPrimarySurfaceLight,
    buttonPrimarySurfaceInactive = buttonPrimarySurfaceInactiveLight,
    buttonPrimaryOnSurface = buttonPrimaryOnSurfaceLight,
    buttonPrimaryOnSurfaceInactive = buttonPrimaryOnSurfaceInactiveLight,
    buttonSecondarySurface = buttonSecondarySurfaceLight,
    buttonSecondarySurfaceInactive = buttonSecondarySurfaceInactiveLight,
    buttonSecondaryOnSurface = buttonSecondaryOnSurfaceLight,
    buttonSecondaryOnSurfaceInactive = buttonSecondaryOnSurfaceInactiveLight,
    buttonSecondaryBorder = buttonSecondaryBorderLight,
    buttonSecondaryBorderInactive = buttonSecondaryBorderInactiveLight,
    buttonDestructiveSurface = buttonDestructiveSurfaceLight,
    buttonDestructiveOnSurfaceInactive = buttonDestructiveOnSurfaceInactiveLight,
    buttonDestructiveSurfaceInactive = buttonDestructiveSurfaceInactiveLight,
    buttonDestructiveOnSurface = buttonDestructiveOnSurfaceLight,
    buttonSelectDefaultOnSurface = buttonSelectDefaultOnSurfaceLight,
    buttonSelectActiveSurface = buttonSelectActiveSurfaceLight,
    buttonSelectActiveOnSurface = buttonSelectActiveOnSurfaceLight,
    buttonIconOnSurface = buttonIconOnSurfaceLight,
    touchTileBackground = touchTileBackgroundLight,
    touchTileContent = touchTileContentLight,
    selectTileBackground = selectTileBackgroundLight,
    selectTileContentActive = selectTileContentActive,
    selectTileDisabledBackground = selectTileDisabledBackgroundLight,
    selectTileDisabledContent = selectTileDisabledContentLight,
    inputFieldSurfaceDefault = inputFieldSurfaceDefaultLight,
    inputFieldOnSurfaceUnfocused = inputFieldOnSurfaceUnfocusedLight,
    inputFieldOnSurfaceDefault = inputFieldOnSurfaceDefaultLight,
    inputFieldSurfaceInactive = inputFieldSurfaceInactiveLight,
    inputFieldOnSurfaceInactive = inputFieldOnSurfaceInactiveLight,
    feedbackEmphaseInformation = feedbackEmphaseInformationLight,
    feedbackBackgroundWarning = feedbackBackgroundWarningLight,
    contextWarningEmphaseOnSurface = contextWarningEmphaseOnSurface,
    feedbackBackgroundError = feedbackBackgroundErrorLight,
    contextErrorEmphaseOnSurface = contextErrorEmphaseOnSurface,
    surfaceRaised = surfaceRaisedLight,
    surfaceOverlay = surfaceOverlayLight,
)

/**
 * Mirrors the light palette field for field with Dark constants and keeps the same three shared
 * values. Any field added here needs the same name in ExtendedColorsLight and in the placeholder.
 */
val ExtendedColorsDark = ExtendedColors(
    grey300 = grey300Dark,
    green300 = green300Dark,
    purple300 = purple300Dark,
    yellow300 = yellow300Dark,
    red300 = red300Dark,
    orange50 = orange50Dark,
    orange300 = orange300Dark,
    orange800 = orange800Dark,
    pink300 = pink300Dark,
    blue300 = blue300Dark,
    navy300 = navy300Dark,
    textRegularActive = textRegularActiveDark,
    surface = surfaceDark,
    contentPrimaryRegularInactive = contentPrimaryRegularInactiveDark,
    contentSecondaryRegularDefault = contentSecondaryRegularDefaultDark,
    buttonPrimarySurface = buttonPrimarySurfaceDark,
    buttonPrimarySurfaceInactive = buttonPrimarySurfaceInactiveDark,
    buttonPrimaryOnSurface = buttonPrimaryOnSurfaceDark,
    buttonPrimaryOnSurfaceInactive = buttonPrimaryOnSurfaceInactiveDark,
    buttonSecondarySurface = buttonSecondarySurfaceDark,
    buttonSecondarySurfaceInactive = buttonSecondarySurfaceInactiveDark,
    buttonSecondaryOnSurface = buttonSecondaryOnSurfaceDark,
    buttonSecondaryOnSurfaceInactive = buttonSecondaryOnSurfaceInactiveDark,
    buttonSecondaryBorder = buttonSecondaryBorderDark,
    buttonSecondaryBorderInactive = buttonSecondaryBorderInactiveDark,
    buttonDestructiveSurface = buttonDestructiveSurfaceDark,
    buttonDestructiveOnSurfaceInactive = buttonDestructiveOnSurfaceInactiveDark,
    buttonDestructiveSurfaceInactive = buttonDestructiveSurfaceInactiveDark,
    buttonDestructiveOnSurface = buttonDestructiveOnSurfaceDark,
    buttonSelectDefaultOnSurface = buttonSelectDefaultOnSurfaceDark,
    buttonSelectActiveSurface = buttonSelectActiveSurfaceDark,
    buttonSelectActiveOnSurface = buttonSelectActiveOnSurfaceDark,
    buttonIconOnSurface = buttonIconOnSurfaceDark,
    touchTileBackground = touchTileBackgroundDark,
    touchTileContent = touchTileContentDark,
    selectTileBackground = selectTileBackgroundDark,
    selectTileContentActive = selectTileContentActive,
    selectTileDisabledBackground = selectTileDisabledBackgroundDark,
    selectTileDisabledContent = selectTileDisabledContentDark,
    inputFieldSurfaceDefault = inputFieldSurfaceDefaultDark,
    inputFieldOnSurfaceUnfocused = inputFieldOnSurfaceUnfocusedDark,
    inputFieldOnSurfaceDefault = inputFieldOnSurfaceDefaultDark,
    inputFieldSurfaceInactive = inputFieldSurfaceInactiveDark,
    inputFieldOnSurfaceInactive = inputFieldOnSurfaceInactiveDark,
    feedbackEmphaseInformation = feedbackEmphaseInformationDark,
    feedbackBackgroundWarning = feedbackBackgroundWarningDark,
    contextWarningEmphaseOnSurface = contextWarningEmphaseOnSurface,
    feedbackBackgroundError = feedbackBackgroundErrorDark,
    contextErrorEmphaseOnSurface = contextErrorEmphaseOnSurface,
    surfaceRaised = surfaceRaisedDark,
    surfaceOverlay = surfaceOverlayDark
)
