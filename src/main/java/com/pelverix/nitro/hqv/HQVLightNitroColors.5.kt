/*
 * Bundles a complete, fixed set of Compose Color values that fulfils the NitroColors contract, one
 * read-only property per color role. Every value arrives through the primary constructor and is
 * exposed unchanged as an override, so nothing is computed and no color is derived from another.
 * Callers must supply all values in one constructor call, since no parameter has a default. The
 * finished object can then be passed wherever a NitroColors is expected. Because each override is
 * a constructor property, any member later added to NitroColors stops this class compiling until a
 * matching parameter is added here.
 */
package com.pelverix.nitro.hqv

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * The constructor takes 125 parameters, all of type Color, so swapping two positional arguments
 * still compiles and silently paints the wrong role; named arguments keep each value tied to its
 * role. The Colors block is a grid of 9 hues times 4 variants (surface or on-surface, emphasis or
 * muted), giving 36 values. Feedback is 6 categories times 9 values (content dark, medium and
 * subtle, link and surface each default, hover and pressed), giving 54. Chip, Content, Control,
 * Dropdown Item and Icon Button add 1, 12, 12, 5 and 5, so 36 + 54 + 35 = 125. NitroColors appears
 * without constructor parentheses, so it must be an interface. This is a plain class rather than a
 * data class and declares no equals, so two instances built from identical colors still compare
 * unequal.
 */
class HQVLightNitroColors(
    // Chip ------------------------------------------------------------------------------------------------
    override val chipToggableContentUnselectedInactive: Color,

    // Colors ------------------------------------------------------------------------------------------------
    override val colorsOnSurfaceEmphasisBlue: Color,
    override val colorsOnSurfaceEmphasisCobalt: Color,
    override val colorsOnSurfaceEmphasisGrass: Color,
    override val colorsOnSurfaceEmphasisGreen: Color,
    override val colorsOnSurfaceEmphasisOrange: Color,
    override val colorsOnSurfaceEmphasisPink: Color,
    override val colorsOnSurfaceEmphasisPurple: Color,
    override val colorsOnSurfaceEmphasisRed: Color,
    override val colorsOnSurfaceEmphasisYellow: Color,
    override val colorsOnSurfaceMutedBlue: Color,
    override val colorsOnSurfaceMutedCobalt: Color,
    override val colorsOnSurfaceMutedGrass: Color,
    override val colorsOnSurfaceMutedGreen: Color,
    override val colorsOnSurfaceMutedOrange: Color,
    override val colorsOnSurfaceMutedPink: Color,
    override val colorsOnSurfaceMutedPurple: Color,
    override val colorsOnSurfaceMutedRed: Color,
    override val colorsOnSurfaceMutedYellow: Color,
    override val colorsSurfaceEmphasisBlue: Color,
    override val colorsSurfaceEmphasisCobalt: Color,
    override val colorsSurfaceEmphasisGrass: Color,
    override val colorsSurfaceEmphasisGreen: Color,
    override val colorsSurfaceEmphasisOrange: Color,
    override val colorsSurfaceEmphasisPink: Color,
    override val colorsSurfaceEmphasisPurple: Color,
    override val colorsSurfaceEmphasisRed: Color,
    override val colorsSurfaceEmphasisYellow: Color,
    override val colorsSurfaceMutedBlue: Color,
    override val colorsSurfaceMutedCobalt: Color,
    override val colorsSurfaceMutedGrass: Color,
    override val colorsSurfaceMutedGreen: Color,
    override val colorsSurfaceMutedOrange: Color,
    override val colorsSurfaceMutedPink: Color,
    override val colorsSurfaceMutedPurple: Color,
    override val colorsSurfaceMutedRed: Color,
    override val colorsSurfaceMutedYellow: Color,

    // Content ------------------------------------------------------------------------------------------------
    override val contentBlackDefault: Color,
    override val contentBlackInactive: Color,
    override val contentPrimaryInverseDefault: Color,
    override val contentPrimaryInverseInactive: Color,
    override val contentPrimaryRegularDefault: Color,
    override val contentPrimaryRegularInactive: Color,
    override val contentSecondaryInverseDefault: Color,
    override val contentSecondaryInverseInactive: Color,
    override val contentSecondaryRegularDefault: Color,
    override val contentSecondaryRegularInactive: Color,
    override val contentWhiteDefault: Color,
    override val contentWhiteInactive: Color,

    // Control ------------------------------------------------------------------------------------------------
    override val controlsActiveBackgroundDanger: Color,
    override val controlsActiveBackgroundSelected: Color,
    override val controlsActiveBackgroundUnselected: Color,
    override val controlsActiveBorderDanger: Color,
    override val controlsActiveBorderSelected: Color,
    override val controlsActiveBorderUnselected: Color,
    override val controlsActiveIndicatorCheckbox: Color,
    override val controlsActiveIndicatorRadio: Color,
    override val controlsInactiveBackgroundSelected: Color,
    override val controlsInactiveBackgroundUnselected: Color,
    override val controlsInactiveBorderDefault: Color,
    override val controlsInactiveIndicator: Color,

    // Dropdown Item ------------------------------------------------------------------------------------------------
    override val dropdownItemBackgroundDefault: Color,
    override val dropdownItemBackgroundHover: Color,
    override val dropdownItemBackgroundPressed: Color,
    override val dropdownItemContentActive: Color,
    override val dropdownItemContentDefault: Color,

    // Feedback ------------------------------------------------------------------------------------------------
    override val feedbackDangerContentDark: Color,
    override val feedbackDangerContentMedium: Color,
    override val feedbackDangerContentSubtle: Color,
    override val feedbackDangerLinkDefault: Color,
    override val feedbackDangerLinkHover: Color,
    override val feedbackDangerLinkPressed: Color,
    override val feedbackDangerSurfaceDefault: Color,
    override val feedbackDangerSurfaceHover: Color,
    override val feedbackDangerSurfacePressed: Color,
    override val feedbackInformationContentDark: Color,
    override val feedbackInformationContentMedium: Color,
    override val feedbackInformationContentSubtle: Color,
    override val feedbackInformationLinkDefault: Color,
    override val feedbackInformationLinkHover: Color,
    override val feedbackInformationLinkPressed: Color,
    override val feedbackInformationSurfaceDefault: Color,
    override val feedbackInformationSurfaceHover: Color,
    override val feedbackInformationSurfacePressed: Color,
    override val feedbackNeutralContentDark: Color,
    override val feedbackNeutralContentMedium: Color,
    override val feedbackNeutralContentSubtle: Color,
    override val feedbackNeutralLinkDefault: Color,
    override val feedbackNeutralLinkHover: Color,
    override val feedbackNeutralLinkPressed: Color,
    override val feedbackNeutralSurfaceDefault: Color,
    override val feedbackNeutralSurfaceHover: Color,
    override val feedbackNeutralSurfacePressed: Color,
    override val feedbackPromotionContentDark: Color,
    override val feedbackPromotionContentMedium: Color,
    override val feedbackPromotionContentSubtle: Color,
    override val feedbackPromotionLinkDefault: Color,
    override val feedbackPromotionLinkHover: Color,
    override val feedbackPromotionLinkPressed: Color,
    override val feedbackPromotionSurfaceDefault: Color,
    override val feedbackPromotionSurfaceHover: Color,
    override val feedbackPromotionSurfacePressed: Color,
    override val feedbackSuccessContentDark: Color,
    override val feedbackSuccessContentMedium: Color,
    override val feedbackSuccessContentSubtle: Color,
    override val feedbackSuccessLinkDefault: Color,
    override val feedbackSuccessLinkHover: Color,
    override val feedbackSuccessLinkPressed: Color,
    override val feedbackSuccessSurfaceDefault: Color,
    override val feedbackSuccessSurfaceHover: Color,
    override val feedbackSuccessSurfacePressed: Color,
    override val feedbackWarningContentDark: Color,
    override val feedbackWarningContentMedium: Color,
    override val feedbackWarningContentSubtle: Color,
    override val feedbackWarningLinkDefault: Color,
    override val feedbackWarningLinkHover: Color,
    override val feedbackWarningLinkPressed: Color,
    override val feedbackWarningSurfaceDefault: Color,
    override val feedbackWarningSurfaceHover: Color,
    override val feedbackWarningSurfacePressed: Color,

    // Icon Button ------------------------------------------------------------------------------------------------
    override val iconButtonStandardContainerBrandedBranded: Color,
    override val iconButtonStandardContainerBrandedInactive: Color,
    override val iconButtonStandardContainerFilledElevation: Color,
    override val iconButtonStandardContainerFilledInactive: Color,
    override val iconButtonStandardContainerOutlineBackground: Color,
) : NitroColors
