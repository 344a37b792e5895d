/*
 * Provides a light set of Compose Color tokens that satisfies the NitroColors contract, with one
 * read-only property for each token the interface asks for. The class has no methods and no shared
 * mutable state: callers hold it as a NitroColors and read single tokens by name. Tokens come in
 * regular families, such as control parts split by active or inactive state, a hue palette with
 * four tokens per hue, and feedback categories with nine tokens each. Since every member is an
 * override, adding or renaming a token in NitroColors means changing this class in step, or it
 * stops compiling.
 */
package com.pelverix.nitro.ktm

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Compose reads this stability marker when it decides whether composables that take this object as
 * a parameter can skip recomposition, and it works best while every member stays a read-only val.
 */
@StabilityInferred(parameters = 1)
class KTMLightNitroColors : NitroColors {
    /**
     * Control tokens are split first by active or inactive state, then by part (background,
     * border), then by role. The active side has a danger variant that the inactive side lacks, so
     * the two halves are not symmetric.
     */
    override val chipToggableContentUnselectedInactive: Color
    override val controlsActiveBackgroundDanger: Color
    override val controlsActiveBackgroundSelected: Color
    override val controlsActiveBackgroundUnselected: Color
    override val controlsActiveBorderDanger: Color
    override val controlsActiveBorderSelected: Color
    override val controlsActiveBorderUnselected: Color
    override val controlsInactiveBackgroundSelected: Color
    override val controlsInactiveBackgroundUnselected: Color
    override val controlsInactiveBorderDefault: Color
    /**
     * Indicator tokens have separate active colors for checkbox and radio but only one shared
     * inactive color for both.
     */
    override val controlsActiveIndicatorCheckbox: Color
    override val controlsActiveIndicatorRadio: Color
    override val controlsInactiveIndicator: Color
    /**
     * Content tokens form Default and Inactive pairs for black, white, and the regular and inverse
     * forms of primary and secondary, which gives 12 values.
     */
    override val contentBlackDefault: Color
    override val contentBlackInactive: Color
    override val contentPrimaryInverseDefault: Color
    override val contentPrimaryInverseInactive: Color
    override val contentPrimaryRegularDefault: Color
    override val contentPrimaryRegularInactive: Color
    override val contentSecondaryInverseDefault: Color
    override val contentSecondaryInverseInactive: Color
    override val contentSecondaryRegularDefault: Color
    override val contentSecondaryRegularInactive: Color
    override val contentWhiteDefault: Color
    override val contentWhiteInactive: Color
    /**
     * Dropdown item background has three interaction states (default, hover, pressed), while its
     * content has only two (active, default), so the two sets cannot be indexed by one shared
     * state.
     */
    override val dropdownItemBackgroundDefault: Color
    override val dropdownItemBackgroundHover: Color
    override val dropdownItemBackgroundPressed: Color
    override val dropdownItemContentActive: Color
    override val dropdownItemContentDefault: Color
    /**
     * Icon button container tokens cover branded, filled and outline styles, but each style has
     * its own set of slots rather than one common set of states.
     */
    override val iconButtonStandardContainerBrandedInactive: Color
    override val iconButtonStandardContainerBrandedBranded: Color
    override val iconButtonStandardContainerFilledInactive: Color
    override val iconButtonStandardContainerFilledElevation: Color
    override val iconButtonStandardContainerOutlineBackground: Color

    /**
     * Each palette hue has exactly four tokens: surface and on-surface, each in muted and emphasis
     * form. There are nine hues here, red through cobalt, which gives 36 values. A new hue needs
     * all four.
     */
    override val colorsSurfaceMutedRed: Color
    override val colorsSurfaceEmphasisRed: Color
    override val colorsOnSurfaceMutedRed: Color
    override val colorsOnSurfaceEmphasisRed: Color

    override val colorsSurfaceMutedOrange: Color
    override val colorsSurfaceEmphasisOrange: Color
    override val colorsOnSurfaceMutedOrange: Color
    override val colorsOnSurfaceEmphasisOrange: Color

    override val colorsSurfaceMutedYellow: Color
    override val colorsSurfaceEmphasisYellow: Color
    override val colorsOnSurfaceMutedYellow: Color
    override val colorsOnSurfaceEmphasisYellow: Color

    override val colorsSurfaceMutedGreen: Color
    override val colorsSurfaceEmphasisGreen: Color
    override val colorsOnSurfaceMutedGreen: Color
    override val colorsOnSurfaceEmphasisGreen: Color

    override val colorsSurfaceMutedGrass: Color
    override val colorsSurfaceEmphasisGrass: Color
    override val colorsOnSurfaceMutedGrass: Color
    override val colorsOnSurfaceEmphasisGrass: Color

    override val colorsSurfaceMutedBlue: Color
    override val colorsSurfaceEmphasisBlue: Color
    override val colorsOnSurfaceMutedBlue: Color
    override val colorsOnSurfaceEmphasisBlue: Color

    override val colorsSurfaceMutedPurple: Color
    override val colorsSurfaceEmphasisPurple: Color
    override val colorsOnSurfaceMutedPurple: Color
    override val colorsOnSurfaceEmphasisPurple: Color

    override val colorsSurfaceMutedPink: Color
    override val colorsSurfaceEmphasisPink: Color
    override val colorsOnSurfaceMutedPink: Color
    override val colorsOnSurfaceEmphasisPink: Color

    override val colorsSurfaceMutedCobalt: Color
    override val colorsSurfaceEmphasisCobalt: Color
    override val colorsOnSurfaceMutedCobalt: Color
    override val colorsOnSurfaceEmphasisCobalt: Color

    /**
     * Each feedback category holds nine tokens: content in dark, medium and subtle, then link and
     * surface in default, hover and pressed. Six categories give 54 values.
     */
    override val feedbackDangerContentDark: Color
    override val feedbackDangerContentMedium: Color
    override val feedbackDangerContentSubtle: Color
    override val feedbackDangerLinkDefault: Color
    override val feedbackDangerLinkHover: Color
    override val feedbackDangerLinkPressed: Color
    override val feedbackDangerSurfaceDefault: Color
    override val feedbackDangerSurfaceHover: Color
    override val feedbackDangerSurfacePressed: Color

    /**
     * Information follows the same nine-token layout as danger.
     */
    override val feedbackInformationContentDark: Color
    override val feedbackInformationContentMedium: Color
    override val feedbackInformationContentSubtle: Color
    override val feedbackInformationLinkDefault: Color
    override val feedbackInformationLinkHover: Color
    override val feedbackInformationLinkPressed: Color
    override val feedbackInformationSurfaceDefault: Color
    override val feedbackInformationSurfaceHover: Color
    override val feedbackInformationSurfacePressed: Color

    /**
     * Neutral uses the same nine-token layout.
     */
    override val feedbackNeutralContentDark: Color
    override val feedbackNeutralContentMedium: Color
    override val feedbackNeutralContentSubtle: Color
    override val feedbackNeutralLinkDefault: Color
    override val feedbackNeutralLinkHover: Color
    override val feedbackNeutralLinkPressed: Color
    override val feedbackNeutralSurfaceDefault: Color
    override val feedbackNeutralSurfaceHover: Color
    override val feedbackNeutralSurfacePressed: Color

    /**
     * Promotion uses the same nine-token layout.
     */
    override val feedbackPromotionContentDark: Color
    override val feedbackPromotionContentMedium: Color
    override val feedbackPromotionContentSubtle: Color
    override val feedbackPromotionLinkDefault: Color
    override val feedbackPromotionLinkHover: Color
    override val feedbackPromotionLinkPressed: Color
    override val feedbackPromotionSurfaceDefault: Color
    override val feedbackPromotionSurfaceHover: Color
    override val feedbackPromotionSurfacePressed: Color

    /**
     * Success uses the same nine-token layout.
     */
    override val feedbackSuccessContentDark: Color
    override val feedbackSuccessContentMedium: Color
    override val feedbackSuccessContentSubtle: Color
    override val feedbackSuccessLinkDefault: Color
    override val feedbackSuccessLinkHover: Color
    override val feedbackSuccessLinkPressed: Color
    override val feedbackSuccessSurfaceDefault: Color
    override val feedbackSuccessSurfaceHover: Color
    override val feedbackSuccessSurfacePressed: Color

    /**
     * Warning is the last category and completes 54 feedback values, which brings the class to 125
     * overrides in all.
     */
    override val feedbackWarningContentDark: Color
    override val feedbackWarningContentMedium: Color
    override val feedbackWarningContentSubtle: Color
    override val feedbackWarningLinkDefault: Color
    override val feedbackWarningLinkHover: Color
    override val feedbackWarningLinkPressed: Color
    override val feedbackWarningSurfaceDefault: Color
    override val feedbackWarningSurfaceHover: Color
    override val feedbackWarningSurfacePressed: Color
}
