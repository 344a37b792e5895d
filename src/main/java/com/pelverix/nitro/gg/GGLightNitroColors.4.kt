/*
 * Supplies the light-mode palette of the GG theme through the NitroColors interface. Each colour
 * is read from a ColorToken constant into a private read-only field when an instance is built, and
 * a matching override returns that field unchanged, so every call on one instance gives the same
 * Color. The fields are grouped by the token branch they come from: assist, branding, primary
 * surfaces and components. Every shown field except the two assist colours reads a Light branch.
 * Nothing changes after construction, so the getters need no call order and can be read in any
 * sequence.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

// Light colour palette for the GG theme.
class GGLightNitroColors : NitroColors {
    // region Assist
    private val assistFocus = ColorToken.Global.Blue.Value80
    /**
     * Like the focus colour above, this takes a fixed step of a Global colour scale rather than a
     * Light-specific token, so a change to that Global scale reaches it directly;
     * getAssistRequired returns it as is.
     */
    private val assistRequired = ColorToken.Global.Red.Value140
    // endregion

    // region Branding
    private val brandBackgroundAdaptedOpaque = ColorToken.Branding.Light.AdaptedOpaque.background
    /**
     * The AdaptedTransparent token is a group, and only its background member is read here, as
     * with the opaque variant just above.
     */
    private val brandBackgroundAdaptedTransparent = ColorToken.Branding.Light.AdaptedTransparent.background
    /**
     * The border fields follow the state suffixes Default, Hover, Inactive and Pressed, and each
     * is returned by the getter with the same suffix. Renaming a token therefore means editing
     * only this field, not the getter.
     */
    private val brandBorderDefault = ColorToken.Branding.Light.Border.Default
    private val brandBorderHover = ColorToken.Branding.Light.Border.Hover
    private val brandBorderInactive = ColorToken.Branding.Light.Border.Inactive
    /**
     * Pressed closes the border set; no border colour is derived from another here, and each state
     * is its own token.
     */
    private val brandBorderPressed = ColorToken.Branding.Light.Border.Pressed
    /**
     * The surface states mirror the border states one for one. Keep the two sets in step when
     * adding a state, since each state has a getter in both sets.
     */
    private val brandSurfaceDefault = ColorToken.Branding.Light.Surface.Default
    private val brandSurfaceHover = ColorToken.Branding.Light.Surface.Hover
    private val brandSurfaceInactive = ColorToken.Branding.Light.Surface.Inactive
    private val brandSurfacePressed = ColorToken.Branding.Light.Surface.Pressed
    /**
     * From here the Action group is read, again through its background member only.
     */
    private val brandBackgroundBranded = ColorToken.Branding.Light.Action.Branded.background
    /**
     * The number in this name is part of the token name and is passed through as is: no alpha is
     * computed or applied in this class. The same holds for the 15 and 5 fields below.
     */
    private val brandBackgroundContrastOpacity10 = ColorToken.Branding.Light.Action.ContrastOpacity10.background
    private val brandBackgroundContrastOpacity15 = ColorToken.Branding.Light.Action.ContrastOpacity15.background
    private val brandBackgroundContrastOpacity5 = ColorToken.Branding.Light.Action.ContrastOpacity5.background
    /**
     * Opaque and Transparent contrast variants sit beside the three numbered ones as separate
     * tokens rather than being built from them.
     */
    private val brandBackgroundContrastOpaque = ColorToken.Branding.Light.Action.ContrastOpaque.background
    private val brandBackgroundContrastTransparent = ColorToken.Branding.Light.Action.ContrastTransparent.background
    private val brandBackgroundDefault = ColorToken.Branding.Light.Action.Default.background
    /**
     * Secondary and White are further Action variants read the same way, each through its
     * background member.
     */
    private val brandBackgroundSecondary = ColorToken.Branding.Light.Action.Secondary.background
    private val brandBackgroundWhite = ColorToken.Branding.Light.Action.White.background
    /**
     * Primary.Default is a single token, while the Moded and Tonal fields below read state members
     * of nested groups.
     */
    private val brandPrimaryDefault = ColorToken.Branding.Light.Primary.Default
    private val brandPrimaryModedDefault = ColorToken.Branding.Light.Primary.Moded.Default
    /**
     * This group names its hover state Hovered, not Hover as in the border and surface groups, and
     * getBrandPrimaryModedHovered keeps that spelling.
     */
    private val brandPrimaryModedHovered = ColorToken.Branding.Light.Primary.Moded.Hovered
    private val brandPrimaryModedInactive = ColorToken.Branding.Light.Primary.Moded.Inactive
    private val brandPrimaryModedPressed = ColorToken.Branding.Light.Primary.Moded.Pressed
    /**
     * The tonal group offers only Default and Inactive, with no hover or pressed member.
     */
    private val brandPrimaryTonalDefault = ColorToken.Branding.Light.Primary.Tonal.Default
    private val brandPrimaryTonalInactive = ColorToken.Branding.Light.Primary.Tonal.Inactive
    // endregion

    // region Primary
    private val accessibilityFocusOnSurface = ColorToken.Primary.Light.AccessibilityFocusOnSurface
    /**
     * This and the on-surface field above read Primary.Light directly, without a nested state
     * group, as do the fields down to the bottom sheet handle.
     */
    private val accessibilityFocusSurface = ColorToken.Primary.Light.AccessibilityFocusSurface
    private val backgroundInactive = ColorToken.Primary.Light.BackgroundInactive
    /**
     * The three bottom sheet fields split one component into background, content and handle
     * tokens, each with its own getter.
     */
    private val bottomsheetBackground = ColorToken.Primary.Light.BottomsheetBackground
    private val bottomsheetContent = ColorToken.Primary.Light.BottomsheetContent
    private val bottomsheetHandle = ColorToken.Primary.Light.BottomsheetHandle
    // endregion

    // region Component
    private val buttonDangerBackgroundDefault = ColorToken.Components.Buttons.Danger.Light.Background.Default
    /**
     * Danger, primary, secondary and tertiary buttons all share one shape. Background has Default,
     * Hover, Inactive and Pressed, and Content has Default and Inactive.
     */
    private val buttonDangerBackgroundHover = ColorToken.Components.Buttons.Danger.Light.Background.Hover
    private val buttonDangerBackgroundInactive = ColorToken.Components.Buttons.Danger.Light.Background.Inactive
    private val buttonDangerBackgroundPressed = ColorToken.Components.Buttons.Danger.Light.Background.Pressed
    private val buttonDangerContentDefault = ColorToken.Components.Buttons.Danger.Light.Content.Default
    /**
     * Content has no Hover or Pressed member, so a hovered or pressed button has no content colour
     * of its own in this palette.
     */
    private val buttonDangerContentInactive = ColorToken.Components.Buttons.Danger.Light.Content.Inactive
    /**
     * Primary buttons repeat the danger shape exactly, token for token, under the Primary branch.
     */
    private val buttonPrimaryBackgroundDefault = ColorToken.Components.Buttons.Primary.Light.Background.Default
    private val buttonPrimaryBackgroundHover = ColorToken.Components.Buttons.Primary.Light.Background.Hover
    private val buttonPrimaryBackgroundInactive = ColorToken.Components.Buttons.Primary.Light.Background.Inactive
    private val buttonPrimaryBackgroundPressed = ColorToken.Components.Buttons.Primary.Light.Background.Pressed
    private val buttonPrimaryContentDefault = ColorToken.Components.Buttons.Primary.Light.Content.Default
    private val buttonPrimaryContentInactive = ColorToken.Components.Buttons.Primary.Light.Content.Inactive
    /**
     * Secondary buttons repeat the same four background states and two content states.
     */
    private val buttonSecondaryBackgroundDefault = ColorToken.Components.Buttons.Secondary.Light.Background.Default
    private val buttonSecondaryBackgroundHover = ColorToken.Components.Buttons.Secondary.Light.Background.Hover
    private val buttonSecondaryBackgroundInactive = ColorToken.Components.Buttons.Secondary.Light.Background.Inactive
    private val buttonSecondaryBackgroundPressed = ColorToken.Components.Buttons.Secondary.Light.Background.Pressed
    private val buttonSecondaryContentDefault = ColorToken.Components.Buttons.Secondary.Light.Content.Default
    private val buttonSecondaryContentInactive = ColorToken.Components.Buttons.Secondary.Light.Content.Inactive
    /**
     * Tertiary buttons close the set with the same shape; adding a state to one kind means adding
     * a field and a getter for each kind that should have it.
     */
    private val buttonTertiaryBackgroundDefault = ColorToken.Components.Buttons.Tertiary.Light.Background.Default
    private val buttonTertiaryBackgroundHover = ColorToken.Components.Buttons.Tertiary.Light.Background.Hover
    private val buttonTertiaryBackgroundInactive = ColorToken.Components.Buttons.Tertiary.Light.Background.Inactive
    private val buttonTertiaryBackgroundPressed = ColorToken.Components.Buttons.Tertiary.Light.Background.Pressed
    private val buttonTertiaryContentDefault = ColorToken.Components.Buttons.Tertiary.Light.Content.Default
    private val buttonTertiaryContentInactive = ColorToken.Components.Buttons.Tertiary.Light.Content.Inactive
    /**
     * The standard branded container holds Branded, Elevation and Inactive members rather than the
     * Default/Hover/Pressed states of the buttons above.
     */
    private val buttonStandardContainerBrandedBranded = ColorToken.Components.Buttons.Standard.Light.Container.Branded.Branded
    private val buttonStandardContainerBrandedElevation = ColorToken.Components.Buttons.Standard.Light.Container.Branded.Elevation
    private val buttonStandardContainerBrandedInactive = ColorToken.Components.Buttons.Standard.Light.Container.Branded.Inactive
    /**
     * The filled container has only Elevation and Inactive, with no Branded member.
     */
    private val buttonStandardContainerFilledElevation = ColorToken.Components.Buttons.Standard.Light.Container.Filled.Elevation
    private val buttonStandardContainerFilledInactive = ColorToken.Components.Buttons.Standard.Light.Container.Filled.Inactive
    /**
     * The outline container has a background and a border token, while the text container below
     * has a background only.
     */
    private val buttonStandardContainerOutlineBackground = ColorToken.Components.Buttons.Standard.Light.Container.Outline.Background
    private val buttonStandardContainerOutlineBorder = ColorToken.Components.Buttons.Standard.Light.Container.Outline.Border
    private val buttonStandardContainerTextBackground = ColorToken.Components.Buttons.Standard.Light.Container.Text.Background
    /**
     * Tonal is the one standard container with an Active/Inactive pair.
     */
    private val buttonStandardContainerTonalActive = ColorToken.Components.Buttons.Standard.Light.Container.Tonal.Active
    private val buttonStandardContainerTonalInactive = ColorToken.Components.Buttons.Standard.Light.Container.Tonal.Inactive
    /**
     * Standard content uses an Active and Inactive pair for each of the five styles: Branded,
     * Filled, Outline, Text and Tonal.
     */
    private val buttonStandardContentBrandedActive = ColorToken.Components.Buttons.Standard.Light.Content.Branded.Active
    private val buttonStandardContentBrandedInactive = ColorToken.Components.Buttons.Standard.Light.Content.Branded.Inactive
    private val buttonStandardContentFilledActive = ColorToken.Components.Buttons.Standard.Light.Content.Filled.Active
    private val buttonStandardContentFilledInactive = ColorToken.Components.Buttons.Standard.Light.Content.Filled.Inactive
    private val buttonStandardContentOutlineActive = ColorToken.Components.Buttons.Standard.Light.Content.Outline.Active
    private val buttonStandardContentOutlineInactive = ColorToken.Components.Buttons.Standard.Light.Content.Outline.Inactive
    private val buttonStandardContentTextActive = ColorToken.Components.Buttons.Standard.Light.Content.Text.Active
    /**
     * Text content keeps the Active/Inactive pair even though its container above has only a
     * background token.
     */
    private val buttonStandardContentTextInactive = ColorToken.Components.Buttons.Standard.Light.Content.Text.Inactive
    private val buttonStandardContentTonalActive = ColorToken.Components.Buttons.Standard.Light.Content.Tonal.Active
    private val buttonStandardContentTonalInactive = ColorToken.Components.Buttons.Standard.Light.Content.Tonal.Inactive
    /**
     * For Filled, Standard and Tonal, the toggable container has Inactive, Selected and Unselected
     * members. Outline instead has Border, Selected and Unselected, with no Inactive.
     */
    private val buttonToggableContainerFilledInactive = ColorToken.Components.Buttons.Toggable.Light.Container.Filled.Inactive
    private val buttonToggableContainerFilledSelected = ColorToken.Components.Buttons.Toggable.Light.Container.Filled.Selected
    private val buttonToggableContainerFilledUnselected = ColorToken.Components.Buttons.Toggable.Light.Container.Filled.Unselected
    /**
     * The outline border carries no selection state in its name, so one colour serves both
     * selected and unselected outline toggles.
     */
    private val buttonToggableContainerOutlineBorder = ColorToken.Components.Buttons.Toggable.Light.Container.Outline.Border
    private val buttonToggableContainerOutlineSelected = ColorToken.Components.Buttons.Toggable.Light.Container.Outline.Selected
    private val buttonToggableContainerOutlineUnselected = ColorToken.Components.Buttons.Toggable.Light.Container.Outline.Unselected
    /**
     * Standard toggable containers follow the Inactive, Selected, Unselected pattern of the filled
     * group above.
     */
    private val buttonToggableContainerStandardInactive = ColorToken.Components.Buttons.Toggable.Light.Container.Standard.Inactive
    private val buttonToggableContainerStandardSelected = ColorToken.Components.Buttons.Toggable.Light.Container.Standard.Selected
    private val buttonToggableContainerStandardUnselected = ColorToken.Components.Buttons.Toggable.Light.Container.Standard.Unselected
    /**
     * Tonal toggable containers close the container set with the same three members.
     */
    private val buttonToggableContainerTonalInactive = ColorToken.Components.Buttons.Toggable.Light.Container.Tonal.Inactive
    private val buttonToggableContainerTonalSelected = ColorToken.Components.Buttons.Toggable.Light.Container.Tonal.Selected
    private val buttonToggableContainerTonalUnselected = ColorToken.Components.Buttons.Toggable.Light.Container.Tonal.Unselected
    /**
     * Toggable content gives all four styles, Outline included, an Inactive, Selected and
     * Unselected member, unlike the container set above.
     */
    private val buttonToggableContentFilledInactive = ColorToken.Components.Buttons.Toggable.Light.Content.Filled.Inactive
    private val buttonToggableContentFilledSelected = ColorToken.Components.Buttons.Toggable.Light.Content.Filled.Selected
    private val buttonToggableContentFilledUnselected = ColorToken.Components.Buttons.Toggable.Light.Content.Filled.Unselected
    /**
     * Outline content has an Inactive member, while the outline container has none.
     */
    private val buttonToggableContentOutlineInactive = ColorToken.Components.Buttons.Toggable.Light.Content.Outline.Inactive
    private val buttonToggableContentOutlineSelected = ColorToken.Components.Buttons.Toggable.Light.Content.Outline.Selected
    private val buttonToggableContentOutlineUnselected = ColorToken.Components.Buttons.Toggable.Light.Content.Outline.Unselected
    private val buttonToggableContentStandardInactive = ColorToken.Components.Buttons.Toggable.Light.Content.Standard.Inactive
    private val buttonToggableContentStandardSelected = ColorToken.Components.Buttons.Toggable.Light.Content.Standard.Selected
    private val buttonToggableContentStandardUnselected = ColorToken.Components.Buttons.Toggable.Light.Content.Standard.Unselected
    /**
     * Tonal content ends the toggable set; each member here maps to the getter with the same
     * suffix.
     */
    private val buttonToggableContentTonalInactive = ColorToken.Components.Buttons.Toggable.Light.Content.Tonal.Inactive
    private val buttonToggableContentTonalSelected = ColorToken.Components.Buttons.Toggable.Light.Content.Tonal.Selected
    private val buttonToggableContentTonalUnselected = ColorToken.Components.Buttons.Toggable.Light.Content.Tonal.Unselected
    /**
     * Here the token path puts Light before Background and the variant last, the reverse of the
     * button paths, where the variant comes first.
     */
    private val calloutDangerBackground = ColorToken.Components.Callout.Light.Background.Danger
    // endregion
    override fun getAccessibilityFocusOnSurface(): Color = accessibilityFocusOnSurface
    /**
     * Each override returns the field captured at construction; no token is read again on a call.
     */
    override fun getAccessibilityFocusSurface(): Color = accessibilityFocusSurface
    override fun getBackgroundInactive(): Color = backgroundInactive
    /**
     * The three bottom sheet getters return their primary-branch fields unchanged.
     */
    override fun getBottomsheetBackground(): Color = bottomsheetBackground
    override fun getBottomsheetContent(): Color = bottomsheetContent
    override fun getBottomsheetHandle(): Color = bottomsheetHandle
    /**
     * The chip getters follow one naming rule: Selectable or Toggable, then Background or Content,
     * then Selected or Unselected, then Default or Inactive.
     */
    override fun getChipSelectableBackgroundSelectedDefault(): Color = chipSelectableBackgroundSelectedDefault
    override fun getChipSelectableBackgroundSelectedInactive(): Color = chipSelectableBackgroundSelectedInactive
    override fun getChipSelectableBackgroundUnselectedDefault(): Color = chipSelectableBackgroundUnselectedDefault
    override fun getChipSelectableBackgroundUnselectedInactive(): Color = chipSelectableBackgroundUnselectedInactive
    override fun getChipSelectableContentSelectedDefault(): Color = chipSelectableContentSelectedDefault
    override fun getChipSelectableContentSelectedInactive(): Color = chipSelectableContentSelectedInactive
    override fun getChipSelectableContentUnselectedDefault(): Color = chipSelectableContentUnselectedDefault
    override fun getChipSelectableContentUnselectedInactive(): Color = chipSelectableContentUnselectedInactive
    /**
     * Toggable chip getters use the same suffix order as the selectable ones above.
     */
    override fun getChipToggableBackgroundSelectedDefault(): Color = chipToggableBackgroundSelectedDefault
    override fun getChipToggableBackgroundSelectedInactive(): Color = chipToggableBackgroundSelectedInactive
    override fun getChipToggableBackgroundUnselectedDefault(): Color = chipToggableBackgroundUnselectedDefault
    override fun getChipToggableBackgroundUnselectedInactive(): Color = chipToggableBackgroundUnselectedInactive
    override fun getChipToggableContentSelectedDefault(): Color = chipToggableContentSelectedDefault
    override fun getChipToggableContentSelectedInactive(): Color = chipToggableContentSelectedInactive
    override fun getChipToggableContentUnselectedDefault(): Color = chipToggableContentUnselectedDefault
    /**
     * The assist getters return the Global-scale colours, so no Light branch token affects them.
     */
    override fun getAssistFocus(): Color = assistFocus
    override fun getAssistRequired(): Color = assistRequired
    /**
     * Each brand getter is named get plus the field name with a capital first letter, which makes
     * a field and its getter easy to match when editing.
     */
    override fun getBrandBackgroundAdaptedOpaque(): Color = brandBackgroundAdaptedOpaque
    override fun getBrandBackgroundAdaptedTransparent(): Color = brandBackgroundAdaptedTransparent
    override fun getBrandBackgroundBranded(): Color = brandBackgroundBranded
    override fun getBrandBackgroundContrastOpacity10(): Color = brandBackgroundContrastOpacity10
    override fun getBrandBackgroundContrastOpacity15(): Color = brandBackgroundContrastOpacity15
    /**
     * The opacity number sits at the end of the name, so this getter sorts after Opacity15 rather
     * than before Opacity10.
     */
    override fun getBrandBackgroundContrastOpacity5(): Color = brandBackgroundContrastOpacity5
    override fun getBrandBackgroundContrastOpaque(): Color = brandBackgroundContrastOpaque
    override fun getBrandBackgroundContrastTransparent(): Color = brandBackgroundContrastTransparent
    override fun getBrandBackgroundDefault(): Color = brandBackgroundDefault
    override fun getBrandBackgroundSecondary(): Color = brandBackgroundSecondary
    override fun getBrandBackgroundWhite(): Color = brandBackgroundWhite
    override fun getBrandBorderDefault(): Color = brandBorderDefault
    override fun getBrandBorderHover(): Color = brandBorderHover
    override fun getBrandBorderInactive(): Color = brandBorderInactive
    override fun getBrandBorderPressed(): Color = brandBorderPressed
    override fun getBrandPrimaryDefault(): Color = brandPrimaryDefault
    override fun getBrandPrimaryModedDefault(): Color = brandPrimaryModedDefault
    /**
     * The Hovered spelling here matches the Moded token group, not the Hover used by the border
     * and surface getters.
     */
    override fun getBrandPrimaryModedHovered(): Color = brandPrimaryModedHovered
    override fun getBrandPrimaryModedInactive(): Color = brandPrimaryModedInactive
    override fun getBrandPrimaryModedPressed(): Color = brandPrimaryModedPressed
    override fun getBrandPrimaryTonalDefault(): Color = brandPrimaryTonalDefault
    override fun getBrandPrimaryTonalInactive(): Color = brandPrimaryTonalInactive
    /**
     * The surface getters return the four state tokens read from the Surface group.
     */
    override fun getBrandSurfaceDefault(): Color = brandSurfaceDefault
    override fun getBrandSurfaceHover(): Color = brandSurfaceHover
    override fun getBrandSurfaceInactive(): Color = brandSurfaceInactive
    override fun getBrandSurfacePressed(): Color = brandSurfacePressed
    /**
     * Danger button getters return background states first, then the two content states, the same
     * order used for every button kind below.
     */
    override fun getButtonDangerBackgroundDefault(): Color = buttonDangerBackgroundDefault
    override fun getButtonDangerBackgroundHover(): Color = buttonDangerBackgroundHover
    override fun getButtonDangerBackgroundInactive(): Color = buttonDangerBackgroundInactive
    override fun getButtonDangerBackgroundPressed(): Color = buttonDangerBackgroundPressed
    override fun getButtonDangerContentDefault(): Color = buttonDangerContentDefault
    override fun getButtonDangerContentInactive(): Color = buttonDangerContentInactive
    override fun getButtonPrimaryBackgroundDefault(): Color = buttonPrimaryBackgroundDefault
    override fun getButtonPrimaryBackgroundHover(): Color = buttonPrimaryBackgroundHover
    override fun getButtonPrimaryBackgroundInactive(): Color = buttonPrimaryBackgroundInactive
    override fun getButtonPrimaryBackgroundPressed(): Color = buttonPrimaryBackgroundPressed
    override fun getButtonPrimaryContentDefault(): Color = buttonPrimaryContentDefault
    override fun getButtonPrimaryContentInactive(): Color = buttonPrimaryContentInactive
    override fun getButtonSecondaryBackgroundDefault(): Color = buttonSecondaryBackgroundDefault
    override fun getButtonSecondaryBackgroundHover(): Color = buttonSecondaryBackgroundHover
    override fun getButtonSecondaryBackgroundInactive(): Color = buttonSecondaryBackgroundInactive
    override fun getButtonSecondaryBackgroundPressed(): Color = buttonSecondaryBackgroundPressed
    override fun getButtonSecondaryContentDefault(): Color = buttonSecondaryContentDefault
    override fun getButtonSecondaryContentInactive(): Color = buttonSecondaryContentInactive
    /**
     * The standard container getters pass through the Branded, Filled, Outline, Text and Tonal
     * members exactly as read, and none is derived from another.
     */
    override fun getButtonStandardContainerBrandedBranded(): Color = buttonStandardContainerBrandedBranded
    override fun getButtonStandardContainerBrandedElevation(): Color = buttonStandardContainerBrandedElevation
    override fun getButtonStandardContainerBrandedInactive(): Color = buttonStandardContainerBrandedInactive
    override fun getButtonStandardContainerFilledElevation(): Color = buttonStandardContainerFilledElevation
    override fun getButtonStandardContainerFilledInactive(): Color = buttonStandardContainerFilledInactive
    override fun getButtonStandardContainerOutlineBackground(): Color = buttonStandardContainerOutlineBackground
    override fun getButtonStandardContainerOutlineBorder(): Color = buttonStandardContainerOutlineBorder
    override fun getButtonStandardContainerTextBackground(): Color = buttonStandardContainerTextBackground
    override fun getButtonStandardContainerTonalActive(): Color = buttonStandardContainerTonalActive
    override fun getButtonStandardContainerTonalInactive(): Color = buttonStandardContainerTonalInactive
    /**
     * The content getters use Active/Inactive suffixes, matching the tokens rather than the
     * Default naming used for danger and primary buttons.
     */
    override fun getButtonStandardContentBrandedActive(): Color = buttonStandardContentBrandedActive
    override fun getButtonStandardContentBrandedInactive(): Color = buttonStandardContentBrandedInactive
    override fun getButtonStandardContentFilledActive(): Color = buttonStandardContentFilledActive
    override fun getButtonStandardContentFilledInactive(): Color = buttonStandardContentFilledInactive
    override fun getButtonStandardContentOutlineActive(): Color = buttonStandardContentOutlineActive
    override fun getButtonStandardContentOutlineInactive(): Color = buttonStandardContentOutlineInactive
    override fun getButtonStandardContentTextActive(): Color = buttonStandardContentTextActive
    override fun getButtonStandardContentTextInactive(): Color = buttonStandardContentTextInactive
    override fun getButtonStandardContentTonalActive(): Color = buttonStandardContentTonalActive
    override fun getButtonStandardContentTonalInactive(): Color = buttonStandardContentTonalInactive
    override fun getButtonTertiaryBackgroundDefault(): Color = buttonTertiaryBackgroundDefault
    override fun getButtonTertiaryBackgroundHover(): Color = buttonTertiaryBackgroundHover
    override fun getButtonTertiaryBackgroundInactive(): Color = buttonTertiaryBackgroundInactive
    override fun getButtonTertiaryBackgroundPressed(): Color = buttonTertiaryBackgroundPressed
    override fun getButtonTertiaryContentDefault(): Color = buttonTertiaryContentDefault
    override fun getButtonTertiaryContentInactive(): Color = buttonTertiaryContentInactive
    /**
     * The toggable getters return Selected, Unselected and Inactive members; choosing between them
     * by state is left to whoever calls these getters.
     */
    override fun getButtonToggableContainerFilledInactive(): Color = buttonToggableContainerFilledInactive
    override fun getButtonToggableContainerFilledSelected(): Color = buttonToggableContainerFilledSelected
    override fun getButtonToggableContainerFilledUnselected(): Color = buttonToggableContainerFilledUnselected
    /**
     * This is the one toggable getter without a selection or inactive suffix, since its token has
     * none.
     */
    override fun getButtonToggableContainerOutlineBorder(): Color = buttonToggableContainerOutlineBorder
    override fun getButtonToggableContainerOutlineSelected(): Color = buttonToggableContainerOutlineSelected
    override fun getButtonToggableContainerOutlineUnselected(): Color = buttonToggableContainerOutlineUnselected
    override fun getButtonToggableContainerStandardInactive(): Color = buttonToggableContainerStandardInactive
    override fun getButtonToggableContainerStandardSelected(): Color = buttonToggableContainerStandardSelected
    override fun getButtonToggableContainerStandardUnselected(): Color = buttonToggableContainerStandardUnselected
    override fun getButtonToggableContainerTonalInactive(): Color = buttonToggableContainerTonalInactive
    override fun getButtonToggableContainerTonalSelected(): Color = buttonToggableContainerTonalSelected
    override fun getButtonToggableContainerTonalUnselected(): Color = buttonToggableContainerTonalUnselected
    /**
     * The toggable content getters return every style's Inactive, Selected and Unselected member,
     * Outline included.
     */
    override fun getButtonToggableContentFilledInactive(): Color = buttonToggableContentFilledInactive
    override fun getButtonToggableContentFilledSelected(): Color = buttonToggableContentFilledSelected
    override fun getButtonToggableContentFilledUnselected(): Color = buttonToggableContentFilledUnselected
    override fun getButtonToggableContentOutlineInactive(): Color = buttonToggableContentOutlineInactive
    override fun getButtonToggableContentOutlineSelected(): Color = buttonToggableContentOutlineSelected
    override fun getButtonToggableContentOutlineUnselected(): Color = buttonToggableContentOutlineUnselected
    override fun getButtonToggableContentStandardInactive(): Color = buttonToggableContentStandardInactive
    override fun getButtonToggableContentStandardSelected(): Color = buttonToggableContentStandardSelected
    override fun getButtonToggableContentStandardUnselected(): Color = buttonToggableContentStandardUnselected
    override fun getButtonToggableContentTonalInactive(): Color = buttonToggableContentTonalInactive
    override fun getButtonToggableContentTonalSelected(): Color = buttonToggableContentTonalSelected
    override fun getButtonToggableContentTonalUnselected(): Color = buttonToggableContentTonalUnselected
    /**
     * Callout getters come in Background and Content pairs, one pair for each variant: Danger,
     * Information, Neutral, Promotion, Success and Warning.
     */
    override fun getCalloutDangerBackground(): Color = calloutDangerBackground
    override fun getCalloutDangerContent(): Color = calloutDangerContent
    override fun getCalloutInformationBackground(): Color = calloutInformationBackground
    override fun getCalloutInformationContent(): Color = calloutInformationContent
    override fun getCalloutNeutralBackground(): Color = calloutNeutralBackground
    override fun getCalloutNeutralContent(): Color = calloutNeutralContent
    /**
     * The promotion pair follows the same Background then Content order as the other callout
     * variants.
     */
    override fun getCalloutPromotionBackground(): Color = calloutPromotionBackground
    override fun getCalloutPromotionContent(): Color = calloutPromotionContent
    override fun getCalloutSuccessBackground(): Color = calloutSuccessBackground
    override fun getCalloutSuccessContent(): Color = calloutSuccessContent
    override fun getCalloutWarningBackground(): Color = calloutWarningBackground
    /**
     * Warning content closes the palette; the class adds no behaviour beyond returning these
     * stored colours.
     */
    override fun getCalloutWarningContent(): Color = calloutWarningContent
}
