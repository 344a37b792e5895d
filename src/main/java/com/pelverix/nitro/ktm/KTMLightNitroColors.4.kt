/*
 * Holds one fixed palette of Compose Color values behind the NitroColors interface. Each color
 * arrives as a constructor argument and is returned unchanged by the read-only override of the
 * same name. Nothing here is computed, blended, defaulted or checked, so readers always see
 * exactly what the single constructor call supplied, for the whole life of the instance. Data
 * flows one way, from 129 parameters into 129 vals in the same order, with no mutable state and no
 * call order beyond building the object once.
 */
package com.pelverix.nitro.ktm

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Internal, so only code in the same module can construct it. Every parameter is required and none
 * has a default. Because all 129 share the type Color, the compiler cannot catch two arguments
 * given in the wrong order: passing brandBorderInactive's color where brandBorderHover belongs
 * compiles and silently swaps the two, so callers should use named arguments. The parameters are
 * plain constructor parameters, not vals, so only the body declarations below become properties
 * and implement the interface.
 */
internal class KTMLightNitroColors(
    accessibilityFocusOnSurface: Color,
    accessibilityFocusSurface: Color,
    assistFocus: Color,
    assistRequired: Color,
    backgroundInactive: Color,
    bottomsheetBackground: Color,
    bottomsheetContent: Color,
    bottomsheetHandle: Color,
    brandBackgroundAdaptedOpaque: Color,
    brandBackgroundAdaptedTransparent: Color,
    brandBackgroundBranded: Color,
    brandBackgroundContrastOpacity10: Color,
    brandBackgroundContrastOpacity15: Color,
    brandBackgroundContrastOpacity5: Color,
    brandBackgroundContrastOpaque: Color,
    brandBackgroundContrastTransparent: Color,
    brandBackgroundDefault: Color,
    brandBackgroundSecondary: Color,
    brandBackgroundWhite: Color,
    brandBorderDefault: Color,
    brandBorderHover: Color,
    brandBorderInactive: Color,
    brandBorderPressed: Color,
    brandPrimaryDefault: Color,
    brandPrimaryModedDefault: Color,
    brandPrimaryModedHovered: Color,
    brandPrimaryModedInactive: Color,
    brandPrimaryModedPressed: Color,
    brandPrimaryTonalDefault: Color,
    brandPrimaryTonalInactive: Color,
    brandSurfaceDefault: Color,
    brandSurfaceHover: Color,
    brandSurfaceInactive: Color,
    brandSurfacePressed: Color,
    buttonDangerBackgroundDefault: Color,
    buttonDangerBackgroundHover: Color,
    buttonDangerBackgroundInactive: Color,
    buttonDangerBackgroundPressed: Color,
    buttonDangerContentDefault: Color,
    buttonDangerContentInactive: Color,
    buttonPrimaryBackgroundDefault: Color,
    buttonPrimaryBackgroundHover: Color,
    buttonPrimaryBackgroundInactive: Color,
    buttonPrimaryBackgroundPressed: Color,
    buttonPrimaryContentDefault: Color,
    buttonPrimaryContentInactive: Color,
    buttonSecondaryBackgroundDefault: Color,
    buttonSecondaryBackgroundHover: Color,
    buttonSecondaryBackgroundInactive: Color,
    buttonSecondaryBackgroundPressed: Color,
    buttonSecondaryContentDefault: Color,
    buttonSecondaryContentInactive: Color,
    buttonStandardContainerBrandedBranded: Color,
    buttonStandardContainerBrandedElevation: Color,
    buttonStandardContainerBrandedInactive: Color,
    buttonStandardContainerFilledElevation: Color,
    buttonStandardContainerFilledInactive: Color,
    buttonStandardContainerOutlineBackground: Color,
    buttonStandardContainerOutlineBorder: Color,
    buttonStandardContainerTextBackground: Color,
    buttonStandardContainerTonalActive: Color,
    buttonStandardContainerTonalInactive: Color,
    buttonStandardContentBrandedActive: Color,
    buttonStandardContentBrandedInactive: Color,
    buttonStandardContentFilledActive: Color,
    buttonStandardContentFilledInactive: Color,
    buttonStandardContentOutlineActive: Color,
    buttonStandardContentOutlineInactive: Color,
    buttonStandardContentTextActive: Color,
    buttonStandardContentTextInactive: Color,
    buttonStandardContentTonalActive: Color,
    buttonStandardContentTonalInactive: Color,
    buttonTertiaryBackgroundDefault: Color,
    buttonTertiaryBackgroundHover: Color,
    buttonTertiaryBackgroundInactive: Color,
    buttonTertiaryBackgroundPressed: Color,
    buttonTertiaryContentDefault: Color,
    buttonTertiaryContentInactive: Color,
    buttonToggableContainerFilledInactive: Color,
    buttonToggableContainerFilledSelected: Color,
    buttonToggableContainerFilledUnselected: Color,
    buttonToggableContainerOutlineBorder: Color,
    buttonToggableContainerOutlineSelected: Color,
    buttonToggableContainerOutlineUnselected: Color,
    buttonToggableContainerStandardInactive: Color,
    buttonToggableContainerStandardSelected: Color,
    buttonToggableContainerStandardUnselected: Color,
    buttonToggableContainerTonalInactive: Color,
    buttonToggableContainerTonalSelected: Color,
    buttonToggableContainerTonalUnselected: Color,
    buttonToggableContentFilledInactive: Color,
    buttonToggableContentFilledSelected: Color,
    buttonToggableContentFilledUnselected: Color,
    buttonToggableContentOutlineInactive: Color,
    buttonToggableContentOutlineSelected: Color,
    buttonToggableContentOutlineUnselected: Color,
    buttonToggableContentStandardInactive: Color,
    buttonToggableContentStandardSelected: Color,
    buttonToggableContentStandardUnselected: Color,
    buttonToggableContentTonalInactive: Color,
    buttonToggableContentTonalSelected: Color,
    buttonToggableContentTonalUnselected: Color,
    calloutDangerBackground: Color,
    calloutDangerContent: Color,
    calloutInformationBackground: Color,
    calloutInformationContent: Color,
    calloutNeutralBackground: Color,
    calloutNeutralContent: Color,
    calloutPromotionBackground: Color,
    calloutPromotionContent: Color,
    calloutSuccessBackground: Color,
    calloutSuccessContent: Color,
    calloutWarningBackground: Color,
    calloutWarningContent: Color,
    chipSelectableBackgroundSelectedDefault: Color,
    chipSelectableBackgroundSelectedInactive: Color,
    chipSelectableBackgroundUnselectedDefault: Color,
    chipSelectableBackgroundUnselectedInactive: Color,
    chipSelectableContentSelectedDefault: Color,
    chipSelectableContentSelectedInactive: Color,
    chipSelectableContentUnselectedDefault: Color,
    chipSelectableContentUnselectedInactive: Color,
    chipToggableBackgroundSelectedDefault: Color,
    chipToggableBackgroundSelectedInactive: Color,
    chipToggableBackgroundUnselectedDefault: Color,
    chipToggableBackgroundUnselectedInactive: Color,
    chipToggableContentSelectedDefault: Color,
    chipToggableContentSelectedInactive: Color,
    chipToggableContentUnselectedDefault: Color,
) : NitroColors {
    // Inside a property initializer the bare name resolves to the constructor parameter, not to
    // the property being declared. So this copies the argument into a backing field once, with no
    // recursion. The generated getter returns that stored value on every read, and no later
    // assignment is possible.
    override val accessibilityFocusOnSurface: Color = accessibilityFocusOnSurface
    // The class declares no equals or hashCode, so instances compare by identity. Two instances
    // built from identical arguments are unequal, and code that compares palettes must compare
    // individual properties or reuse one instance.
    override val accessibilityFocusSurface: Color = accessibilityFocusSurface
    // The assist pair and the two accessibility focus values above are independent arguments. No
    // value here is derived from another, so changing one at the call site never shifts its
    // neighbours.
    override val assistFocus: Color = assistFocus
    override val assistRequired: Color = assistRequired
    // A single inactive background sits outside every component family. Component-specific
    // inactive values such as buttonPrimaryBackgroundInactive are separate arguments and are not
    // read from this one.
    override val backgroundInactive: Color = backgroundInactive
    // The three bottomsheet values, background, content and handle, are stored separately. A sheet
    // that needs all three must read each property itself.
    override val bottomsheetBackground: Color = bottomsheetBackground
    override val bottomsheetContent: Color = bottomsheetContent
    override val bottomsheetHandle: Color = bottomsheetHandle
    // Eleven brand background values follow. The Contrast values come as Opaque, Transparent and
    // three Opacity-suffixed entries, and each is its own argument. Nothing derives the Opacity
    // variants from brandBackgroundContrastOpaque, so a caller that wants them related must
    // compute that before construction.
    override val brandBackgroundAdaptedOpaque: Color = brandBackgroundAdaptedOpaque
    override val brandBackgroundAdaptedTransparent: Color = brandBackgroundAdaptedTransparent
    override val brandBackgroundBranded: Color = brandBackgroundBranded
    override val brandBackgroundContrastOpacity10: Color = brandBackgroundContrastOpacity10
    override val brandBackgroundContrastOpacity15: Color = brandBackgroundContrastOpacity15
    override val brandBackgroundContrastOpacity5: Color = brandBackgroundContrastOpacity5
    override val brandBackgroundContrastOpaque: Color = brandBackgroundContrastOpaque
    override val brandBackgroundContrastTransparent: Color = brandBackgroundContrastTransparent
    override val brandBackgroundDefault: Color = brandBackgroundDefault
    override val brandBackgroundSecondary: Color = brandBackgroundSecondary
    override val brandBackgroundWhite: Color = brandBackgroundWhite
    // Border and surface both use the Default, Hover, Pressed and Inactive state set. No method
    // here selects a state from an interaction. Each state is a plain property that a reader names
    // directly.
    override val brandBorderDefault: Color = brandBorderDefault
    override val brandBorderHover: Color = brandBorderHover
    override val brandBorderInactive: Color = brandBorderInactive
    override val brandBorderPressed: Color = brandBorderPressed
    // Brand primary Moded uses Hovered where the border and surface groups use Hover. Every
    // override name must match the NitroColors declaration exactly, so renaming one here for
    // consistency breaks compilation unless the interface changes too.
    override val brandPrimaryDefault: Color = brandPrimaryDefault
    override val brandPrimaryModedDefault: Color = brandPrimaryModedDefault
    override val brandPrimaryModedHovered: Color = brandPrimaryModedHovered
    override val brandPrimaryModedInactive: Color = brandPrimaryModedInactive
    override val brandPrimaryModedPressed: Color = brandPrimaryModedPressed
    // The Tonal side of brand primary has only Default and Inactive, while Moded has four states.
    // Code that steps through states must not assume the same set for both.
    override val brandPrimaryTonalDefault: Color = brandPrimaryTonalDefault
    override val brandPrimaryTonalInactive: Color = brandPrimaryTonalInactive
    override val brandSurfaceDefault: Color = brandSurfaceDefault
    override val brandSurfaceHover: Color = brandSurfaceHover
    override val brandSurfaceInactive: Color = brandSurfaceInactive
    override val brandSurfacePressed: Color = brandSurfacePressed
    // Danger, primary, secondary and tertiary buttons share one layout of six values. Backgrounds
    // come in Default, Hover, Pressed and Inactive, and content comes only in Default and
    // Inactive.
    override val buttonDangerBackgroundDefault: Color = buttonDangerBackgroundDefault
    override val buttonDangerBackgroundHover: Color = buttonDangerBackgroundHover
    override val buttonDangerBackgroundInactive: Color = buttonDangerBackgroundInactive
    override val buttonDangerBackgroundPressed: Color = buttonDangerBackgroundPressed
    override val buttonDangerContentDefault: Color = buttonDangerContentDefault
    override val buttonDangerContentInactive: Color = buttonDangerContentInactive
    // Primary button values follow the same six-value layout as danger. Their order in the
    // property list matches their order in the constructor.
    override val buttonPrimaryBackgroundDefault: Color = buttonPrimaryBackgroundDefault
    override val buttonPrimaryBackgroundHover: Color = buttonPrimaryBackgroundHover
    override val buttonPrimaryBackgroundInactive: Color = buttonPrimaryBackgroundInactive
    override val buttonPrimaryBackgroundPressed: Color = buttonPrimaryBackgroundPressed
    override val buttonPrimaryContentDefault: Color = buttonPrimaryContentDefault
    override val buttonPrimaryContentInactive: Color = buttonPrimaryContentInactive
    // Secondary button values repeat that six-value layout. Adding a state to one button kind
    // means a new parameter and a new override for that kind alone.
    override val buttonSecondaryBackgroundDefault: Color = buttonSecondaryBackgroundDefault
    override val buttonSecondaryBackgroundHover: Color = buttonSecondaryBackgroundHover
    override val buttonSecondaryBackgroundInactive: Color = buttonSecondaryBackgroundInactive
    override val buttonSecondaryBackgroundPressed: Color = buttonSecondaryBackgroundPressed
    override val buttonSecondaryContentDefault: Color = buttonSecondaryContentDefault
    override val buttonSecondaryContentInactive: Color = buttonSecondaryContentInactive
    // The ten standard-button container values do not share one state set per variant. Branded has
    // Branded, Elevation and Inactive. Filled has Elevation and Inactive. Outline has Background
    // and Border. Text has only Background. Tonal has Active and Inactive. Generic code over
    // variants must not expect a uniform set of names.
    override val buttonStandardContainerBrandedBranded: Color = buttonStandardContainerBrandedBranded
    override val buttonStandardContainerBrandedElevation: Color = buttonStandardContainerBrandedElevation
    override val buttonStandardContainerBrandedInactive: Color = buttonStandardContainerBrandedInactive
    override val buttonStandardContainerFilledElevation: Color = buttonStandardContainerFilledElevation
    override val buttonStandardContainerFilledInactive: Color = buttonStandardContainerFilledInactive
    override val buttonStandardContainerOutlineBackground: Color = buttonStandardContainerOutlineBackground
    override val buttonStandardContainerOutlineBorder: Color = buttonStandardContainerOutlineBorder
    override val buttonStandardContainerTextBackground: Color = buttonStandardContainerTextBackground
    override val buttonStandardContainerTonalActive: Color = buttonStandardContainerTonalActive
    override val buttonStandardContainerTonalInactive: Color = buttonStandardContainerTonalInactive
    // Standard-button content, unlike the containers, is uniform: five variants, each with an
    // Active and Inactive pair, for ten values.
    override val buttonStandardContentBrandedActive: Color = buttonStandardContentBrandedActive
    override val buttonStandardContentBrandedInactive: Color = buttonStandardContentBrandedInactive
    override val buttonStandardContentFilledActive: Color = buttonStandardContentFilledActive
    override val buttonStandardContentFilledInactive: Color = buttonStandardContentFilledInactive
    override val buttonStandardContentOutlineActive: Color = buttonStandardContentOutlineActive
    override val buttonStandardContentOutlineInactive: Color = buttonStandardContentOutlineInactive
    override val buttonStandardContentTextActive: Color = buttonStandardContentTextActive
    override val buttonStandardContentTextInactive: Color = buttonStandardContentTextInactive
    override val buttonStandardContentTonalActive: Color = buttonStandardContentTonalActive
    override val buttonStandardContentTonalInactive: Color = buttonStandardContentTonalInactive
    // Tertiary buttons use the same six-value Default, Hover, Pressed and Inactive layout as
    // danger, primary and secondary.
    override val buttonTertiaryBackgroundDefault: Color = buttonTertiaryBackgroundDefault
    override val buttonTertiaryBackgroundHover: Color = buttonTertiaryBackgroundHover
    override val buttonTertiaryBackgroundInactive: Color = buttonTertiaryBackgroundInactive
    override val buttonTertiaryBackgroundPressed: Color = buttonTertiaryBackgroundPressed
    override val buttonTertiaryContentDefault: Color = buttonTertiaryContentDefault
    override val buttonTertiaryContentInactive: Color = buttonTertiaryContentInactive
    // Toggable containers cover four variants with three values each, twelve in all. Filled,
    // Standard and Tonal use Inactive, Selected and Unselected. Outline has Border, Selected and
    // Unselected instead.
    override val buttonToggableContainerFilledInactive: Color = buttonToggableContainerFilledInactive
    override val buttonToggableContainerFilledSelected: Color = buttonToggableContainerFilledSelected
    override val buttonToggableContainerFilledUnselected: Color = buttonToggableContainerFilledUnselected
    override val buttonToggableContainerOutlineBorder: Color = buttonToggableContainerOutlineBorder
    override val buttonToggableContainerOutlineSelected: Color = buttonToggableContainerOutlineSelected
    override val buttonToggableContainerOutlineUnselected: Color = buttonToggableContainerOutlineUnselected
    override val buttonToggableContainerStandardInactive: Color = buttonToggableContainerStandardInactive
    override val buttonToggableContainerStandardSelected: Color = buttonToggableContainerStandardSelected
    override val buttonToggableContainerStandardUnselected: Color = buttonToggableContainerStandardUnselected
    override val buttonToggableContainerTonalInactive: Color = buttonToggableContainerTonalInactive
    override val buttonToggableContainerTonalSelected: Color = buttonToggableContainerTonalSelected
    override val buttonToggableContainerTonalUnselected: Color = buttonToggableContainerTonalUnselected
    // Toggable content covers the same four variants but always with Inactive, Selected and
    // Unselected. So for Outline the container has a Border entry and the content has an Inactive
    // entry.
    override val buttonToggableContentFilledInactive: Color = buttonToggableContentFilledInactive
    override val buttonToggableContentFilledSelected: Color = buttonToggableContentFilledSelected
    override val buttonToggableContentFilledUnselected: Color = buttonToggableContentFilledUnselected
    override val buttonToggableContentOutlineInactive: Color = buttonToggableContentOutlineInactive
    override val buttonToggableContentOutlineSelected: Color = buttonToggableContentOutlineSelected
    override val buttonToggableContentOutlineUnselected: Color = buttonToggableContentOutlineUnselected
    override val buttonToggableContentStandardInactive: Color = buttonToggableContentStandardInactive
    override val buttonToggableContentStandardSelected: Color = buttonToggableContentStandardSelected
    override val buttonToggableContentStandardUnselected: Color = buttonToggableContentStandardUnselected
    override val buttonToggableContentTonalInactive: Color = buttonToggableContentTonalInactive
    override val buttonToggableContentTonalSelected: Color = buttonToggableContentTonalSelected
    override val buttonToggableContentTonalUnselected: Color = buttonToggableContentTonalUnselected
    // Callouts cover six kinds: danger, information, neutral, promotion, success and warning. Each
    // has a Background and Content pair, for twelve values. No kind falls back to neutral, because
    // every pair is a required argument.
    override val calloutDangerBackground: Color = calloutDangerBackground
    override val calloutDangerContent: Color = calloutDangerContent
    override val calloutInformationBackground: Color = calloutInformationBackground
    override val calloutInformationContent: Color = calloutInformationContent
    override val calloutNeutralBackground: Color = calloutNeutralBackground
    override val calloutNeutralContent: Color = calloutNeutralContent
    override val calloutPromotionBackground: Color = calloutPromotionBackground
    override val calloutPromotionContent: Color = calloutPromotionContent
    override val calloutSuccessBackground: Color = calloutSuccessBackground
    override val calloutSuccessContent: Color = calloutSuccessContent
    override val calloutWarningBackground: Color = calloutWarningBackground
    override val calloutWarningContent: Color = calloutWarningContent
    // Selectable chips span background and content, selected and unselected, and default and
    // inactive. That is two times two times two, or eight independent values.
    override val chipSelectableBackgroundSelectedDefault: Color = chipSelectableBackgroundSelectedDefault
    override val chipSelectableBackgroundSelectedInactive: Color = chipSelectableBackgroundSelectedInactive
    override val chipSelectableBackgroundUnselectedDefault: Color = chipSelectableBackgroundUnselectedDefault
    override val chipSelectableBackgroundUnselectedInactive: Color = chipSelectableBackgroundUnselectedInactive
    override val chipSelectableContentSelectedDefault: Color = chipSelectableContentSelectedDefault
    override val chipSelectableContentSelectedInactive: Color = chipSelectableContentSelectedInactive
    override val chipSelectableContentUnselectedDefault: Color = chipSelectableContentUnselectedDefault
    override val chipSelectableContentUnselectedInactive: Color = chipSelectableContentUnselectedInactive
    // Toggable chips follow the selectable-chip naming: background or content, then selected or
    // unselected, then default or inactive. Each listed combination is its own argument and
    // property.
    override val chipToggableBackgroundSelectedDefault: Color = chipToggableBackgroundSelectedDefault
    override val chipToggableBackgroundSelectedInactive: Color = chipToggableBackgroundSelectedInactive
    override val chipToggableBackgroundUnselectedDefault: Color = chipToggableBackgroundUnselectedDefault
    override val chipToggableBackgroundUnselectedInactive: Color = chipToggableBackgroundUnselectedInactive
    override val chipToggableContentSelectedDefault: Color = chipToggableContentSelectedDefault
    override val chipToggableContentSelectedInactive: Color = chipToggableContentSelectedInactive
    // The final property pairs with the last constructor parameter. Adding a color to NitroColors
    // needs both a new parameter and a new override here. The trailing comma after the last
    // parameter lets a new one be appended without editing the line before it.
    override val chipToggableContentUnselectedDefault: Color = chipToggableContentUnselectedDefault
}
