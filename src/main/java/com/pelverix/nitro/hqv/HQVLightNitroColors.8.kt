package com.pelverix.nitro.hqv

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Each color is a constructor parameter with a default. HQVLightNitroColors() gives the full
 * palette, and a caller can pass any subset by name, for example
 * HQVLightNitroColors(tracksColorRed = Color.Red), while every other color keeps its default. The
 * literals are 0xAARRGGBB Longs read by Compose's Color(Long). In 0x9900242B the top byte 0x99 is
 * alpha 153/255, about 60 percent, over the same RGB as the opaque 0xFF00242B. Surface Option2 and
 * Option3 entries mostly carry 0x99, 0xE6 (230/255, about 90 percent) or 0xCC (204/255, 80
 * percent) alpha. tracksColorTransparent, 0x00000000, has zero alpha and draws nothing.
 */
internal class HQVLightNitroColors(

    // SURFACE COLORS

    override val surfaceElevationInverseLevel0Option1: Color = Color(0xFF00242B),
    override val surfaceElevationInverseLevel0Option2: Color = Color(0x9900242B),
    override val surfaceElevationInverseLevel0Option3: Color = Color(0xCC30462B),
    override val surfaceElevationInverseLevel1Option1: Color = Color(0xFF17393F),
    override val surfaceElevationInverseLevel1Option2: Color = Color(0x9917393F),
    override val surfaceElevationInverseLevel1Option3: Color = Color(0xCC494E37),
    override val surfaceElevationInverseLevel2Option1: Color = Color(0xFF2F4F52),
    override val surfaceElevationInverseLevel2Option2: Color = Color(0x992F4F52),
    override val surfaceElevationInverseLevel2Option3: Color = Color(0xCC5F6183),
    override val surfaceElevationInverseLevel3Option1: Color = Color(0xFF403763),
    override val surfaceElevationInverseLevel3Option2: Color = Color(0x99403763),
    override val surfaceElevationInverseLevel3Option3: Color = Color(0xCC7D8BA0),
    override val surfaceElevationInverseLevel4Option1: Color = Color(0xFF637070),
    override val surfaceElevationInverseLevel4Option2: Color = Color(0x99637070),
    override val surfaceElevationInverseLevel4Option3: Color = Color(0xCCA2CACD),
    override val surfaceElevationInverseLevelMinus1Option1: Color = Color(0xFF201F17),
    override val surfaceElevationInverseLevelMinus1Option2: Color = Color(0xFF30462B),
    override val surfaceElevationInverseLevelMinus1Option3: Color = Color(0xFF30462B),
    override val surfaceElevationRegularLevel0Option1: Color = Color(0xFFEDEDED),
    override val surfaceElevationRegularLevel0Option2: Color = Color(0xE6EDEDED),
    override val surfaceElevationRegularLevel0Option3: Color = Color(0xCCEDEDED),
    override val surfaceElevationRegularLevel1Option1: Color = Color(0xFFE3E3E3),
    override val surfaceElevationRegularLevel1Option2: Color = Color(0xE6E3E3E3),
    override val surfaceElevationRegularLevel1Option3: Color = Color(0xCCE3E3E3),
    override val surfaceElevationRegularLevel2Option1: Color = Color(0xFFDBDBDB),
    override val surfaceElevationRegularLevel2Option2: Color = Color(0xE6DBDBDB),
    override val surfaceElevationRegularLevel2Option3: Color = Color(0xCCDBDBDB),
    override val surfaceElevationRegularLevel3Option1: Color = Color(0xFFD3D3D3),
    override val surfaceElevationRegularLevel3Option2: Color = Color(0xE6D3D3D3),
    override val surfaceElevationRegularLevel3Option3: Color = Color(0xCCD3D3D3),
    override val surfaceElevationRegularLevel4Option1: Color = Color(0xFFCBCBCB),
    override val surfaceElevationRegularLevel4Option2: Color = Color(0xE6CBCBCB),
    override val surfaceElevationRegularLevel4Option3: Color = Color(0xCCCBCBCB),
    override val surfaceElevationRegularLevelMinus1Option1: Color = Color(0xFFF6F6F6),
    override val surfaceElevationRegularLevelMinus1Option2: Color = Color(0xFF00242B),
    override val surfaceElevationRegularLevelMinus1Option3: Color = Color(0xFF00242B),
    override val surfaceElevationWhiteLevel0Option1: Color = Color(0xFFFBFBFB),
    override val surfaceElevationWhiteLevel0Option2: Color = Color(0xFFfbfbfb),
    override val surfaceElevationWhiteLevel0Option3: Color = Color(0xFFfbfbfb),
    override val surfaceElevationWhiteLevel1Option1: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel1Option2: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel1Option3: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel2Option1: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel2Option2: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel2Option3: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel3Option1: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel3Option2: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel3Option3: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel4Option1: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel4Option2: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevel4Option3: Color = Color(0xFFFFFFFF),
    override val surfaceElevationWhiteLevelMinus1Option1: Color = Color(0xFFF5F5F5),
    override val surfaceElevationWhiteLevelMinus1Option2: Color = Color(0xFFF5F5F5),
    override val surfaceElevationWhiteLevelMinus1Option3: Color = Color(0xFFF5F5F5),
    override val surfaceInteractiveLevel1Default: Color = Color(0xFF476110),
    override val surfaceInteractiveLevel1Hover: Color = Color(0xFF3A5010),
    override val surfaceInteractiveLevel1Inactive: Color = Color(0xFF476110),
    override val surfaceInteractiveLevel1Pressed: Color = Color(0xFF476110),
    override val surfaceInteractiveLevelDefault: Color = Color(0xFF8DA045),
    override val surfaceInteractiveLevelHover: Color = Color(0xFF768735),
    override val surfaceInteractiveLevelInactive: Color = Color(0xFF8DA045),
    override val surfaceInteractiveLevelPressed: Color = Color(0xFF8DA045),

    // TAG COLORS

    override val tagCustomBackgroundBlue: Color = Color(0xFF4BA0E4),
    override val tagCustomBackgroundGrass: Color = Color(0xFF9CC800),
    override val tagCustomBackgroundGreen: Color = Color(0xFF47B089),
    override val tagCustomBackgroundIndigo: Color = Color(0xFF00A6A7),
    override val tagCustomBackgroundOrange: Color = Color(0xFFF18D39),
    override val tagCustomBackgroundPink: Color = Color(0xFFF08DF6),
    override val tagCustomBackgroundPurple: Color = Color(0xFF9251D6),
    override val tagCustomBackgroundRed: Color = Color(0xFFE65286),
    override val tagCustomBackgroundYellow: Color = Color(0xFFFFBF01),
    override val tagCustomContentBlue: Color = Color(0xFF001D2D),
    override val tagCustomContentGrass: Color = Color(0xFF161205),
    override val tagCustomContentGreen: Color = Color(0xFF001511),
    override val tagCustomContentIndigo: Color = Color(0xFF001919),
    override val tagCustomContentOrange: Color = Color(0xFF201400),
    override val tagCustomContentPink: Color = Color(0xFF230022),
    override val tagCustomContentPurple: Color = Color(0xFF150024),
    override val tagCustomContentRed: Color = Color(0xFF290D15),
    override val tagCustomContentYellow: Color = Color(0xFF2B2100),
    override val tagStatusBackgroundDanger: Color = Color(0xFFFF6969),
    override val tagStatusBackgroundInformation: Color = Color(0xFF4BA0E4),
    override val tagStatusBackgroundNeutral: Color = Color(0xFF00242B),
    override val tagStatusBackgroundPromotion: Color = Color(0xFF9251D6),
    override val tagStatusBackgroundSuccess: Color = Color(0xFF47B089),
    override val tagStatusBackgroundWarning: Color = Color(0xFFFFBF01),
    override val tagStatusContentDanger: Color = Color(0xFF270300),
    override val tagStatusContentInformation: Color = Color(0xFF101218),
    override val tagStatusContentNeutral: Color = Color(0xFFFDFAFF),
    override val tagStatusContentPromotion: Color = Color(0xFFFEFDFF),
    override val tagStatusContentSuccess: Color = Color(0xFF04100D),
    override val tagStatusContentWarning: Color = Color(0xFF251B00),

    // TOGGLE COLORS

    override val toggleActiveContainerBackgroundActive: Color = Color(0xFF8DA045),
    override val toggleActiveContainerBackgroundDefault: Color = Color(0xFF30462B),
    override val toggleActiveHandleBackgroundDefault: Color = Color(0xFFF6F6F6),
    override val toggleActiveLabelsActive: Color = Color(0xFFC1D077),
    override val toggleActiveLabelsDefault: Color = Color(0xFF476110),
    override val toggleInactiveContainerBackground: Color = Color(0xFFC4C4C4),
    override val toggleInactiveHandleBackgroundDefault: Color = Color(0xFFF6F6F6),
    override val toggleInactiveLabels: Color = Color(0xFF30462B),

    // TOUCHTILE COLORS

    override val touchtileBackgroundActive: Color = Color(0xFF30462B),
    override val touchtileBackgroundDefault: Color = Color(0xFFF6F6F6),
    override val touchtileContentActive: Color = Color(0xFFFFFFFF),
    override val touchtileContentDefault: Color = Color(0xFF00242B),

    // WAYPOINT COLORS

    override val waypointArrivalBackground: Color = Color(0xFF47B089),
    override val waypointArrivalContent: Color = Color(0xFFFFFFFF),
    override val waypointDepartureBackground: Color = Color(0xFF4BA0E4),
    override val waypointDepartureContent: Color = Color(0xFFFFFFFF),
    override val waypointIntermediateBackground: Color = Color(0xFF9251D6),
    override val waypointIntermediateContent: Color = Color(0xFFFFFFFF),

    // TRACKS

    override val tracksColorRed: Color = Color(0xFFE81A1C),
    override val tracksColorBlue: Color = Color(0xFF236CAF),
    override val tracksColorGreen: Color = Color(0xFF24A856),
    override val tracksColorYellow: Color = Color(0xFFF5CB24),
    override val tracksColorCyan: Color = Color(0xFF06B9AF),
    override val tracksColorMagenta: Color = Color(0xFFE74895),
    override val tracksColorWhite: Color = Color(0xFFF7F7F7),
    override val tracksColorBlack: Color = Color(0xFF000000),
    override val tracksColorDarkred: Color = Color(0xFF600000),
    override val tracksColorDarkblue: Color = Color(0xFF005F9E),
    override val tracksColorDarkgreen: Color = Color(0xFF00741A),
    override val tracksColorDarkyellow: Color = Color(0xFF8F8D01),
    override val tracksColorDarkcyan: Color = Color(0xFF008181),
    override val tracksColorDarkmagenta: Color = Color(0xFF850093),
    override val tracksColorGray: Color = Color(0xFFCFCFCF),
    override val tracksColorDarkgray: Color = Color(0xFF666666),
    override val tracksColorTransparent: Color = Color(0x00000000)
) : NitroColors {

    // This is declared in the class body rather than the constructor, so no caller can set it.
    // Every instance reports true, including ones built with custom colors. It overrides the
    // NitroColors member of the same name, so code that holds only a NitroColors reference can
    // read the flag without knowing the concrete class. Passing dark values through the
    // constructor therefore still leaves this flag at true, and anything keyed on it will treat
    // the palette as light.
    override val isLight: Boolean = true

    // The companion belongs to the class rather than to any one palette. Its single property is
    // initialized together with the class, so HQVLightNitroColors.instance can be read without
    // first constructing an object.
    companion object {
        /**
         * This is one default-constructed palette that callers can reuse instead of allocating a
         * new object with more than a hundred Color fields on every lookup. Every property is a
         * val that nothing in the class reassigns, so sharing this object does not let one holder
         * change the colors another sees. Code that needs altered colors must call the constructor
         * with named arguments; this field always holds the defaults listed above, with isLight
         * true.
         */
        val instance: HQVLightNitroColors = HQVLightNitroColors()
    }
}
