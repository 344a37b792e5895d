/*
 * Supplies one fixed light-variant set of Compose colors by overriding every token the implemented
 * color interface declares. Each property is a constant ARGB literal, set once when the object is
 * built, so a read just returns a stored value and nothing is computed while drawing. Consumers
 * read the tokens through the interface type, so this set can be swapped for any other
 * implementation without touching call sites. The companion holds one shared instance, and isLight
 * tells callers which variant they hold.
 */
package com.pelverix.nitro.ktm

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Holds no mutable state, because every property is a val initialized from a literal, so one
 * instance can be shared across compositions and threads without copying.
 */
class KTMLightNitroColors : NitroColors {
    /**
     * Color(Long) reads each literal as 0xAARRGGBB, so the leading FF means fully opaque. Every
     * inverse level here (Minus1, 2, 3, 4) carries the identical trio 5F5F5F, 2E2E2E, 9F9F9F, so a
     * palette-wide change must be made at each level separately.
     */
    override val surfaceElevationInverseLevelMinus1Option1: Color = Color(0xFF5F5F5F)
    override val surfaceElevationInverseLevelMinus1Option2: Color = Color(0xFF2E2E2E)
    override val surfaceElevationInverseLevelMinus1Option3: Color = Color(0xFF9F9F9F)
    override val surfaceElevationInverseLevel2Option1: Color = Color(0xFF5F5F5F)
    override val surfaceElevationInverseLevel2Option2: Color = Color(0xFF2E2E2E)
    override val surfaceElevationInverseLevel2Option3: Color = Color(0xFF9F9F9F)
    override val surfaceElevationInverseLevel3Option1: Color = Color(0xFF5F5F5F)
    override val surfaceElevationInverseLevel3Option2: Color = Color(0xFF2E2E2E)
    override val surfaceElevationInverseLevel3Option3: Color = Color(0xFF9F9F9F)
    override val surfaceElevationInverseLevel4Option1: Color = Color(0xFF5F5F5F)
    override val surfaceElevationInverseLevel4Option2: Color = Color(0xFF2E2E2E)
    override val surfaceElevationInverseLevel4Option3: Color = Color(0xFF9F9F9F)
    /**
     * Regular levels Minus1, 0, 2, 3 and 4 repeat one trio. Level1 alone differs, and its Option3
     * equals its Option1 (0xFFB1B1B1).
     */
    override val surfaceElevationRegularLevelMinus1Option1: Color = Color(0xFF9F9F9F)
    override val surfaceElevationRegularLevelMinus1Option2: Color = Color(0xFF5F5F5F)
    override val surfaceElevationRegularLevelMinus1Option3: Color = Color(0xFF000000)
    override val surfaceElevationRegularLevel0Option1: Color = Color(0xFF9F9F9F)
    override val surfaceElevationRegularLevel0Option2: Color = Color(0xFF5F5F5F)
    override val surfaceElevationRegularLevel0Option3: Color = Color(0xFF000000)
    override val surfaceElevationRegularLevel1Option1: Color = Color(0xFFB1B1B1)
    override val surfaceElevationRegularLevel1Option2: Color = Color(0xFF424242)
    override val surfaceElevationRegularLevel1Option3: Color = Color(0xFFB1B1B1)
    override val surfaceElevationRegularLevel2Option1: Color = Color(0xFF9F9F9F)
    override val surfaceElevationRegularLevel2Option2: Color = Color(0xFF5F5F5F)
    override val surfaceElevationRegularLevel2Option3: Color = Color(0xFF000000)
    override val surfaceElevationRegularLevel3Option1: Color = Color(0xFF9F9F9F)
    override val surfaceElevationRegularLevel3Option2: Color = Color(0xFF5F5F5F)
    override val surfaceElevationRegularLevel3Option3: Color = Color(0xFF000000)
    override val surfaceElevationRegularLevel4Option1: Color = Color(0xFF9F9F9F)
    override val surfaceElevationRegularLevel4Option2: Color = Color(0xFF5F5F5F)
    override val surfaceElevationRegularLevel4Option3: Color = Color(0xFF000000)
    /**
     * White levels vary per level: Option1 and Option2 are 0xFF000000 everywhere except Level1. At
     * Level1 all three options share 0xFFE4E4E4. Option3 changes between levels, with Level0 and
     * Level4 both using 0xFFFF0C0B.
     */
    override val surfaceElevationWhiteLevelMinus1Option1: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevelMinus1Option2: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevelMinus1Option3: Color = Color(0xFF810000)
    override val surfaceElevationWhiteLevel0Option1: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevel0Option2: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevel0Option3: Color = Color(0xFFFF0C0B)
    override val surfaceElevationWhiteLevel1Option1: Color = Color(0xFFE4E4E4)
    override val surfaceElevationWhiteLevel1Option2: Color = Color(0xFFE4E4E4)
    override val surfaceElevationWhiteLevel1Option3: Color = Color(0xFFE4E4E4)
    override val surfaceElevationWhiteLevel2Option1: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevel2Option2: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevel2Option3: Color = Color(0xFFF8F8F8)
    override val surfaceElevationWhiteLevel3Option1: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevel3Option2: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevel3Option3: Color = Color(0xFFF8F8F8)
    override val surfaceElevationWhiteLevel4Option1: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevel4Option2: Color = Color(0xFF000000)
    override val surfaceElevationWhiteLevel4Option3: Color = Color(0xFFFF0C0B)
    /**
     * Hover and Pressed share 0xFFFF0C0B in both the plain and Level1 sets, so those two states
     * look the same here. Default and Inactive differ between the two sets.
     */
    override val surfaceInteractiveLevelDefault: Color = Color(0xFFE4E4E4)
    override val surfaceInteractiveLevelHover: Color = Color(0xFFFF0C0B)
    override val surfaceInteractiveLevelInactive: Color = Color(0xFF626262)
    override val surfaceInteractiveLevelPressed: Color = Color(0xFFFF0C0B)
    override val surfaceInteractiveLevel1Default: Color = Color(0xFFFFFFFF)
    override val surfaceInteractiveLevel1Hover: Color = Color(0xFFFF0C0B)
    override val surfaceInteractiveLevel1Inactive: Color = Color(0xFF6F6D65)
    override val surfaceInteractiveLevel1Pressed: Color = Color(0xFFFF0C0B)
    /**
     * Background and Content come in pairs per hue name. Content is always 0xFF000000 or
     * 0xFF2F3539, and 0xFF2F3539 is also the Blue background, so editing it in one place does not
     * update the others.
     */
    override val tagCustomBackgroundBlue: Color = Color(0xFF2F3539)
    override val tagCustomContentBlue: Color = Color(0xFF879699)
    override val tagCustomBackgroundGrass: Color = Color(0xFFCFF938)
    override val tagCustomContentGrass: Color = Color(0xFF000000)
    override val tagCustomBackgroundGreen: Color = Color(0xFF29CC42)
    override val tagCustomContentGreen: Color = Color(0xFF000000)
    override val tagCustomBackgroundIndigo: Color = Color(0xFF7782E6)
    override val tagCustomContentIndigo: Color = Color(0xFF2F3539)
    override val tagCustomBackgroundOrange: Color = Color(0xFFFFAC0B)
    override val tagCustomContentOrange: Color = Color(0xFF000000)
    override val tagCustomBackgroundPink: Color = Color(0xFFE146B7)
    override val tagCustomContentPink: Color = Color(0xFF2F3539)
    override val tagCustomBackgroundPurple: Color = Color(0xFF906CFA)
    override val tagCustomContentPurple: Color = Color(0xFF2F3539)
    override val tagCustomBackgroundRed: Color = Color(0xFFFF383C)
    override val tagCustomContentRed: Color = Color(0xFF000000)
    override val tagCustomBackgroundYellow: Color = Color(0xFFFEF200)
    override val tagCustomContentYellow: Color = Color(0xFF000000)
    /**
     * Each status name pairs a background with its content color. Danger, Information, Neutral and
     * Promotion all use the same content value 0xFFF8F8F8 on different backgrounds.
     */
    override val tagStatusBackgroundDanger: Color = Color(0xFF910002)
    override val tagStatusContentDanger: Color = Color(0xFFF8F8F8)
    override val tagStatusBackgroundWarning: Color = Color(0xFFFCFB00)
    override val tagStatusContentWarning: Color = Color(0xFF595700)
    override val tagStatusBackgroundSuccess: Color = Color(0xFF00BB19)
    override val tagStatusContentSuccess: Color = Color(0xFF002B03)
    override val tagStatusBackgroundInformation: Color = Color(0xFF0057E6)
    override val tagStatusContentInformation: Color = Color(0xFFF8F8F8)
    override val tagStatusBackgroundNeutral: Color = Color(0xFF626262)
    override val tagStatusContentNeutral: Color = Color(0xFFF8F8F8)
    override val tagStatusBackgroundPromotion: Color = Color(0xFFE68727)
    override val tagStatusContentPromotion: Color = Color(0xFFF8F8F8)
    /**
     * Active and Default container backgrounds are equal, so the active container looks the same
     * in both states.
     */
    override val toggleActiveContainerBackgroundActive: Color = Color(0xFFFF0C0B)
    override val toggleActiveContainerBackgroundDefault: Color = Color(0xFFFF0C0B)
    /**
     * Alpha 0x00 makes this handle fully transparent whatever its RGB bytes, so the active handle
     * shows whatever is drawn beneath it.
     */
    override val toggleActiveHandleBackgroundDefault: Color = Color(0x00000000)
    override val toggleActiveLabelsActive: Color = Color(0xFFFFFFFF)
    override val toggleActiveLabelsDefault: Color = Color(0xFF000000)
    /**
     * The inactive container is a separate value from the active one, while the inactive labels
     * reuse 0xFF000000.
     */
    override val toggleInactiveContainerBackground: Color = Color(0xFF9B9A9A)

    override val toggleInactiveLabels: Color = Color(0xFF000000)

    override val toggleInactiveHandleBackgroundDefault: Color = Color(0xFFFFFFFF)
    /**
     * The default background reuses 0xFFE4E4E4 from the interactive default and the white Level1
     * surfaces.
     */
    override val touchtileBackgroundDefault: Color = Color(0xFFE4E4E4)

    /**
     * The active background reuses the shared 0xFFFF0C0B accent, and content is 0xFF000000 in both
     * default and active states.
     */
    override val touchtileBackgroundActive: Color = Color(0xFFFF0C0B)
    override val touchtileContentDefault: Color = Color(0xFF000000)
    override val touchtileContentActive: Color = Color(0xFF000000)

    /**
     * Alpha 0 makes this draw nothing on its own. Its RGB of FFFFFF differs from the 0x00000000
     * toggle handle, which can show when the color is blended or animated toward an opaque one.
     */
    override val tracksColorTransparent: Color = Color(0x00FFFFFF)
    override val tracksColorBlack: Color = Color(0xFF000000)
    override val tracksColorWhite: Color = Color(0xFFFFFFFF)
    override val tracksColorGray: Color = Color(0xFF626262)
    /**
     * Red, Green, Yellow and Gray reuse the accent, success, warning and neutral values from
     * above. The Dark variants are values found only in this group.
     */
    override val tracksColorRed: Color = Color(0xFFFF0C0B)
    override val tracksColorGreen: Color = Color(0xFF00BB19)
    override val tracksColorBlue: Color = Color(0xFF5D6B7E)
    override val tracksColorYellow: Color = Color(0xFFFCFB00)
    override val tracksColorMagenta: Color = Color(0xFFFF00FF)
    override val tracksColorCyan: Color = Color(0xFF00FFFF)
    override val tracksColorDarkblue: Color = Color(0xFF0000C6)
    override val tracksColorDarkred: Color = Color(0xFFC10000)
    override val tracksColorDarkgreen: Color = Color(0xFF00A500)
    override val tracksColorDarkyellow: Color = Color(0xFFA8A800)
    override val tracksColorDarkmagenta: Color = Color(0xFFA100A1)
    override val tracksColorDarkcyan: Color = Color(0xFF008787)
    override val tracksColorDarkgray: Color = Color(0xFF4C4C4C)

    /**
     * Each waypoint kind pairs a content color with a background.
     */
    override val waypointDepartureContent: Color = Color(0xFFEC1426)

    override val waypointDepartureBackground: Color = Color(0xFFF8F8F8)

    /**
     * Arrival content equals tracksColorDarkyellow (0xFFA8A800), and the intermediate content
     * below equals tracksColorDarkred (0xFFC10000), so those pairs track the route colors only as
     * long as both literals stay equal.
     */
    override val waypointArrivalContent: Color = Color(0xFFA8A800)

    override val waypointArrivalBackground: Color = Color(0xFFEBEC14)

    override val waypointIntermediateContent: Color = Color(0xFFC10000)

    override val waypointIntermediateBackground: Color = Color(0xFFC0C0C0)

    /**
     * Fixed true for this set, so callers can branch on variant without comparing individual
     * colors.
     */
    override val isLight: Boolean = true

    /**
     * The instance is built once, when the companion is first initialized. Other constructor calls
     * make separate objects with the same values, and since equals is not overridden they do not
     * compare equal to this one.
     */
    companion object {
        // Shared palette instance
        val instance: KTMLightNitroColors = KTMLightNitroColors()
    }
}
