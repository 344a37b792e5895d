/*
 * Supplies a fixed palette for NitroColors in which backgrounds and surfaces are light and most
 * content is dark. Every token the interface declares is overridden with a constant Compose Color
 * built from a 0xAARRGGBB literal, plus two Float sizes for buttons. All values are read-only vals
 * set once at construction, so there is no shared mutable state and no required call order.
 * Callers simply read tokens. Many tokens repeat the same literal instead of referring to each
 * other, so editing one shade leaves its twins unchanged unless every copy is edited too.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * The class is internal, so code outside its module reaches it only through the NitroColors type.
 * Because each member uses override, a new token must first be declared on the interface before it
 * can be given a value here.
 */
internal class GGLightNitroColors : NitroColors {
    // Brand
    override val brandedDefault: Color = Color(0xFF0D0152)
    /**
     * Repeated as componentBlenderContentInactive, so the blender's inactive content matches this
     * token only while both literals agree.
     */
    override val brandedInactive: Color = Color(0xFF9B93D6)
    override val divider: Color = Color(0xFFE0E0E0)
    /**
     * Shares its value with feedbackNeutralSurfaceHover. The divider token above shares its value
     * with dropdownItemBackgroundPressed.
     */
    override val background: Color = Color(0xFFF7F7F7)
    override val backgroundSurface: Color = Color(0xFFFFFFFF)
    /**
     * Reused verbatim by brandStyleWeshopSurfaceDefault, brandStyleWeshopOutlineBorderDefault and
     * componentButtonWithBlenderSurfaceDefault.
     */
    override val weShopPrimaryGreen: Color = Color(0xFF46C850)
    override val weShopPrimaryNavy: Color = Color(0xFF0A1F44)
    override val brandedCustomerIdentity: Color = Color(0xFF0E6155)

    // Interaction
    override val interactionFocus: Color = Color(0xFF018BD3)
    /**
     * Press and hover are pure black with a partial alpha byte, so they act as overlays that
     * darken whatever lies beneath rather than as standalone fills. 0x66 is 102 of 255, about 40
     * percent, and 0x33 below is 51 of 255, about 20 percent. As a result, a press reads darker
     * than a hover on any surface.
     */
    override val interactionPress: Color = Color(0x66000000)
    override val interactionHover: Color = Color(0x33000000)

    // Brand styles - Primary
    override val brandStylePrimarySurfaceDefault: Color = Color(0xFF0D0152)
    override val brandStylePrimarySurfaceHover: Color = Color(0xFF2B22B3)
    override val brandStylePrimarySurfacePressed: Color = Color(0xFF323363)
    override val brandStylePrimaryContentDefault: Color = Color(0xFFFFFFFF)
    override val brandStylePrimaryContentHover: Color = Color(0xFFFFFFFF)
    override val brandStylePrimaryContentPressed: Color = Color(0xFFFFFFFF)
    override val brandStylePrimaryOutlineBorderDefault: Color = Color(0xFF0D0152)

    // Brand styles - Princess
    override val brandStylePrincessSurfaceDefault: Color = Color(0xFFEBBBD7)
    override val brandStylePrincessSurfaceHover: Color = Color(0xFFDDC1D3)
    override val brandStylePrincessSurfacePressed: Color = Color(0xFFDDC1D3)
    override val brandStylePrincessContentDefault: Color = Color(0xFF0D0152)
    override val brandStylePrincessContentHover: Color = Color(0xFF2B22B3)
    override val brandStylePrincessContentPressed: Color = Color(0xFF2B22B3)
    override val brandStylePrincessOutlineBorderDefault: Color = Color(0xFF0D0152)

    // Brand styles - Shop
    override val brandStyleWeshopSurfaceDefault: Color = Color(0xFF46C850)
    /**
     * Hover and pressed use different hues from the default surface, not darker versions of it.
     * componentButtonWithBlenderSurfaceHover repeats the hover literal.
     */
    override val brandStyleWeshopSurfaceHover: Color = Color(0xFF38A7E5)
    override val brandStyleWeshopSurfacePressed: Color = Color(0xFF009191)
    override val brandStyleWeshopContentDefault: Color = Color(0xFFFFFFFF)
    override val brandStyleWeshopContentHover: Color = Color(0xFFFFFFFF)
    override val brandStyleWeshopContentPressed: Color = Color(0xFFFFFFFF)
    override val brandStyleWeshopOutlineBorderDefault: Color = Color(0xFF46C850)

    // Brand styles - Text
    override val brandStyleTextHover: Color = Color(0xFF2B22B3)
    override val brandStyleTextPressed: Color = Color(0xFF323363)
    override val brandStyleTextDefault: Color = Color(0xFF0D0152)


    // Colors
    override val colorsOnSurfaceEmphasisBlue: Color = Color(0xFF00376D)
    override val colorsOnSurfaceEmphasisCobalt: Color = Color(0xFF2B309A)
    override val colorsOnSurfaceEmphasisGrass: Color = Color(0xFF005B2B)
    override val colorsOnSurfaceEmphasisGreen: Color = Color(0xFF124438)
    override val colorsOnSurfaceEmphasisOrange: Color = Color(0xFF622000)
    override val colorsOnSurfaceEmphasisPink: Color = Color(0xFF69002F)
    override val colorsOnSurfaceEmphasisPurple: Color = Color(0xFF500083)
    override val colorsOnSurfaceEmphasisRed: Color = Color(0xFF700000)
    override val colorsOnSurfaceEmphasisYellow: Color = Color(0xFF481B00)
    /**
     * The nine hues appear in the same order in all four color groups. Adding a hue to one group
     * leaves the others without it unless each group and NitroColors are extended together.
     */
    override val colorsOnSurfaceMutedBlue: Color = Color(0xFFC8D8E5)
    override val colorsOnSurfaceMutedCobalt: Color = Color(0xFFD0D0F1)
    override val colorsOnSurfaceMutedGrass: Color = Color(0xFFA3E5B7)
    override val colorsOnSurfaceMutedGreen: Color = Color(0xFFA4E2D3)
    override val colorsOnSurfaceMutedOrange: Color = Color(0xFFFFC99E)
    override val colorsOnSurfaceMutedPink: Color = Color(0xFFFFB3C0)
    override val colorsOnSurfaceMutedPurple: Color = Color(0xFFE5C8FF)
    override val colorsOnSurfaceMutedRed: Color = Color(0xFFFFB3A9)
    override val colorsOnSurfaceMutedYellow: Color = Color(0xFFFFD28D)
    override val colorsSurfaceEmphasisBlue: Color = Color(0xFF9DCDF6)
    override val colorsSurfaceEmphasisCobalt: Color = Color(0xFFC5C8F7)
    override val colorsSurfaceEmphasisGrass: Color = Color(0xFF7DDCA6)
    override val colorsSurfaceEmphasisGreen: Color = Color(0xFF8EDBCD)
    override val colorsSurfaceEmphasisOrange: Color = Color(0xFFF8C189)
    override val colorsSurfaceEmphasisPink: Color = Color(0xFFF8ABBA)
    override val colorsSurfaceEmphasisPurple: Color = Color(0xFFD9B3F3)
    override val colorsSurfaceEmphasisRed: Color = Color(0xFFFFAEA3)
    override val colorsSurfaceEmphasisYellow: Color = Color(0xFFFFC98D)
    /**
     * Muted surfaces double as feedback surface defaults, each as its own literal copy: Red equals
     * the danger default, Blue the information default, Purple the promotion default, Grass the
     * success default and Orange the warning default.
     */
    override val colorsSurfaceMutedBlue: Color = Color(0xFFE6EDF3)
    override val colorsSurfaceMutedCobalt: Color = Color(0xFFEEEDFF)
    override val colorsSurfaceMutedGrass: Color = Color(0xFFE0FBEF)
    override val colorsSurfaceMutedGreen: Color = Color(0xFFE5F9EF)
    override val colorsSurfaceMutedOrange: Color = Color(0xFFFFF2E2)
    override val colorsSurfaceMutedPink: Color = Color(0xFFFFEBEF)
    override val colorsSurfaceMutedPurple: Color = Color(0xFFF4EDFF)
    override val colorsSurfaceMutedRed: Color = Color(0xFFFFEDE5)
    override val colorsSurfaceMutedYellow: Color = Color(0xFFFFF4E7)

    // Component - Blender
    override val componentBlenderContentDefault: Color = Color(0xFF0D0152)
    override val componentBlenderContentInactive: Color = Color(0xFF9B93D6)

    // Component - Button
    override val componentButtonMobile: Float = 44f
    override val componentButtonWeb: Float = 40f

    // Component - ButtonWithBlender
    override val componentButtonWithBlenderContentDefault: Color = Color(0xFFFFFFFF)
    override val componentButtonWithBlenderContentInactive: Color = Color(0xFFFFFFFF)
    override val componentButtonWithBlenderSurfaceDefault: Color = Color(0xFF46C850)
    override val componentButtonWithBlenderSurfaceHover: Color = Color(0xFF38A7E5)
    override val componentButtonWithBlenderSurfaceInactive: Color = Color(0xFF0D0152)

    // Component - Chip
    override val chipButtonContentSelectedDark: Color = Color(0xFF005B2B)
    override val chipButtonContentSelectedLight: Color = Color(0xFFE0FBEF)
    override val chipButtonSurfaceSelectedDefault: Color = Color(0xFF005B2B)
    override val chipButtonSurfaceSelectedInactive: Color = Color(0xFF83A981)
    /**
     * This pressed selected surface is the same literal as chipToggableSurfaceSelectedPressed, so
     * both chip kinds show one shade when pressed.
     */
    override val chipButtonSurfaceSelectedPressed: Color = Color(0xFF003E1D)
    override val chipButtonSurfaceUnselectedDefault: Color = Color(0xFFE0FBEF)
    override val chipButtonSurfaceUnselectedInactive: Color = Color(0xFFE0FBEF)
    override val chipButtonSurfaceUnselectedPressed: Color = Color(0xFFB0DBAF)
    override val chipToggableContentSelectedDark: Color = Color(0xFF005B2B)
    override val chipToggableContentSelectedLight: Color = Color(0xFFC6EBC8)
    override val chipToggableContentSelectedInactive: Color = Color(0xFF7C9979)
    override val chipToggableContentUnselectedDefault: Color = Color(0xFF005B2B)
    override val chipToggableContentUnselectedInactive: Color = Color(0xFFC3C9C3)
    override val chipToggableSurfaceSelectedDefault: Color = Color(0xFF005B2B)
    override val chipToggableSurfaceSelectedInactive: Color = Color(0xFF7C9979)
    override val chipToggableSurfaceSelectedPressed: Color = Color(0xFF003E1D)
    /**
     * Unlike the button chip, the toggable chip's unselected default surface is opaque white. Its
     * unselected pressed surface reuses the button chip's unselected default literal.
     */
    override val chipToggableSurfaceUnselectedDefault: Color = Color(0xFFFFFFFF)
    override val chipToggableSurfaceUnselectedInactive: Color = Color(0xFFEEEEEE)
    override val chipToggableSurfaceUnselectedPressed: Color = Color(0xFFE0FBEF)

    // Component - DropList
    override val componentDroplistContentDefault: Color = Color(0xFF656565)
    override val componentDroplistContentInactive: Color = Color(0xFFCFCFCF)

    // Component - Icon Button
    override val iconButtonStandardContentActive: Color = Color(0xFF000000)
    override val iconButtonStandardContentBrandedBranded: Color = Color(0xFFFFFFFF)
    override val iconButtonStandardContentBrandedInactive: Color = Color(0xFFFFFFFF)
    override val iconButtonStandardContentDangerDefault: Color = Color(0xFFA8000B)
    override val iconButtonStandardContentDangerInactive: Color = Color(0xFFA8000B)
    override val iconButtonStandardContentDefault: Color = Color(0xFF000000)
    override val iconButtonStandardContentInactive: Color = Color(0xFFC5C5C5)
    /**
     * Container tokens with an alpha byte below 0xFF blend with the surface behind them. 0x1A is
     * 26 of 255, about 10 percent, and 0x0F on the elevation tokens is 15 of 255, about 6 percent.
     */
    override val iconButtonStandardContainerBrandedBranded: Color = Color(0x1A000000)
    override val iconButtonStandardContainerBrandedInactive: Color = Color(0xFF706C8A)
    /**
     * An all-zero ARGB value is fully transparent, so the default and inactive containers draw
     * nothing and the background shows through.
     */
    override val iconButtonStandardContainerDefault: Color = Color(0x00000000)
    /**
     * This is a roughly 10 percent tint, while the inactive variant below is opaque. The inactive
     * container therefore covers what lies beneath, but the default one lets it show through.
     */
    override val iconButtonStandardContainerDisabledDefault: Color = Color(0x1AD32939)
    override val iconButtonStandardContainerDisabledInactive: Color = Color(0xFFEFCCCF)
    override val iconButtonStandardContainerElevation: Color = Color(0x0F000000)
    override val iconButtonStandardContainerFilledElevation: Color = Color(0x0F000000)
    override val iconButtonStandardContainerFilledInactive: Color = Color(0xFFC5C5C5)
    override val iconButtonStandardContainerInactive: Color = Color(0x00000000)
    override val iconButtonStandardContainerOutlineBackground: Color = Color(0xFFC5C5C5)
    override val iconButtonStandardContainerSecondaryDefault: Color = Color(0xFF000000)
    override val iconButtonStandardContainerSecondaryInactive: Color = Color(0xFFC5C5C5)

    // Content - Primary
    override val contentPrimaryInverseDefault: Color = Color(0xFFFFFFFF)
    override val contentPrimaryInverseInactive: Color = Color(0xFFEFEFEF)
    override val contentPrimaryRegularDefault: Color = Color(0xFF000000)
    override val contentPrimaryRegularInactive: Color = Color(0xFFC5C5C5)

    // Content - Secondary
    override val contentSecondaryInverseDefault: Color = Color(0xFFFFFFFF)
    override val contentSecondaryInverseInactive: Color = Color(0xFFEFEFEF)
    override val contentSecondaryRegularDefault: Color = Color(0xFF646464)
    override val contentSecondaryRegularInactive: Color = Color(0xFFCBCBCB)

    // Content - Black
    override val contentBlackDefault: Color = Color(0xFF000000)
    override val contentBlackInactive: Color = Color(0xFFBEBEBE)

    // Content - White
    override val contentWhiteDefault: Color = Color(0xFFFFFFFF)
    override val contentWhiteInactive: Color = Color(0xFFFFFFFF)

    // Feedback - Danger
    override val feedbackDangerSurfaceDefault: Color = Color(0xFFFFEDE5)
    override val feedbackDangerSurfaceHover: Color = Color(0xFFFFE5D6)
    override val feedbackDangerSurfacePressed: Color = Color(0xFFFFD8C6)
    override val feedbackDangerContentDark: Color = Color(0xFF700000)
    override val feedbackDangerContentMedium: Color = Color(0xFFE21414)
    override val feedbackDangerContentSubtle: Color = Color(0xFFEB4848)
    override val feedbackDangerLinkDefault: Color = Color(0xFF80032D)
    override val feedbackDangerLinkHover: Color = Color(0xFFE21414)
    override val feedbackDangerLinkPressed: Color = Color(0xFFC50010)

    // Feedback - Information
    override val feedbackInformationSurfaceDefault: Color = Color(0xFFE6EDF3)
    override val feedbackInformationSurfaceHover: Color = Color(0xFFDEE9F4)
    override val feedbackInformationSurfacePressed: Color = Color(0xFFD8E8F5)
    override val feedbackInformationContentDark: Color = Color(0xFF00376D)
    override val feedbackInformationContentMedium: Color = Color(0xFF00499A)
    override val feedbackInformationContentSubtle: Color = Color(0xFF1665C4)
    override val feedbackInformationLinkDefault: Color = Color(0xFF006DB0)
    override val feedbackInformationLinkHover: Color = Color(0xFF003960)
    override val feedbackInformationLinkPressed: Color = Color(0xFF00345B)

    // Feedback - Neutral
    override val feedbackNeutralSurfaceDefault: Color = Color(0xFFFEFEFE)
    override val feedbackNeutralSurfaceHover: Color = Color(0xFFF7F7F7)
    override val feedbackNeutralSurfacePressed: Color = Color(0xFFEEEEEE)
    override val feedbackNeutralContentDark: Color = Color(0xFF161616)
    override val feedbackNeutralContentMedium: Color = Color(0xFF616161)
    override val feedbackNeutralContentSubtle: Color = Color(0xFFA1A1A1)
    override val feedbackNeutralLinkDefault: Color = Color(0xFF3F3F3F)
    override val feedbackNeutralLinkHover: Color = Color(0xFF000000)
    override val feedbackNeutralLinkPressed: Color = Color(0xFF000000)

    // Feedback - Promotion
    override val feedbackPromotionSurfaceDefault: Color = Color(0xFFF4EDFF)
    override val feedbackPromotionSurfaceHover: Color = Color(0xFFECE3FF)
    override val feedbackPromotionSurfacePressed: Color = Color(0xFFE3D7FF)
    override val feedbackPromotionContentDark: Color = Color(0xFF2B009C)
    override val feedbackPromotionContentMedium: Color = Color(0xFF5400AF)
    override val feedbackPromotionContentSubtle: Color = Color(0xFF7642BD)
    override val feedbackPromotionLinkDefault: Color = Color(0xFF4E00A6)
    override val feedbackPromotionLinkHover: Color = Color(0xFF28005F)
    override val feedbackPromotionLinkPressed: Color = Color(0xFF280061)

    // Feedback - Success
    override val feedbackSuccessSurfaceDefault: Color = Color(0xFFE0FBEF)
    override val feedbackSuccessSurfaceHover: Color = Color(0xFFD3F5E3)
    override val feedbackSuccessSurfacePressed: Color = Color(0xFFC4EED5)
    override val feedbackSuccessContentDark: Color = Color(0xFF005B2B)
    override val feedbackSuccessContentMedium: Color = Color(0xFF37A25E)
    override val feedbackSuccessContentSubtle: Color = Color(0xFF65C47C)
    override val feedbackSuccessLinkDefault: Color = Color(0xFF006321)
    override val feedbackSuccessLinkHover: Color = Color(0xFF003915)
    override val feedbackSuccessLinkPressed: Color = Color(0xFF003917)

    // Feedback - Warning
    override val feedbackWarningSurfaceDefault: Color = Color(0xFFFFF2E2)
    override val feedbackWarningSurfaceHover: Color = Color(0xFFFFEAD2)
    override val feedbackWarningSurfacePressed: Color = Color(0xFFFFE0BF)
    override val feedbackWarningContentDark: Color = Color(0xFF622000)
    override val feedbackWarningContentMedium: Color = Color(0xFFB54708)
    override val feedbackWarningContentSubtle: Color = Color(0xFFE07B1F)
    override val feedbackWarningLinkDefault: Color = Color(0xFF8A3A00)
    override val feedbackWarningLinkHover: Color = Color(0xFF4F2000)
    override val feedbackWarningLinkPressed: Color = Color(0xFF4A1E00)



    // Danger
    override val controlsActiveBackgroundDanger: Color = Color(0xFFB11913)
    override val controlsActiveBorderDanger: Color = Color(0xFF8E0B07)

    // Controls Secondary
    override val controlsActiveBackgroundSelected: Color = Color(0xFF000000)
    override val controlsActiveBackgroundUnselected: Color = Color(0xFFFFFFFF)
    override val controlsActiveBorderSelected: Color = Color(0xFF000000)
    override val controlsActiveBorderUnselected: Color = Color(0xFF000000)
    override val controlsInactiveBackgroundSelected: Color = Color(0xFFCBCBCB)
    override val controlsInactiveBackgroundUnselected: Color = Color(0xFFFFFFFF)
    override val controlsInactiveBorderDefault: Color = Color(0xFFCFCFCF)

    // Control Indicator
    override val controlsActiveIndicatorCheckbox: Color = Color(0xFFFFFFFF)
    override val controlsActiveIndicatorRadio: Color = Color(0xFFFFFFFF)
    override val controlsInactiveIndicator: Color = Color(0xFFEFEFEF)

    // Dropdown Item
    override val dropdownItemBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val dropdownItemBackgroundHover: Color = Color(0xFFEBEBEB)
    override val dropdownItemBackgroundPressed: Color = Color(0xFFE0E0E0)
    override val dropdownItemContentActive: Color = Color(0xFF7A7A7A)
    override val dropdownItemContentDefault: Color = Color(0xFF000000)
}
