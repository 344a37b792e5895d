/*
 * Supplies a light colour palette for the NitroColors contract as Compose Color values, built from
 * packed ARGB Long literals. Each constructor parameter has a default hex value. A matching
 * override property converts that value once, during construction, into a Color that callers then
 * read directly. A caller who needs a variant passes only the Longs it wants to change and keeps
 * every other default, while the companion holds one instance that uses all the defaults. Nothing
 * changes after construction, so reading the properties needs no particular order or call
 * sequence.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Every parameter except isLight is a plain constructor parameter, not a property, so the raw Long
 * values are not kept on the object after initialization; only the converted Color properties
 * below remain. Each Long goes through Compose's Color(Long), which reads only the low 32 bits as
 * 0xAARRGGBB in sRGB and drops any bits above bit 31. A value written with only six hex digits,
 * such as 0xE61C29, has an alpha byte of 0x00 and gives a fully transparent colour. isLight is
 * declared directly as an override property and defaults to true.
 */
class GGLightNitroColors(
    // Surface / Elevation
    surfaceElevationInverseLevel2Option1: Long = 0xFF1C2698,
    surfaceElevationInverseLevel2Option2: Long = 0xFF1C2698,
    surfaceElevationInverseLevel2Option3: Long = 0xFF1C2698,
    surfaceElevationInverseLevel3Option1: Long = 0x26E61C29,
    surfaceElevationInverseLevel3Option2: Long = 0x26E61C29,
    surfaceElevationInverseLevel3Option3: Long = 0x26E61C29,
    surfaceElevationInverseLevel4Option1: Long = 0xFF1C2698,
    surfaceElevationInverseLevel4Option2: Long = 0xFF1C2698,
    surfaceElevationInverseLevel4Option3: Long = 0xFF1C2698,
    surfaceElevationInverseLevelMinus1Option1: Long = 0xFF1C2698,
    surfaceElevationInverseLevelMinus1Option2: Long = 0xFF1C2698,
    surfaceElevationInverseLevelMinus1Option3: Long = 0xFF1C2698,
    surfaceElevationRegularLevel0Option1: Long = 0xFFF4F6FB,
    surfaceElevationRegularLevel0Option2: Long = 0xFFF4F6FB,
    surfaceElevationRegularLevel0Option3: Long = 0xFFF4F6FB,
    surfaceElevationRegularLevel1Option1: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel1Option2: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel1Option3: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel2Option1: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel2Option2: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel2Option3: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel3Option1: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel3Option2: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel3Option3: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel4Option1: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel4Option2: Long = 0xFFF2E93B,
    surfaceElevationRegularLevel4Option3: Long = 0xFFF2E93B,
    surfaceElevationRegularLevelMinus1Option1: Long = 0xFFEDEBE1,
    surfaceElevationRegularLevelMinus1Option2: Long = 0xFFEDEBE1,
    surfaceElevationRegularLevelMinus1Option3: Long = 0xFFEDEBE1,
    surfaceElevationWhiteLevel0Option1: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel0Option2: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel0Option3: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel1Option1: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel1Option2: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel1Option3: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel2Option1: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel2Option2: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel2Option3: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel3Option1: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel3Option2: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel3Option3: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel4Option1: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel4Option2: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevel4Option3: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevelMinus1Option1: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevelMinus1Option2: Long = 0xFFFFFFFF,
    surfaceElevationWhiteLevelMinus1Option3: Long = 0xFFFFFFFF,

    // Surface / Interactive
    surfaceInteractiveLevel1Default: Long = 0xFFE9E5DC,
    surfaceInteractiveLevel1Hover: Long = 0xFFDEDBD2,
    surfaceInteractiveLevel1Inactive: Long = 0xFFE9E5DC,
    surfaceInteractiveLevel1Pressed: Long = 0xFFE9E5DC,
    surfaceInteractiveLevelDefault: Long = 0xFFE9E5DC,
    surfaceInteractiveLevelHover: Long = 0xFFEDEBE1,
    surfaceInteractiveLevelInactive: Long = 0xFFEDEBE1,
    surfaceInteractiveLevelPressed: Long = 0xFFE9E5DC,

    // Tag / Custom
    tagCustomBackgroundBlue: Long = 0xFF28ABFA,
    tagCustomBackgroundGrass: Long = 0xFF8EC742,
    tagCustomBackgroundGreen: Long = 0xFF2ED760,
    tagCustomBackgroundIndigo: Long = 0xFF584AEE,
    tagCustomBackgroundOrange: Long = 0xFFF77516,
    tagCustomBackgroundPink: Long = 0xFFEC1BCD,
    tagCustomBackgroundPurple: Long = 0xFFB752ED,
    tagCustomBackgroundRed: Long = 0xFFFA2828,
    tagCustomBackgroundYellow: Long = 0xFFF5BA0B,
    tagCustomContentBlue: Long = 0xFF0F769B,
    tagCustomContentGrass: Long = 0xFF45642B,
    tagCustomContentGreen: Long = 0xFF057C1D,
    tagCustomContentIndigo: Long = 0xFF322B92,
    tagCustomContentOrange: Long = 0xFF875110,
    tagCustomContentPink: Long = 0xFF940A87,
    tagCustomContentPurple: Long = 0xFF722790,
    tagCustomContentRed: Long = 0xFF9C0404,
    tagCustomContentYellow: Long = 0xFF805E0B,

    // Tag / Status
    tagStatusBackgroundDanger: Long = 0xFFE61C29,
    tagStatusBackgroundInformation: Long = 0xFF37ABE9,
    tagStatusBackgroundNeutral: Long = 0xFF87827A,
    tagStatusBackgroundPromotion: Long = 0xFFDE1BA4,
    tagStatusBackgroundSuccess: Long = 0xFF39ADA8,
    tagStatusBackgroundWarning: Long = 0xFFED851C,
    tagStatusContentDanger: Long = 0xFF91121C,
    tagStatusContentInformation: Long = 0xFF1A7AAB,
    tagStatusContentNeutral: Long = 0xFF45413A,
    tagStatusContentPromotion: Long = 0xFF8E0D68,
    tagStatusContentSuccess: Long = 0xFF17726E,
    tagStatusContentWarning: Long = 0xFF9C3F05,

    // Toggle / Active
    toggleActiveContainerBackgroundActive: Long = 0xFF576BFF,
    toggleActiveContainerBackgroundDefault: Long = 0xFF1C2698,
    toggleActiveHandleBackgroundDefault: Long = 0xFFF4F6FB,
    toggleActiveLabelsActive: Long = 0xFF9CA6FF,
    toggleActiveLabelsDefault: Long = 0xFF373AB2,

    // Toggle / Inactive
    toggleInactiveContainerBackground: Long = 0xFFDEDBD2,
    toggleInactiveLabels: Long = 0xFF8A8076,

    // Tracks
    tracksColorBlack: Long = 0xFF000000,
    tracksColorBlue: Long = 0xFF0000FF,
    tracksColorCyan: Long = 0xFF00FFFF,
    tracksColorDarkblue: Long = 0xFF0000BD,
    tracksColorDarkcyan: Long = 0xFF008B8B,
    tracksColorDarkgray: Long = 0xFF3F3F3F,
    tracksColorDarkgreen: Long = 0xFF006400,
    tracksColorDarkmagenta: Long = 0xFF8B008B,
    tracksColorDarkred: Long = 0xFF8B0000,
    tracksColorDarkyellow: Long = 0xFF808000,
    tracksColorGray: Long = 0xFF808080,
    tracksColorGreen: Long = 0xFF008000,
    tracksColorMagenta: Long = 0xFFFF00FF,
    tracksColorRed: Long = 0xFFFC0D1B,
    tracksColorTransparent: Long = 0x00FFFFFF,
    tracksColorWhite: Long = 0xFFFFFFFF,
    tracksColorYellow: Long = 0xFFFFFF00,

    // Touchtile
    touchtileBackgroundActive: Long = 0xFF1C2698,
    touchtileBackgroundDefault: Long = 0xFF8EC742,
    touchtileContentActive: Long = 0xFFFFFFFF,
    touchtileContentDefault: Long = 0xFF45642B,
    // Waypoint / Arrival
    waypointArrivalBackground: Long = 0xFF2ED760,
    waypointArrivalContent: Long = 0xFF057C1D,
    // Waypoint / Departure
    waypointDepartureBackground: Long = 0xFF28ABFA,
    waypointDepartureContent: Long = 0xFF0F769B,
    // Waypoint / Intermediate
    waypointIntermediateBackground: Long = 0xFF8B8076,
    waypointIntermediateContent: Long = 0xFF45413A,

    override val isLight: Boolean = true,
) : NitroColors {
    // Inside these initializers, the name on the right refers to the Long constructor parameter,
    // not to the Color property being declared, because constructor parameters take precedence in
    // property initializers. Renaming only one side would break that link, and the Color(Long)
    // call would no longer type-check. Example: the default 0xFF1C2698 has alpha 0xFF, red 0x1C,
    // green 0x26 and blue 0x98, which is opaque with channel values 28, 38 and 152 out of 255.
    override val surfaceElevationInverseLevel2Option1: Color = Color(surfaceElevationInverseLevel2Option1)
    override val surfaceElevationInverseLevel2Option2: Color = Color(surfaceElevationInverseLevel2Option2)
    override val surfaceElevationInverseLevel2Option3: Color = Color(surfaceElevationInverseLevel2Option3)
    // The Level3 inverse defaults are the only translucent surface values here. 0x26E61C29 has
    // alpha 0x26, which is 38 of 255 or about 15 percent opacity, over red 0xE6, green 0x1C and
    // blue 0x29. How it looks therefore depends on what is drawn beneath it, unlike the opaque
    // Level2, Level4 and Minus1 inverse values.
    override val surfaceElevationInverseLevel3Option1: Color = Color(surfaceElevationInverseLevel3Option1)
    override val surfaceElevationInverseLevel3Option2: Color = Color(surfaceElevationInverseLevel3Option2)
    override val surfaceElevationInverseLevel3Option3: Color = Color(surfaceElevationInverseLevel3Option3)
    override val surfaceElevationInverseLevel4Option1: Color = Color(surfaceElevationInverseLevel4Option1)
    override val surfaceElevationInverseLevel4Option2: Color = Color(surfaceElevationInverseLevel4Option2)
    override val surfaceElevationInverseLevel4Option3: Color = Color(surfaceElevationInverseLevel4Option3)
    // The Level2, Level4 and Minus1 inverse entries all default to the same literal, 0xFF1C2698.
    // They are separate parameters, so overriding one of them leaves the other eight unchanged.
    override val surfaceElevationInverseLevelMinus1Option1: Color = Color(surfaceElevationInverseLevelMinus1Option1)
    override val surfaceElevationInverseLevelMinus1Option2: Color = Color(surfaceElevationInverseLevelMinus1Option2)
    override val surfaceElevationInverseLevelMinus1Option3: Color = Color(surfaceElevationInverseLevelMinus1Option3)
    // Regular Level0 defaults to 0xFFF4F6FB, while Level1 through Level4 all share 0xFFF2E93B.
    // That value is opaque with red 242, green 233 and blue 59.
    override val surfaceElevationRegularLevel0Option1: Color = Color(surfaceElevationRegularLevel0Option1)
    override val surfaceElevationRegularLevel0Option2: Color = Color(surfaceElevationRegularLevel0Option2)
    override val surfaceElevationRegularLevel0Option3: Color = Color(surfaceElevationRegularLevel0Option3)
    override val surfaceElevationRegularLevel1Option1: Color = Color(surfaceElevationRegularLevel1Option1)
    override val surfaceElevationRegularLevel1Option2: Color = Color(surfaceElevationRegularLevel1Option2)
    override val surfaceElevationRegularLevel1Option3: Color = Color(surfaceElevationRegularLevel1Option3)
    override val surfaceElevationRegularLevel2Option1: Color = Color(surfaceElevationRegularLevel2Option1)
    override val surfaceElevationRegularLevel2Option2: Color = Color(surfaceElevationRegularLevel2Option2)
    override val surfaceElevationRegularLevel2Option3: Color = Color(surfaceElevationRegularLevel2Option3)
    override val surfaceElevationRegularLevel3Option1: Color = Color(surfaceElevationRegularLevel3Option1)
    override val surfaceElevationRegularLevel3Option2: Color = Color(surfaceElevationRegularLevel3Option2)
    override val surfaceElevationRegularLevel3Option3: Color = Color(surfaceElevationRegularLevel3Option3)
    override val surfaceElevationRegularLevel4Option1: Color = Color(surfaceElevationRegularLevel4Option1)
    override val surfaceElevationRegularLevel4Option2: Color = Color(surfaceElevationRegularLevel4Option2)
    override val surfaceElevationRegularLevel4Option3: Color = Color(surfaceElevationRegularLevel4Option3)
    // The regular Minus1 default, 0xFFEDEBE1, is the same literal as the
    // surfaceInteractiveLevelHover and surfaceInteractiveLevelInactive defaults. The values are
    // copied, not shared, so each one can be overridden independently.
    override val surfaceElevationRegularLevelMinus1Option1: Color = Color(surfaceElevationRegularLevelMinus1Option1)
    override val surfaceElevationRegularLevelMinus1Option2: Color = Color(surfaceElevationRegularLevelMinus1Option2)
    override val surfaceElevationRegularLevelMinus1Option3: Color = Color(surfaceElevationRegularLevelMinus1Option3)
    // Every level and option in the White family defaults to 0xFFFFFFFF, with alpha and all three
    // channels at 255. All eighteen properties therefore produce the same opaque white until a
    // caller passes a different value for one of them.
    override val surfaceElevationWhiteLevel0Option1: Color = Color(surfaceElevationWhiteLevel0Option1)
    override val surfaceElevationWhiteLevel0Option2: Color = Color(surfaceElevationWhiteLevel0Option2)
    override val surfaceElevationWhiteLevel0Option3: Color = Color(surfaceElevationWhiteLevel0Option3)
    override val surfaceElevationWhiteLevel1Option1: Color = Color(surfaceElevationWhiteLevel1Option1)
    override val surfaceElevationWhiteLevel1Option2: Color = Color(surfaceElevationWhiteLevel1Option2)
    override val surfaceElevationWhiteLevel1Option3: Color = Color(surfaceElevationWhiteLevel1Option3)
    override val surfaceElevationWhiteLevel2Option1: Color = Color(surfaceElevationWhiteLevel2Option1)
    override val surfaceElevationWhiteLevel2Option2: Color = Color(surfaceElevationWhiteLevel2Option2)
    override val surfaceElevationWhiteLevel2Option3: Color = Color(surfaceElevationWhiteLevel2Option3)
    override val surfaceElevationWhiteLevel3Option1: Color = Color(surfaceElevationWhiteLevel3Option1)
    override val surfaceElevationWhiteLevel3Option2: Color = Color(surfaceElevationWhiteLevel3Option2)
    override val surfaceElevationWhiteLevel3Option3: Color = Color(surfaceElevationWhiteLevel3Option3)
    override val surfaceElevationWhiteLevel4Option1: Color = Color(surfaceElevationWhiteLevel4Option1)
    override val surfaceElevationWhiteLevel4Option2: Color = Color(surfaceElevationWhiteLevel4Option2)
    override val surfaceElevationWhiteLevel4Option3: Color = Color(surfaceElevationWhiteLevel4Option3)
    override val surfaceElevationWhiteLevelMinus1Option1: Color = Color(surfaceElevationWhiteLevelMinus1Option1)
    override val surfaceElevationWhiteLevelMinus1Option2: Color = Color(surfaceElevationWhiteLevelMinus1Option2)
    override val surfaceElevationWhiteLevelMinus1Option3: Color = Color(surfaceElevationWhiteLevelMinus1Option3)
    // Level1 default, inactive and pressed share 0xFFE9E5DC, and only hover differs, at
    // 0xFFDEDBD2. Hover is slightly darker on every channel: red goes from 233 to 222, green from
    // 229 to 219 and blue from 220 to 210.
    override val surfaceInteractiveLevel1Default: Color = Color(surfaceInteractiveLevel1Default)
    override val surfaceInteractiveLevel1Hover: Color = Color(surfaceInteractiveLevel1Hover)
    override val surfaceInteractiveLevel1Inactive: Color = Color(surfaceInteractiveLevel1Inactive)
    override val surfaceInteractiveLevel1Pressed: Color = Color(surfaceInteractiveLevel1Pressed)
    // In this Level set, Default and Pressed use 0xFFE9E5DC while Hover and Inactive use
    // 0xFFEDEBE1. Here hover is lighter than default: red 237 against 233, green 235 against 229,
    // and blue 225 against 220. This is the reverse of the Level1 set above.
    override val surfaceInteractiveLevelDefault: Color = Color(surfaceInteractiveLevelDefault)
    override val surfaceInteractiveLevelHover: Color = Color(surfaceInteractiveLevelHover)
    override val surfaceInteractiveLevelInactive: Color = Color(surfaceInteractiveLevelInactive)
    override val surfaceInteractiveLevelPressed: Color = Color(surfaceInteractiveLevelPressed)
    // Each custom tag background pairs by hue name with a content colour further down. For Blue,
    // the background 0xFF28ABFA has channels 40, 171 and 250, while the content 0xFF0F769B has 15,
    // 118 and 155, lower on every channel. Both are opaque.
    override val tagCustomBackgroundBlue: Color = Color(tagCustomBackgroundBlue)
    override val tagCustomBackgroundGrass: Color = Color(tagCustomBackgroundGrass)
    override val tagCustomBackgroundGreen: Color = Color(tagCustomBackgroundGreen)
    override val tagCustomBackgroundIndigo: Color = Color(tagCustomBackgroundIndigo)
    override val tagCustomBackgroundOrange: Color = Color(tagCustomBackgroundOrange)
    override val tagCustomBackgroundPink: Color = Color(tagCustomBackgroundPink)
    override val tagCustomBackgroundPurple: Color = Color(tagCustomBackgroundPurple)
    override val tagCustomBackgroundRed: Color = Color(tagCustomBackgroundRed)
    override val tagCustomBackgroundYellow: Color = Color(tagCustomBackgroundYellow)
    // The pairing with the backgrounds exists only in the names. Nothing in this class links a
    // content colour to its background, so changing one default does not adjust its partner.
    override val tagCustomContentBlue: Color = Color(tagCustomContentBlue)
    override val tagCustomContentGrass: Color = Color(tagCustomContentGrass)
    override val tagCustomContentGreen: Color = Color(tagCustomContentGreen)
    override val tagCustomContentIndigo: Color = Color(tagCustomContentIndigo)
    override val tagCustomContentOrange: Color = Color(tagCustomContentOrange)
    override val tagCustomContentPink: Color = Color(tagCustomContentPink)
    override val tagCustomContentPurple: Color = Color(tagCustomContentPurple)
    override val tagCustomContentRed: Color = Color(tagCustomContentRed)
    override val tagCustomContentYellow: Color = Color(tagCustomContentYellow)
    // Status tags follow the same background and content split as the custom tags. The Danger
    // background 0xFFE61C29 has the same red, green and blue as the translucent Level3 inverse
    // surfaces, but with alpha 0xFF instead of 0x26, so it draws fully opaque.
    override val tagStatusBackgroundDanger: Color = Color(tagStatusBackgroundDanger)
    override val tagStatusBackgroundInformation: Color = Color(tagStatusBackgroundInformation)
    override val tagStatusBackgroundNeutral: Color = Color(tagStatusBackgroundNeutral)
    override val tagStatusBackgroundPromotion: Color = Color(tagStatusBackgroundPromotion)
    override val tagStatusBackgroundSuccess: Color = Color(tagStatusBackgroundSuccess)
    override val tagStatusBackgroundWarning: Color = Color(tagStatusBackgroundWarning)
    override val tagStatusContentDanger: Color = Color(tagStatusContentDanger)
    override val tagStatusContentInformation: Color = Color(tagStatusContentInformation)
    override val tagStatusContentNeutral: Color = Color(tagStatusContentNeutral)
    override val tagStatusContentPromotion: Color = Color(tagStatusContentPromotion)
    override val tagStatusContentSuccess: Color = Color(tagStatusContentSuccess)
    override val tagStatusContentWarning: Color = Color(tagStatusContentWarning)
    // The active toggle container default repeats the inverse surface literal 0xFF1C2698, and the
    // handle default repeats the regular Level0 literal 0xFFF4F6FB. These are copied literals, not
    // references, so changing a surface default does not change the toggle.
    override val toggleActiveContainerBackgroundActive: Color = Color(toggleActiveContainerBackgroundActive)
    override val toggleActiveContainerBackgroundDefault: Color = Color(toggleActiveContainerBackgroundDefault)
    override val toggleActiveHandleBackgroundDefault: Color = Color(toggleActiveHandleBackgroundDefault)
    override val toggleActiveLabelsActive: Color = Color(toggleActiveLabelsActive)
    override val toggleActiveLabelsDefault: Color = Color(toggleActiveLabelsDefault)
    // The inactive container background, 0xFFDEDBD2, is the same literal as the
    // surfaceInteractiveLevel1Hover default.
    override val toggleInactiveContainerBackground: Color = Color(toggleInactiveContainerBackground)
    override val toggleInactiveLabels: Color = Color(toggleInactiveLabels)
    // The track colours are separate opaque values apart from Transparent. For example, black
    // 0xFF000000 has all channels at 0, and Darkblue 0xFF0000BD keeps red and green at 0 with blue
    // at 189.
    override val tracksColorBlack: Color = Color(tracksColorBlack)
    override val tracksColorBlue: Color = Color(tracksColorBlue)
    override val tracksColorCyan: Color = Color(tracksColorCyan)
    override val tracksColorDarkblue: Color = Color(tracksColorDarkblue)
    override val tracksColorDarkcyan: Color = Color(tracksColorDarkcyan)
    override val tracksColorDarkgray: Color = Color(tracksColorDarkgray)
    override val tracksColorDarkgreen: Color = Color(tracksColorDarkgreen)
    override val tracksColorDarkmagenta: Color = Color(tracksColorDarkmagenta)
    override val tracksColorDarkred: Color = Color(tracksColorDarkred)
    override val tracksColorDarkyellow: Color = Color(tracksColorDarkyellow)
    override val tracksColorGray: Color = Color(tracksColorGray)
    override val tracksColorGreen: Color = Color(tracksColorGreen)
    override val tracksColorMagenta: Color = Color(tracksColorMagenta)
    // The Red default is 0xFFFC0D1B, with red 252, green 13 and blue 27, rather than a
    // single-channel value. Blue and Green, by contrast, use only their own channel.
    override val tracksColorRed: Color = Color(tracksColorRed)
    // The alpha byte of 0x00 makes this colour draw nothing, whatever its red, green and blue
    // channels hold. Its channels are all 255, so it is a transparent white rather than a
    // transparent black.
    override val tracksColorTransparent: Color = Color(tracksColorTransparent)
    override val tracksColorWhite: Color = Color(tracksColorWhite)
    override val tracksColorYellow: Color = Color(tracksColorYellow)
    // The touchtile defaults reuse other literals. The active background matches the inverse
    // surface value 0xFF1C2698, the default background and content match the Grass tag pair
    // 0xFF8EC742 and 0xFF45642B, and the active content is opaque white.
    override val touchtileBackgroundActive: Color = Color(touchtileBackgroundActive)
    override val touchtileBackgroundDefault: Color = Color(touchtileBackgroundDefault)
    override val touchtileContentActive: Color = Color(touchtileContentActive)
    override val touchtileContentDefault: Color = Color(touchtileContentDefault)
    // The arrival pair repeats the Green tag values, 0xFF2ED760 and 0xFF057C1D, and the departure
    // pair repeats the Blue tag values, 0xFF28ABFA and 0xFF0F769B. Each is a separate parameter
    // with its own default.
    override val waypointArrivalBackground: Color = Color(waypointArrivalBackground)
    override val waypointArrivalContent: Color = Color(waypointArrivalContent)
    override val waypointDepartureBackground: Color = Color(waypointDepartureBackground)
    override val waypointDepartureContent: Color = Color(waypointDepartureContent)
    // The intermediate content default, 0xFF45413A, is the same literal as
    // tagStatusContentNeutral. The background, 0xFF8B8076, is opaque with red 139, green 128 and
    // blue 118.
    override val waypointIntermediateBackground: Color = Color(waypointIntermediateBackground)
    override val waypointIntermediateContent: Color = Color(waypointIntermediateContent)

    // The instance is built with no arguments, so every colour takes its default and isLight is
    // true. Every property of the class is a read-only val, so all readers of this instance see
    // the same fixed colours. A custom palette needs a direct constructor call and is not stored
    // anywhere by this class.
    companion object {
        // Shared instance, created once.
        val instance: GGLightNitroColors = GGLightNitroColors()
    }
}
