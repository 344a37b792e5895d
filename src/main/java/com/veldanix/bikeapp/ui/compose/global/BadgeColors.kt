/*
 * The app's colour set: the dark Material colours plus the extra colours the screens read through
 * ExtendedColors, and the background/text colour pair of each status badge type.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.darkColors
import androidx.compose.ui.graphics.Color

/**
 * Builds one ExtendedColors set from eight private base colours and returns it from
 * extendedColors(). colorsFor pairs each BadgeType with a background and text colour taken from
 * the same base colours, so badges and screens share one palette.
 */
object BadgeColors {
    private val orange = Color(0xFFFF6600)
    private val black = Color(0xFF000000)
    private val white = Color(0xFFFFFFFF)
    /**
     * This grey feeds disabled, disabledText, grey, supportingColor, the unsupported Bluetooth
     * state and the NEUTRAL badge, so changing it moves all of them.
     */
    private val grey = Color(0xFF8A8A8A)
    private val darkGrey = Color(0xFF2B2B2B)
    private val green = Color(0xFF2E9E47)
    private val red = Color(0xFFD32F2F)
    private val amber = Color(0xFFFFB300)

    /**
     * Built once when the object initialises. Material primary, primaryVariant and secondary are
     * all orange, and onPrimary is set both inside the Material colours and as ExtendedColors' own
     * field.
     */
    private val colors = ExtendedColors(
        material = darkColors(
            primary = orange,
            primaryVariant = orange,
            secondary = orange,
            background = black,
            surface = darkGrey,
            error = red,
            onPrimary = white,
            onSecondary = white,
            onBackground = white,
            onSurface = white,
            onError = white
        ),
        onPrimary = white,
        listSeparator = darkGrey,
        disabled = grey,
        disabledText = grey,
        onDisabled = black,
        grey = grey,
        bluetoothUnsupportedColor = grey,
        bluetoothSupportedColor = white,
        bluetoothRegisteredColor = amber,
        bluetoothConnectedColor = green,
        success = green,
        primaryText = white,
        spacer = darkGrey,
        imageTint = white,
        bottomSheetBackground = darkGrey,
        listItemTextColor = white,
        flavorColor = orange,
        supportingColor = grey,
        expandableBackgroundColor = darkGrey,
        kebabMenuBackgroundColor = darkGrey,
    )

    /**
     * Returns the same instance on every call.
     */
    fun extendedColors(): ExtendedColors = colors

    /** First the badge's background colour, second its text colour. */
    fun colorsFor(badgeType: BadgeType): Pair<Color, Color> = when (badgeType) {
        BadgeType.SUCCESS -> green to white
        BadgeType.ERROR -> red to white
        // CAUTION is the only badge type with black text.
        BadgeType.CAUTION -> amber to black
        BadgeType.NEUTRAL -> grey to white
    }
}
