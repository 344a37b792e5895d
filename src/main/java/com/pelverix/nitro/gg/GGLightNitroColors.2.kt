/*
 * Supplies one fixed colour palette for the NitroColors contract, grouped by UI element: segmented
 * control, select tile, shadow, state layer, surface, tag, toggle, touch tile, tracks and
 * waypoint. Every property is a constant Color built from a 0xAARRGGBB literal, so the leading
 * byte is alpha and FF means fully opaque. There are no methods, no mutable state and no required
 * call order; callers read properties from an instance. Many properties share a value, so changing
 * one literal alters only that property, not the others that happen to match it.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Every member is an override, so each name must match a property declared by NitroColors;
 * renaming or dropping one stops this class from implementing the interface. The values are
 * initialised when an instance is constructed and never change afterwards.
 */
class GGLightNitroColors : NitroColors {
    //#region SEGMENTEDCONTROL
    override val segmentedcontrolContentActive: Color = Color(0xFFFFFFFF)
    override val segmentedcontrolContentDefault: Color = Color(0xFF000000)
    override val segmentedcontrolContentInactive: Color = Color(0xFF808080)
    //#endregion

    //#region SELECTTILE
    override val selecttileOnSurfaceSelectedPrimaryActive: Color = Color(0xFF57A43E)
    override val selecttileOnSurfaceSelectedPrimaryInactive: Color = Color(0xFF90DE77)
    override val selecttileOnSurfaceSelectedSecondaryActive: Color = Color(0xFF000000)
    override val selecttileOnSurfaceSelectedSecondaryInactive: Color = Color(0xFF000000)
    override val selecttileOnSurfaceUnselectedPrimaryActive: Color = Color(0xFF808080)
    override val selecttileOnSurfaceUnselectedPrimaryInactive: Color = Color(0xFF808080)
    override val selecttileOnSurfaceUnselectedSecondaryActive: Color = Color(0xFF808080)
    override val selecttileOnSurfaceUnselectedSecondaryInactive: Color = Color(0xFF808080)
    /**
     * The selected and unselected Active surfaces are the same colour, so in the Active state only
     * content colours separate selected from unselected; the Inactive surfaces do differ.
     */
    override val selecttileSurfaceSelectedActive: Color = Color(0xFF97A455)
    override val selecttileSurfaceSelectedInactive: Color = Color(0xFFF5FFFA)
    override val selecttileSurfaceUnselectedActive: Color = Color(0xFF97A455)
    override val selecttileSurfaceUnselectedInactive: Color = Color(0xFFFFFFFF)
    //#endregion

    //#region SHADOW
    override val shadowColorConstant: Color = Color(0xFFFF00FF)
    override val shadowColorRegular: Color = Color(0xFF000000)
    //#endregion

    //#region STATELAYER
    override val statelayerBrand10: Color = Color(0xFFA83FDF)
    override val statelayerBrand15: Color = Color(0xFFA83FDF)
    override val statelayerBrand20: Color = Color(0xFFA83FDF)
    override val statelayerOnPrimary10: Color = Color(0xFF509C16)
    override val statelayerOnPrimary15: Color = Color(0xFF509C16)
    override val statelayerOnPrimary20: Color = Color(0xFF509C16)
    override val statelayerOnTonal10: Color = Color(0xFFA7A7A7)
    override val statelayerOnTonal15: Color = Color(0xFFA7A7A7)
    override val statelayerOnTonal20: Color = Color(0xFFA7A7A7)
    //#endregion

    //#region SURFACE
    override val surfaceBorder: Color = Color(0xFF9494B5)
    /**
     * The elevation grid is four families (Black, Inverse, Regular, White) by six levels (Minus1
     * and 0 to 4) by three options, 72 properties in all. A caller needs all three coordinates;
     * for example Regular, level 1, Option1 resolves to 0xFFE5E5E5. In the Black family values
     * lighten as the level rises: Option1 goes from 0xFF000000 at level 0 to 0xFF555655 at level
     * 4.
     */
    override val surfaceElevationBlackLevel0Option1: Color = Color(0xFF000000)
    override val surfaceElevationBlackLevel0Option2: Color = Color(0xFF000000)
    override val surfaceElevationBlackLevel0Option3: Color = Color(0xFF000000)
    override val surfaceElevationBlackLevel1Option1: Color = Color(0xFF202020)
    override val surfaceElevationBlackLevel1Option2: Color = Color(0xFF222222)
    override val surfaceElevationBlackLevel1Option3: Color = Color(0xFF202020)
    override val surfaceElevationBlackLevel2Option1: Color = Color(0xFF222222)
    override val surfaceElevationBlackLevel2Option2: Color = Color(0xFF484848)
    override val surfaceElevationBlackLevel2Option3: Color = Color(0xFF2E2E2E)
    override val surfaceElevationBlackLevel3Option1: Color = Color(0xFF3C3C3C)
    override val surfaceElevationBlackLevel3Option2: Color = Color(0xFF6D6D6D)
    override val surfaceElevationBlackLevel3Option3: Color = Color(0xFF414141)
    override val surfaceElevationBlackLevel4Option1: Color = Color(0xFF555655)
    override val surfaceElevationBlackLevel4Option2: Color = Color(0xFF919191)
    override val surfaceElevationBlackLevel4Option3: Color = Color(0xFF555555)
    override val surfaceElevationBlackLevelMinus1Option1: Color = Color(0xFF202020)
    override val surfaceElevationBlackLevelMinus1Option2: Color = Color(0xFF202020)
    override val surfaceElevationBlackLevelMinus1Option3: Color = Color(0xFF000000)
    override val surfaceElevationInverseLevel0Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel0Option2: Color = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel0Option3: Color = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel1Option1: Color = Color(0xFFE5E5E5)
    override val surfaceElevationInverseLevel1Option2: Color = Color(0xFFEAEAEA)
    override val surfaceElevationInverseLevel1Option3: Color = Color(0xFFE5E5E5)
    override val surfaceElevationInverseLevel2Option1: Color = Color(0xFFF9F9F9)
    override val surfaceElevationInverseLevel2Option2: Color = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel2Option3: Color = Color(0xFFE3E3E3)
    override val surfaceElevationInverseLevel3Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel3Option2: Color = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel3Option3: Color = Color(0xFFD0D0D0)
    override val surfaceElevationInverseLevel4Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel4Option2: Color = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel4Option3: Color = Color(0xFFCFCFCF)
    override val surfaceElevationInverseLevelMinus1Option1: Color = Color(0xFFE5E5E5)
    override val surfaceElevationInverseLevelMinus1Option2: Color = Color(0xFFE5E5E5)
    override val surfaceElevationInverseLevelMinus1Option3: Color = Color(0xFFFFFFFF)
    /**
     * In the Regular family Option2 runs from black at level 0 through dark greys such as
     * 0xFF1B1B1B at level 1, while Option1 and Option3 stay near white.
     */
    override val surfaceElevationRegularLevel0Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel0Option2: Color = Color(0xFF000000)
    override val surfaceElevationRegularLevel0Option3: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel1Option1: Color = Color(0xFFE5E5E5)
    override val surfaceElevationRegularLevel1Option2: Color = Color(0xFF1B1B1B)
    override val surfaceElevationRegularLevel1Option3: Color = Color(0xFFF0F0F0)
    override val surfaceElevationRegularLevel2Option1: Color = Color(0xFFF9F9F9)
    override val surfaceElevationRegularLevel2Option2: Color = Color(0xFF1F1F1F)
    override val surfaceElevationRegularLevel2Option3: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel3Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel3Option2: Color = Color(0xFF464646)
    override val surfaceElevationRegularLevel3Option3: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel4Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel4Option2: Color = Color(0xFF3C3C3C)
    override val surfaceElevationRegularLevel4Option3: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevelMinus1Option1: Color = Color(0xFFE3E3E3)
    override val surfaceElevationRegularLevelMinus1Option2: Color = Color(0xFF000000)
    override val surfaceElevationRegularLevelMinus1Option3: Color = Color(0xFFAFAFAF)
    /**
     * In the White family, Option2 and Option3 are neutral greys that darken as the level rises.
     * Option1 has red and blue channels above green at every level from 1 to 4, for example
     * 0xFFFAEEFC at level 1.
     */
    override val surfaceElevationWhiteLevel0Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel0Option2: Color = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel0Option3: Color = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel1Option1: Color = Color(0xFFFAEEFC)
    override val surfaceElevationWhiteLevel1Option2: Color = Color(0xFFE2E2E2)
    override val surfaceElevationWhiteLevel1Option3: Color = Color(0xFFF9F9F9)
    override val surfaceElevationWhiteLevel2Option1: Color = Color(0xFFF8D5FB)
    override val surfaceElevationWhiteLevel2Option2: Color = Color(0xFFDBDBDB)
    override val surfaceElevationWhiteLevel2Option3: Color = Color(0xFFF2F2F2)
    override val surfaceElevationWhiteLevel3Option1: Color = Color(0xFFF7BEFA)
    override val surfaceElevationWhiteLevel3Option2: Color = Color(0xFFC9C9C9)
    override val surfaceElevationWhiteLevel3Option3: Color = Color(0xFFEEEEEE)
    override val surfaceElevationWhiteLevel4Option1: Color = Color(0xFFF6A8F8)
    override val surfaceElevationWhiteLevel4Option2: Color = Color(0xFFC5C5C5)
    override val surfaceElevationWhiteLevel4Option3: Color = Color(0xFFEDEDED)
    override val surfaceElevationWhiteLevelMinus1Option1: Color = Color(0xFFFBF2FD)
    override val surfaceElevationWhiteLevelMinus1Option2: Color = Color(0xFFFBF2FD)
    override val surfaceElevationWhiteLevelMinus1Option3: Color = Color(0xFFFFFFFF)
    /**
     * The Level1 and Level sets each give four states, and both use 0xFFCACACA for Inactive;
     * Default, Hover and Pressed differ between the two sets.
     */
    override val surfaceInteractiveLevel1Default: Color = Color(0xFFFF3FD9)
    override val surfaceInteractiveLevel1Hover: Color = Color(0xFFFF9AEF)
    override val surfaceInteractiveLevel1Inactive: Color = Color(0xFFCACACA)
    override val surfaceInteractiveLevel1Pressed: Color = Color(0xFFFCC6E5)
    override val surfaceInteractiveLevelDefault: Color = Color(0xFFA83FDF)
    override val surfaceInteractiveLevelHover: Color = Color(0xFFFC9AF4)
    override val surfaceInteractiveLevelInactive: Color = Color(0xFFCACACA)
    override val surfaceInteractiveLevelPressed: Color = Color(0xFFE5A9E5)
    //#endregion

    //#region TAG
    override val tagCustomBackgroundBlue: Color = Color(0xFFDBE6F7)
    override val tagCustomBackgroundGrass: Color = Color(0xFFD8F7DB)
    override val tagCustomBackgroundGreen: Color = Color(0xFFEEFECB)
    override val tagCustomBackgroundIndigo: Color = Color(0xFFE3DDFD)
    override val tagCustomBackgroundOrange: Color = Color(0xFFFECEB1)
    override val tagCustomBackgroundPink: Color = Color(0xFFFFD6FB)
    override val tagCustomBackgroundPurple: Color = Color(0xFFEEF0FF)
    override val tagCustomBackgroundRed: Color = Color(0xFFF9C6D6)
    override val tagCustomBackgroundYellow: Color = Color(0xFFF8F9C4)
    override val tagCustomContentBlue: Color = Color(0xFF384265)
    override val tagCustomContentGrass: Color = Color(0xFF203329)
    override val tagCustomContentGreen: Color = Color(0xFF5B8F31)
    override val tagCustomContentIndigo: Color = Color(0xFF2D236B)
    override val tagCustomContentOrange: Color = Color(0xFF593000)
    override val tagCustomContentPink: Color = Color(0xFF54004A)
    override val tagCustomContentPurple: Color = Color(0xFF1D2360)
    override val tagCustomContentRed: Color = Color(0xFF720835)
    override val tagCustomContentYellow: Color = Color(0xFF424105)
    /**
     * The status tags reuse custom tag values: Danger matches custom Red for both background and
     * content, Warning matches custom Orange, and the Success background matches custom Grass.
     * Information shares its background with Danger and is told apart only by its content colour,
     * 0xFF133AEB.
     */
    override val tagStatusBackgroundDanger: Color = Color(0xFFF9C6D6)
    override val tagStatusBackgroundInformation: Color = Color(0xFFF9C6D6)
    override val tagStatusBackgroundNeutral: Color = Color(0xFFFAEEFC)
    /**
     * Promotion is the only status background that is a neutral grey, with black content.
     */
    override val tagStatusBackgroundPromotion: Color = Color(0xFFA7A7A7)
    override val tagStatusBackgroundSuccess: Color = Color(0xFFD8F7DB)
    override val tagStatusBackgroundWarning: Color = Color(0xFFFECEB1)
    override val tagStatusContentDanger: Color = Color(0xFF720835)
    override val tagStatusContentInformation: Color = Color(0xFF133AEB)
    override val tagStatusContentNeutral: Color = Color(0xFF000000)
    override val tagStatusContentPromotion: Color = Color(0xFF000000)
    override val tagStatusContentSuccess: Color = Color(0xFF1B9E00)
    override val tagStatusContentWarning: Color = Color(0xFF593000)
    //#endregion

    //#region TOGGLE
    override val toggleActiveContainerBackgroundActive: Color = Color(0xFF97A455)
    override val toggleActiveContainerBackgroundDefault: Color = Color(0xFF97A455)
    override val toggleActiveHandleBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val toggleActiveLabelsActive: Color = Color(0xFFFFFFFF)
    override val toggleActiveLabelsDefault: Color = Color(0xFFFFFFFF)
    /**
     * The inactive toggle shows black labels on a grey container, while the active toggle uses
     * white labels.
     */
    override val toggleInactiveContainerBackground: Color = Color(0xFFB1B1B1)
    override val toggleInactiveHandleBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val toggleInactiveLabels: Color = Color(0xFF000000)
    //#endregion

    //#region TOUCHTILE
    override val touchtileBackgroundActive: Color = Color(0x00000000)
    override val touchtileBackgroundDefault: Color = Color(0x00000000)
    override val touchtileContentActive: Color = Color(0xFFA83FDF)
    override val touchtileContentDefault: Color = Color(0xFFFF3FD9)
    //#endregion

    //#region TRACKS
    override val tracksColorBlack: Color = Color(0xFF000000)
    override val tracksColorBlue: Color = Color(0xFF2979FF)
    override val tracksColorCyan: Color = Color(0xFF00E5FF)
    override val tracksColorDarkblue: Color = Color(0xFF0D47A1)
    override val tracksColorDarkcyan: Color = Color(0xFF006064)
    override val tracksColorDarkgray: Color = Color(0xFF212121)
    override val tracksColorDarkgreen: Color = Color(0xFF1B5E20)
    override val tracksColorDarkmagenta: Color = Color(0xFFAA00FF)
    override val tracksColorDarkred: Color = Color(0xFFD50000)
    override val tracksColorDarkyellow: Color = Color(0xFFFF6D00)
    override val tracksColorGray: Color = Color(0xFF9E9E9E)
    override val tracksColorGreen: Color = Color(0xFF00E676)
    override val tracksColorMagenta: Color = Color(0xFFD500F9)
    override val tracksColorRed: Color = Color(0xFFFF1744)
    override val tracksColorTransparent: Color = Color(0xFF00FFFFFF)
    override val tracksColorWhite: Color = Color(0xFFFFFFFF)
    override val tracksColorYellow: Color = Color(0xFFFFEA00)
    //#endregion

    //#region WAYPOINT
    override val waypointArrivalBackground: Color = Color(0xFFFFD6FB)
    override val waypointArrivalContent: Color = Color(0xFF54004A)
    /**
     * The departure and intermediate waypoints both use white content, on a coloured and a black
     * background respectively.
     */
    override val waypointDepartureBackground: Color = Color(0xFF97A455)
    override val waypointDepartureContent: Color = Color(0xFFFFFFFF)
    override val waypointIntermediateBackground: Color = Color(0xFF000000)
    override val waypointIntermediateContent: Color = Color(0xFFFFFFFF)
    //#endregion
}
