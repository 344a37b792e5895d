/*
 * Supplies a NitroColors palette as read-only Compose Color properties, one for each colour role
 * the interface declares: accessibility focus, inactive backgrounds, bottom sheets, brand tokens,
 * several button families, callouts and chips. Styling code reads these through the NitroColors
 * type. A screen therefore takes on this palette just by being handed an instance of this class,
 * and swapping palettes means handing it another implementation. Nothing here holds mutable state
 * or depends on call order, because every property is a val.
 */
package com.pelverix.nitro.hqv

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Every member carries override, so each name and its Color type must match a member of
 * NitroColors. Renaming or retyping one here stops compilation instead of quietly adding a new
 * colour.
 */
class HQVLightNitroColors : NitroColors {

    /**
     * Names read as component, then part, then state. For example, buttonPrimaryBackgroundPressed
     * splits into button, Primary, Background and Pressed.
     */
    override val accessibilityFocusOnSurface: Color

    override val accessibilityFocusSurface: Color

    override val assistFocus: Color

    override val assistRequired: Color

    override val backgroundInactive: Color

    /**
     * The bottom sheet has three separate roles (background, content and handle), so the handle
     * can be coloured apart from the sheet's body.
     */
    override val bottomsheetBackground: Color

    override val bottomsheetContent: Color

    override val bottomsheetHandle: Color

    /**
     * The brand background roles come in variants: adapted, contrast and plain. The contrast group
     * has steps at opacity 5, 10 and 15 as well as opaque and transparent, so each step needs its
     * own value.
     */
    override val brandBackgroundAdaptedOpaque: Color

    override val brandBackgroundAdaptedTransparent: Color

    override val brandBackgroundBranded: Color

    override val brandBackgroundContrastOpacity10: Color

    override val brandBackgroundContrastOpacity15: Color

    override val brandBackgroundContrastOpacity5: Color

    override val brandBackgroundContrastOpaque: Color

    override val brandBackgroundContrastTransparent: Color

    override val brandBackgroundDefault: Color

    override val brandBackgroundSecondary: Color

    override val brandBackgroundWhite: Color

    /**
     * Brand borders and brand surfaces share the same four states: default, hover, pressed and
     * inactive. A change to one state usually has a counterpart in the other group.
     */
    override val brandBorderDefault: Color

    override val brandBorderHover: Color

    override val brandBorderInactive: Color

    override val brandBorderPressed: Color

    override val brandPrimaryDefault: Color

    /**
     * Moded primary colours carry interaction states, while the tonal pair below carries only
     * default and inactive.
     */
    override val brandPrimaryModedDefault: Color

    override val brandPrimaryModedHovered: Color

    override val brandPrimaryModedInactive: Color

    override val brandPrimaryModedPressed: Color

    override val brandPrimaryTonalDefault: Color

    override val brandPrimaryTonalInactive: Color

    override val brandSurfaceDefault: Color

    override val brandSurfaceHover: Color

    override val brandSurfaceInactive: Color

    override val brandSurfacePressed: Color

    /**
     * The danger, primary, secondary and tertiary button families each give four background states
     * but only two content states. Text and icons switch only between default and inactive.
     */
    override val buttonDangerBackgroundDefault: Color

    override val buttonDangerBackgroundHover: Color

    override val buttonDangerBackgroundInactive: Color

    override val buttonDangerBackgroundPressed: Color

    override val buttonDangerContentDefault: Color

    override val buttonDangerContentInactive: Color

    override val buttonPrimaryBackgroundDefault: Color

    override val buttonPrimaryBackgroundHover: Color

    override val buttonPrimaryBackgroundInactive: Color

    override val buttonPrimaryBackgroundPressed: Color

    override val buttonPrimaryContentDefault: Color

    override val buttonPrimaryContentInactive: Color

    override val buttonSecondaryBackgroundDefault: Color

    override val buttonSecondaryBackgroundHover: Color

    override val buttonSecondaryBackgroundInactive: Color

    override val buttonSecondaryBackgroundPressed: Color

    override val buttonSecondaryContentDefault: Color

    override val buttonSecondaryContentInactive: Color

    /**
     * Standard buttons split into container and content colours per style: branded, filled,
     * outline, text and tonal. The outline container has separate background and border roles.
     */
    override val buttonStandardContainerBrandedBranded: Color

    override val buttonStandardContainerBrandedElevation: Color

    override val buttonStandardContainerBrandedInactive: Color

    override val buttonStandardContainerFilledElevation: Color

    override val buttonStandardContainerFilledInactive: Color

    override val buttonStandardContainerOutlineBackground: Color

    override val buttonStandardContainerOutlineBorder: Color

    override val buttonStandardContainerTextBackground: Color

    override val buttonStandardContainerTonalActive: Color

    override val buttonStandardContainerTonalInactive: Color

    override val buttonStandardContentBrandedActive: Color

    override val buttonStandardContentBrandedInactive: Color

    override val buttonStandardContentFilledActive: Color

    override val buttonStandardContentFilledInactive: Color

    override val buttonStandardContentOutlineActive: Color

    override val buttonStandardContentOutlineInactive: Color

    override val buttonStandardContentTextActive: Color

    override val buttonStandardContentTextInactive: Color

    override val buttonStandardContentTonalActive: Color

    override val buttonStandardContentTonalInactive: Color

    override val buttonTertiaryBackgroundDefault: Color

    override val buttonTertiaryBackgroundHover: Color

    override val buttonTertiaryBackgroundInactive: Color

    override val buttonTertiaryBackgroundPressed: Color

    override val buttonTertiaryContentDefault: Color

    override val buttonTertiaryContentInactive: Color

    /**
     * Toggable buttons add selected and unselected states alongside inactive, for both container
     * and content. There are four styles: filled, outline, standard and tonal.
     */
    override val buttonToggableContainerFilledInactive: Color

    override val buttonToggableContainerFilledSelected: Color

    override val buttonToggableContainerFilledUnselected: Color

    override val buttonToggableContainerOutlineBorder: Color

    override val buttonToggableContainerOutlineSelected: Color

    override val buttonToggableContainerOutlineUnselected: Color

    override val buttonToggableContainerStandardInactive: Color

    override val buttonToggableContainerStandardSelected: Color

    override val buttonToggableContainerStandardUnselected: Color

    override val buttonToggableContainerTonalInactive: Color

    override val buttonToggableContainerTonalSelected: Color

    override val buttonToggableContainerTonalUnselected: Color

    override val buttonToggableContentFilledInactive: Color

    override val buttonToggableContentFilledSelected: Color

    override val buttonToggableContentFilledUnselected: Color

    override val buttonToggableContentOutlineInactive: Color

    override val buttonToggableContentOutlineSelected: Color

    override val buttonToggableContentOutlineUnselected: Color

    override val buttonToggableContentStandardInactive: Color

    override val buttonToggableContentStandardSelected: Color

    override val buttonToggableContentStandardUnselected: Color

    override val buttonToggableContentTonalInactive: Color

    override val buttonToggableContentTonalSelected: Color

    override val buttonToggableContentTonalUnselected: Color

    /**
     * Callouts pair one background with one content colour for each tone: danger, information,
     * neutral, promotion, success and warning.
     */
    override val calloutDangerBackground: Color

    override val calloutDangerContent: Color

    override val calloutInformationBackground: Color

    override val calloutInformationContent: Color

    override val calloutNeutralBackground: Color

    override val calloutNeutralContent: Color

    override val calloutPromotionBackground: Color

    override val calloutPromotionContent: Color

    override val calloutSuccessBackground: Color

    override val calloutSuccessContent: Color

    override val calloutWarningBackground: Color

    override val calloutWarningContent: Color

    /**
     * Selectable chips cross selected or unselected with default or inactive, for both background
     * and content.
     */
    override val chipSelectableBackgroundSelectedDefault: Color

    override val chipSelectableBackgroundSelectedInactive: Color

    override val chipSelectableBackgroundUnselectedDefault: Color

    override val chipSelectableBackgroundUnselectedInactive: Color

    override val chipSelectableContentSelectedDefault: Color

    override val chipSelectableContentSelectedInactive: Color

    override val chipSelectableContentUnselectedDefault: Color

    override val chipSelectableContentUnselectedInactive: Color

    /**
     * Toggable chips use the same selected, unselected, default and inactive pattern as selectable
     * chips, but through their own properties, so the two chip kinds can be coloured
     * independently.
     */
    override val chipToggableBackgroundSelectedDefault: Color

    override val chipToggableBackgroundSelectedInactive: Color

    override val chipToggableBackgroundUnselectedDefault: Color

    override val chipToggableBackgroundUnselectedInactive: Color

    override val chipToggableContentSelectedDefault: Color

    override val chipToggableContentSelectedInactive: Color

    override val chipToggableContentUnselectedDefault: Color

}
