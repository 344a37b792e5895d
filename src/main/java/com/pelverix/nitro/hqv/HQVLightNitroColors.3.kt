/*
 * Supplies a fixed light palette of Compose Color values by giving every property that NitroColors
 * declares a constant. Each literal follows the Color(0xAARRGGBB) layout, so the top byte is
 * opacity: 0xFF is opaque, 0x00 draws nothing, and 0x1A121212 is the 0x121212 base at 26/255,
 * about 10 percent. There is no shared or mutable state and nothing is computed; every property is
 * set once at construction and never changes. Many tokens in different regions repeat the same
 * literal, so changing one shade means editing every token that carries it.
 */
package com.pelverix.nitro.hqv

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Takes no constructor parameters and holds only read-only overrides, so the compiler requires a
 * value here for every abstract property of NitroColors; adding one to the interface breaks this
 * class until it gets a color.
 */
class HQVLightNitroColors : NitroColors {

    /**
     * A constant true, and the only member whose type is Boolean rather than Color.
     */
    override val isLight = true

    // region Brand
    override val onBrandDefault = Color(0xFFFFFFFF)
    /**
     * The adapted, contrast and content variants are all opaque 0x121212, while onBrandDefault is
     * opaque white; only the placeholder differs, and only by alpha.
     */
    override val onBrandAdapted = Color(0xFF121212)
    override val onBrandContrast = Color(0xFF121212)
    /**
     * Alpha 0x80 is 128/255, about 50 percent, of the 0x121212 base, so whatever lies beneath
     * shows through the placeholder.
     */
    override val onBrandPlaceholder = Color(0x80121212)
    override val onBrandContent = Color(0xFF121212)
    // endregion

    //region Background
    override val brandBackgroundBranded = Color(0xFF002550)
    /**
     * Both the Transparent and the Opaque variants carry alpha 0xFF, so each such pair draws
     * exactly the same.
     */
    override val brandBackgroundDefault = Color(0xFFF4F4F4)
    override val brandBackgroundAdaptedTransparent = Color(0xFFF4F4F4)
    override val brandBackgroundAdaptedOpaque = Color(0xFFF4F4F4)
    override val brandBackgroundContrastTransparent = Color(0xFFFFFFFF)
    override val brandBackgroundContrastOpaque = Color(0xFFFFFFFF)
    override val brandBackgroundSecondary = Color(0xFFE9E9E9)
    override val brandBackgroundWhite = Color(0xFFFFFFFF)
    /**
     * These three share the 0x121212 base with alphas 0x0D, 0x1A and 0x26: 13/255 ≈ 5.1%, 26/255 ≈
     * 10.2% and 38/255 ≈ 14.9%, the 5, 10 and 15 in their names.
     */
    override val brandBackgroundContrastOpacity5 = Color(0x0D121212)
    override val brandBackgroundContrastOpacity10 = Color(0x1A121212)
    override val brandBackgroundContrastOpacity15 = Color(0x26121212)
    //endregion

    //region Border
    override val brandBorderDefault = Color(0x33121212)
    /**
     * Border states differ only in alpha over 0x121212: default 0x33 (20%), hover 0x66 (40%),
     * pressed 0x99 (60%) and inactive 0x0D (5%).
     */
    override val brandBorderHover = Color(0x66121212)
    override val brandBorderPressed = Color(0x99121212)
    override val brandBorderInactive = Color(0x0D121212)
    //endregion

    //region Surface
    override val brandSurfaceDefault = Color(0x00FFFFFF)
    /**
     * brandSurfaceDefault above has alpha 0x00, so an idle surface shows its parent; hover 0x1A
     * (~10%) and pressed 0x4D (~30%) tint it, and inactive 0x08 (~3%) barely does.
     */
    override val brandSurfaceHover= Color(0x1A121212)
    override val brandSurfacePressed = Color(0x4D121212)
    override val brandSurfaceInactive = Color(0x08121212)
    //endregion

    //region Buttons
    override val buttonDangerBackgroundDefault = Color(0xFFAB0303)
    /**
     * The danger background ramp stays opaque while the red channel drops from 0xAB to 0x9B to
     * 0x6B; the same three literals reappear as the feedbackDangerSurface values.
     */
    override val buttonDangerBackgroundHover = Color(0xFF9B0000)
    override val buttonDangerBackgroundPressed = Color(0xFF6B0000)
    /**
     * Danger, primary and secondary inactive backgrounds are all 0xF4F4F4 with 0xB4B4B4 content,
     * the same pair as backgroundInactive and contentPrimaryRegularInactive, so every disabled
     * button of these kinds gets the same colors.
     */
    override val buttonDangerBackgroundInactive = Color(0xFFF4F4F4)
    override val buttonDangerContentDefault = Color(0xFFFFFFFF)
    override val buttonDangerContentInactive = Color(0xFFB4B4B4)
    /**
     * These equal brandPrimaryModedDefault, Hovered and Pressed; the literals are repeated rather
     * than referenced, so both places must change together to stay matched.
     */
    override val buttonPrimaryBackgroundDefault = Color(0xFF002550)
    override val buttonPrimaryBackgroundHover = Color(0xFF052D5B)
    override val buttonPrimaryBackgroundPressed = Color(0xFF1C497C)
    override val buttonPrimaryBackgroundInactive = Color(0xFFF4F4F4)
    override val buttonPrimaryContentDefault = Color(0xFFFFFFFF)
    override val buttonPrimaryContentInactive = Color(0xFFB4B4B4)
    override val buttonSecondaryBackgroundDefault = Color(0xFFE9E9E9)
    override val buttonSecondaryBackgroundHover = Color(0xFFA9A9A9)
    override val buttonSecondaryBackgroundPressed = Color(0xFFBEBEBE)
    override val buttonSecondaryBackgroundInactive = Color(0xFFF4F4F4)
    override val buttonSecondaryContentDefault = Color(0xFF121212)
    override val buttonSecondaryContentInactive = Color(0xFFB4B4B4)
    /**
     * Tertiary default and inactive backgrounds are fully transparent; only hover (0x0D, ~5%) and
     * pressed (0x26, ~15%) put a tint over the parent.
     */
    override val buttonTertiaryBackgroundDefault = Color(0x00FFFFFF)
    override val buttonTertiaryBackgroundHover = Color(0x0D121212)
    override val buttonTertiaryBackgroundPressed = Color(0x26121212)
    override val buttonTertiaryBackgroundInactive = Color(0x00FFFFFF)
    override val buttonTertiaryContentDefault = Color(0xFF121212)
    override val buttonTertiaryContentInactive = Color(0xFFB4B4B4)
    /**
     * Elevation containers are opaque white, and the tonal active value 0xBCD1E9 is the same
     * literal as brandPrimaryTonalDefault and segmentedcontrolBackgroundActive.
     */
    override val buttonStandardContainerFilledElevation = Color(0xFFFFFFFF)
    override val buttonStandardContainerBrandedElevation = Color(0xFFFFFFFF)
    override val buttonStandardContainerTonalActive = Color(0xFFBCD1E9)
    /**
     * The inactive containers use low alphas of 0x121212 (0x08 ≈ 3%, 0x0D ≈ 5%) rather than an
     * opaque gray, so the surface beneath still shows through a disabled container.
     */
    override val buttonStandardContainerTonalInactive = Color(0x08121212)
    override val buttonStandardContainerOutlineBorder = Color(0x1A121212)
    /**
     * Outline and text container backgrounds are fully transparent; the outline border above, at
     * 0x1A (~10%), is the only outline container value with any opacity.
     */
    override val buttonStandardContainerOutlineBackground = Color(0x00FFFFFF)
    override val buttonStandardContainerTextBackground = Color(0x00FFFFFF)
    override val buttonStandardContainerBrandedBranded = Color(0xFF002550)
    override val buttonStandardContainerBrandedInactive = Color(0x0D121212)
    override val buttonStandardContainerFilledInactive = Color(0x0D121212)
    override val buttonStandardContentFilledActive = Color(0xFF121212)
    override val buttonStandardContentFilledInactive = Color(0xFFB4B4B4)
    override val buttonStandardContentBrandedActive = Color(0xFFFFFFFF)
    override val buttonStandardContentBrandedInactive = Color(0xFFB4B4B4)
    override val buttonStandardContentTonalActive = Color(0xFF121212)
    override val buttonStandardContentTonalInactive = Color(0xFFB4B4B4)
    override val buttonStandardContentOutlineActive = Color(0xFF121212)
    override val buttonStandardContentOutlineInactive = Color(0xFFB4B4B4)
    /**
     * Text buttons are the only standard variant whose active content is the brand literal
     * 0x002550 rather than 0x121212 or white.
     */
    override val buttonStandardContentTextActive = Color(0xFF002550)
    override val buttonStandardContentTextInactive = Color(0xFFB4B4B4)
    /**
     * Toggable containers add a selected/unselected axis; filled selected is the brand literal and
     * filled unselected 0xEBF4FF, the same literal as brandPrimaryTonalInactive.
     */
    override val buttonToggableContainerFilledSelected = Color(0xFF002550)
    override val buttonToggableContainerFilledUnselected = Color(0xFFEBF4FF)
    override val buttonToggableContainerFilledInactive = Color(0x0D121212)
    /**
     * Tonal and outline selected containers share opaque 0x1D1D1D, the same as
     * surfaceElevationInverseLevel0Option1, and both pair with white selected content below.
     */
    override val buttonToggableContainerTonalSelected = Color(0xFF1D1D1D)
    override val buttonToggableContainerTonalUnselected = Color(0xFFBCD1E9)
    override val buttonToggableContainerTonalInactive = Color(0x08121212)
    override val buttonToggableContainerOutlineSelected = Color(0xFF1D1D1D)
    override val buttonToggableContainerOutlineUnselected = Color(0x00FFFFFF)
    override val buttonToggableContainerOutlineBorder = Color(0x1A121212)
    override val buttonToggableContainerStandardSelected = Color(0xFF002550)
    override val buttonToggableContainerStandardInactive = Color(0x08121212)
    /**
     * Standard unselected is fully transparent while standard inactive keeps alpha 0x08 (~3%), so
     * the two states are different values even though both draw almost nothing.
     */
    override val buttonToggableContainerStandardUnselected = Color(0x00FFFFFF)
    /**
     * In this block every selected content is opaque white, every inactive content is 0xB4B4B4,
     * and unselected content is 0x121212 except for standard, which uses the brand literal.
     */
    override val buttonToggableContentFilledSelected = Color(0xFFFFFFFF)
    override val buttonToggableContentFilledUnselected = Color(0xFF121212)
    override val buttonToggableContentFilledInactive = Color(0xFFB4B4B4)
    override val buttonToggableContentTonalSelected = Color(0xFFFFFFFF)
    override val buttonToggableContentTonalUnselected = Color(0xFF121212)
    override val buttonToggableContentTonalInactive = Color(0xFFB4B4B4)
    override val buttonToggableContentOutlineSelected = Color(0xFFFFFFFF)
    override val buttonToggableContentOutlineUnselected = Color(0xFF121212)
    override val buttonToggableContentOutlineInactive = Color(0xFFB4B4B4)
    override val buttonToggableContentStandardSelected = Color(0xFFFFFFFF)
    override val buttonToggableContentStandardUnselected = Color(0xFF002550)
    override val buttonToggableContentStandardInactive = Color(0xFFB4B4B4)
    //endregion

    //region Icon Buttons
    override val iconButtonStandardContainerBrandedBranded = Color(0xFF002550)
    /**
     * These mostly repeat the button literals under parallel names; changing a value in one region
     * alone makes icon and text buttons of the same variant draw differently.
     */
    override val iconButtonStandardContainerBrandedInactive = Color(0x0D121212)
    override val iconButtonStandardContainerFilledElevation = Color(0xFFFFFFFF)
    override val iconButtonStandardContainerFilledInactive = Color(0x0D121212)
    override val iconButtonStandardContainerOutlineBackground = Color(0x00FFFFFF)
    override val iconButtonStandardContainerOutlineBorder = Color(0x1A121212)
    /**
     * The standard icon-button container is fully transparent, like the outline background above
     * it.
     */
    override val iconButtonStandardContainerStandardBackground = Color(0x00FFFFFF)
    override val iconButtonStandardContainerTonalBackground = Color(0xFFBCD1E9)
    override val iconButtonStandardContainerTonalInactive = Color(0x08121212)
    override val iconButtonStandardContentBrandedActive = Color(0xFFFFFFFF)
    override val iconButtonStandardContentBrandedInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContentFilledActive = Color(0xFF121212)
    override val iconButtonStandardContentFilledInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContentOutlineActive = Color(0xFF121212)
    override val iconButtonStandardContentOutlineInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContentStandardActive = Color(0xFF121212)
    override val iconButtonStandardContentStandardInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContentTonalActive = Color(0xFF121212)
    override val iconButtonStandardContentTonalInactive = Color(0xFFB4B4B4)
    /**
     * Entries in this block are in alphabetical order, not grouped by state. The values match
     * their buttonToggable counterparts except for standard content: here selected is the brand
     * literal and unselected 0x121212, whereas the button version uses white and the brand
     * literal.
     */
    override val iconButtonToggableContainerFilledInactive = Color(0x0D121212)
    override val iconButtonToggableContainerFilledSelected = Color(0xFF002550)
    override val iconButtonToggableContainerFilledUnselected = Color(0xFFEBF4FF)
    override val iconButtonToggableContainerOutlineBorder = Color(0x1A121212)
    override val iconButtonToggableContainerOutlineSelected = Color(0xFF1D1D1D)
    override val iconButtonToggableContainerOutlineUnselected = Color(0x00FFFFFF)
    override val iconButtonToggableContainerStandardBackground = Color(0x00FFFFFF)
    override val iconButtonToggableContainerTonalInactive = Color(0x08121212)
    override val iconButtonToggableContainerTonalSelected = Color(0xFF1D1D1D)
    override val iconButtonToggableContainerTonalUnselected = Color(0xFFBCD1E9)
    override val iconButtonToggableContentFilledInactive = Color(0xFFB4B4B4)
    override val iconButtonToggableContentFilledSelected = Color(0xFFFFFFFF)
    override val iconButtonToggableContentFilledUnselected = Color(0xFF121212)
    override val iconButtonToggableContentOutlineInactive = Color(0xFFB4B4B4)
    override val iconButtonToggableContentOutlineSelected = Color(0xFFFFFFFF)
    override val iconButtonToggableContentOutlineUnselected = Color(0xFF121212)
    override val iconButtonToggableContentStandardInactive = Color(0xFFB4B4B4)
    override val iconButtonToggableContentStandardSelected = Color(0xFF002550)
    override val iconButtonToggableContentStandardUnselected = Color(0xFF121212)
    override val iconButtonToggableContentTonalInactive = Color(0xFFB4B4B4)
    override val iconButtonToggableContentTonalSelected = Color(0xFFFFFFFF)
    override val iconButtonToggableContentTonalUnselected = Color(0xFF121212)
    //endregion

    //region Dropdown
    override val dropdownItemBackgroundDefault = Color(0x00FFFFFF)
    /**
     * The item background goes from transparent to 0x0D (~5%) on hover and 0x1A (~10%) when
     * pressed; active item text is the brand literal instead of the default 0x121212.
     */
    override val dropdownItemBackgroundHover = Color(0x0D121212)
    override val dropdownItemBackgroundPressed = Color(0x1A121212)
    override val dropdownItemContentActive = Color(0xFF002550)
    override val dropdownItemContentDefault = Color(0xFF121212)
    //endregion

    //region Input
    override val inputFieldBorderRegularDefault = Color(0x33121212)
    /**
     * Regular and brand borders carry the same alphas over 0x121212 (0x33, 0x66, 0x0D, 0x99), the
     * same ramp as brandBorder, listed here as default, hover, inactive, pressed.
     */
    override val inputFieldBorderRegularHover = Color(0x66121212)
    override val inputFieldBorderRegularInactive = Color(0x0D121212)
    override val inputFieldBorderRegularPressed = Color(0x99121212)
    override val inputFieldBorderBrandDefault = Color(0x33121212)
    override val inputFieldBorderBrandHover = Color(0x66121212)
    override val inputFieldBorderBrandInactive = Color(0x0D121212)
    override val inputFieldBorderBrandPressed = Color(0x99121212)
    override val inputFieldBackgroundRegularActive = Color(0x00FFFFFF)
    override val inputFieldBackgroundRegularHover = Color(0x1A121212)
    /**
     * The regular inactive background is opaque 0xF4F4F4, while the brand inactive one below is
     * 0x08 (~3%) of 0x121212, so only the regular field hides what is behind it when disabled.
     */
    override val inputFieldBackgroundRegularInactive = Color(0xFFF4F4F4)
    override val inputFieldBackgroundRegularPressed = Color(0x4D121212)
    override val inputFieldBackgroundBrandActive = Color(0x00FFFFFF)
    override val inputFieldBackgroundBrandHover = Color(0x1A121212)
    override val inputFieldBackgroundBrandInactive = Color(0x08121212)
    override val inputFieldBackgroundBrandPressed = Color(0x4D121212)
    override val inputFieldContentDefault = Color(0xFF121212)
    override val inputFieldContentInactive = Color(0xFFB4B4B4)
    override val inputFieldContentOnBrand = Color(0xFF121212)
    /**
     * Regular placeholders are opaque grays that darken with interaction (0x93, 0x88, 0x68 per
     * channel); the brand placeholder is instead 0x121212 at 0x80 (~50%), the same value as
     * onBrandPlaceholder.
     */
    override val inputFieldPlaceholderRegularDefault = Color(0xFF939393)
    override val inputFieldPlaceholderRegularHover = Color(0xFF888888)
    override val inputFieldPlaceholderRegularPressed = Color(0xFF686868)
    override val inputFieldPlaceholderRegularInactive = Color(0xFFB4B4B4)
    override val inputFieldPlaceholderBrandDefault = Color(0x80121212)
    /**
     * The active border reuses the brand literal, danger equals feedbackDangerContentMedium and
     * warning equals feedbackWarningContentMedium.
     */
    override val inputFieldBorderActive = Color(0xFF002550)
    override val inputFieldBorderDanger = Color(0xFF8B0000)
    override val inputFieldBorderWarning = Color(0xFFCAA800)
    /**
     * Labels are the brand literal when active, 0x121212 by default and on brand, and 0xB4B4B4
     * when inactive.
     */
    override val inputLabelActive = Color(0xFF002550)
    override val inputLabelDefault = Color(0xFF121212)
    override val inputLabelInactive = Color(0xFFB4B4B4)
    override val inputLabelOnBrand = Color(0xFF121212)
    //endregion

    //region Controls
    override val controlsActiveBackgroundDanger = Color(0xFF8B0000)
    /**
     * Selected background, selected border and the radio indicator are all opaque 0x121212, while
     * the checkbox indicator is opaque white.
     */
    override val controlsActiveBackgroundSelected = Color(0xFF121212)
    override val controlsActiveBackgroundUnselected = Color(0x00FFFFFF)
    override val controlsActiveBorderSelected = Color(0xFF121212)
    override val controlsActiveBorderUnselected = Color(0x33121212)
    override val controlsActiveBorderDanger = Color(0xFF8B0000)
    override val controlsActiveIndicatorCheckbox = Color(0xFFFFFFFF)
    override val controlsActiveIndicatorRadio = Color(0xFF121212)
    /**
     * Inactive controls swap the dark fills for 0xF4F4F4 and a 0xB4B4B4 indicator; unselected
     * backgrounds stay transparent whether active or not.
     */
    override val controlsInactiveBorderDefault = Color(0xFFF4F4F4)
    override val controlsInactiveBackgroundSelected = Color(0xFFF4F4F4)
    override val controlsInactiveBackgroundUnselected = Color(0x00FFFFFF)
    override val controlsInactiveIndicator = Color(0xFFB4B4B4)
    //endregion

    //region Toggle
    override val toggleActiveContainerBackgroundDefault = Color(0x33121212)
    /**
     * The active container is the same literal as feedbackSuccessSurfaceDefault; the default
     * container and the inactive container and handle all use 0x33 (~20%) of 0x121212.
     */
    override val toggleActiveContainerBackgroundActive = Color(0xFF20890B)
    override val toggleActiveHandleBackgroundDefault = Color(0xFFFFFFFF)
    /**
     * Labels are 0x99 (~60%) of 0x121212 by default and opaque white when active.
     */
    override val toggleActiveLabelsDefault = Color(0x99121212)
    override val toggleActiveLabelsActive = Color(0xFFFFFFFF)
    override val toggleInactiveContainerBackground = Color(0x33121212)
    override val toggleInactiveHandleBackgroundDefault = Color(0x33121212)
    override val toggleInactiveLabels = Color(0xFFB4B4B4)
    //endregion

    //region Select
    override val selecttileSurfaceUnselectedActive = Color(0xFFFFFFFF)
    /**
     * Unselected surfaces are opaque white whether active or inactive, so for unselected tiles
     * only the on-surface colors below differ between the two states.
     */
    override val selecttileSurfaceUnselectedInactive = Color(0xFFFFFFFF)
    /**
     * Selected surfaces are opaque dark grays, 0x323232 when active and 0x1D1D1D when inactive,
     * paired with white primary content when active.
     */
    override val selecttileSurfaceSelectedActive = Color(0xFF323232)
    override val selecttileSurfaceSelectedInactive = Color(0xFF1D1D1D)
    override val selecttileOnSurfaceSelectedPrimaryActive = Color(0xFFFFFFFF)
    override val selecttileOnSurfaceSelectedPrimaryInactive = Color(0xFFB4B4B4)
    override val selecttileOnSurfaceSelectedSecondaryActive = Color(0xFF939393)
    override val selecttileOnSurfaceSelectedSecondaryInactive = Color(0x40121212)
    override val selecttileOnSurfaceUnselectedPrimaryActive = Color(0xFF121212)
    override val selecttileOnSurfaceUnselectedPrimaryInactive = Color(0xFFB4B4B4)
    override val selecttileOnSurfaceUnselectedSecondaryActive = Color(0xFF939393)
    override val selecttileOnSurfaceUnselectedSecondaryInactive = Color(0x40FFFFFF)
    //endregion

    //region TouchTile
    override val touchtileBackgroundDefault = Color(0x0D121212)
    /**
     * The active background alpha 0xF2 is 242/255 ≈ 95% of 0x121212, close to opaque, and pairs
     * with white content; the default is 0x0D (~5%) with 0x121212 content.
     */
    override val touchtileBackgroundActive = Color(0xF2121212)
    override val touchtileContentDefault = Color(0xFF121212)
    override val touchtileContentActive = Color(0xFFFFFFFF)
    //endregion

    //region Segmented Control
    override val segmentedcontrolBackgroundDefault = Color(0x00FFFFFF)
    /**
     * Only the active segment gets a fill, 0xBCD1E9; default and inactive are transparent, and the
     * border drops from 0x80 (~50%) to 0x1A (~10%) when inactive.
     */
    override val segmentedcontrolBackgroundActive = Color(0xFFBCD1E9)
    override val segmentedcontrolBackgroundInactive = Color(0x00FFFFFF)
    override val segmentedcontrolContentDefault = Color(0xFF121212)
    override val segmentedcontrolContentActive = Color(0xFF121212)
    override val segmentedcontrolContentInactive = Color(0xFFB4B4B4)
    override val segmentedcontrolBorderDefault = Color(0x80121212)
    override val segmentedcontrolBorderInactive = Color(0x1A121212)
    //endregion

    //region Callout
    override val calloutSuccessBackground = Color(0xFFE1FFDB)
    /**
     * Each callout kind pairs an opaque background with opaque content, except neutral, whose
     * background is 0x1A (~10%) of 0x121212 and so tints what lies beneath. All twelve values
     * equal the tagStatus values of the same kind.
     */
    override val calloutSuccessContent = Color(0xFF072B00)
    override val calloutPromotionBackground = Color(0xFFFCF2FF)
    override val calloutPromotionContent = Color(0xFF22002E)
    override val calloutInformationBackground = Color(0xFFD9F2FF)
    override val calloutInformationContent = Color(0xFF001D2B)
    override val calloutNeutralBackground = Color(0x1A121212)
    override val calloutNeutralContent = Color(0xFF3D3D3D)
    override val calloutWarningBackground = Color(0xFFFFF9D9)
    override val calloutWarningContent = Color(0xFF2B2400)
    override val calloutDangerBackground = Color(0xFFFFD9D9)
    override val calloutDangerContent = Color(0xFF2B0000)
    //endregion

    //region Chip Selectable
    override val chipSelectableBackgroundUnselectedDefault = Color(0x0D121212)
    override val chipSelectableBackgroundUnselectedInactive = Color(0x08121212)
    /**
     * Selected default, 0xF2 (~95%), equals touchtileBackgroundActive and pairs with white
     * content; selected inactive drops to 0x4D (~30%) with content at 0x80 (~50%).
     */
    override val chipSelectableBackgroundSelectedDefault = Color(0xF2121212)
    override val chipSelectableBackgroundSelectedInactive = Color(0x4D121212)
    override val chipSelectableContentUnselectedDefault = Color(0xFF939393)
    override val chipSelectableContentUnselectedInactive = Color(0x40121212)
    override val chipSelectableContentSelectedDefault = Color(0xFFFFFFFF)
    override val chipSelectableContentSelectedInactive = Color(0x80121212)
    //endregion

    //region Chip Toggable
    override val chipToggableBackgroundUnselectedDefault = Color(0x0D121212)
    override val chipToggableBackgroundUnselectedInactive = Color(0x08121212)
    /**
     * Selected toggable chips use the tonal literals 0xBCD1E9 and 0xEBF4FF (the brandPrimaryTonal
     * values) with 0x121212 or 0xB4B4B4 content, while the unselected values are the same as those
     * of selectable chips.
     */
    override val chipToggableBackgroundSelectedDefault = Color(0xFFBCD1E9)
    override val chipToggableBackgroundSelectedInactive = Color(0xFFEBF4FF)
    override val chipToggableContentUnselectedDefault = Color(0xFF939393)
    override val chipToggableContentUnselectedInactive = Color(0x40121212)
    override val chipToggableContentSelectedDefault = Color(0xFF121212)
    override val chipToggableContentSelectedInactive = Color(0xFFB4B4B4)
    //endregion

    //region Tag  Status
    override val tagStatusBackgroundSuccess = Color(0xFFE1FFDB)
    /**
     * Every background and content pair here equals the callout pair of the same kind, including
     * the translucent neutral background.
     */
    override val tagStatusContentSuccess = Color(0xFF072B00)
    override val tagStatusBackgroundPromotion = Color(0xFFFCF2FF)
    override val tagStatusContentPromotion = Color(0xFF22002E)
    override val tagStatusBackgroundInformation = Color(0xFFD9F2FF)
    override val tagStatusContentInformation = Color(0xFF001D2B)
    override val tagStatusBackgroundNeutral = Color(0x1A121212)
    override val tagStatusContentNeutral = Color(0xFF3D3D3D)
    override val tagStatusBackgroundWarning = Color(0xFFFFF9D9)
    override val tagStatusContentWarning = Color(0xFF2B2400)
    override val tagStatusBackgroundDanger = Color(0xFFFFD9D9)
    override val tagStatusContentDanger = Color(0xFF2B0000)
    //endregion

    //region Tag  Custom
    override val tagCustomBackgroundRed = Color(0xFFFFD9D9)
    /**
     * Every custom tag pair equals the colorsSurfaceMuted and colorsOnSurfaceMuted pair of the
     * same hue name, with indigo matching cobalt; editing one without the other makes them drift
     * apart.
     */
    override val tagCustomContentRed = Color(0xFF8B0000)
    override val tagCustomBackgroundPink = Color(0xFFFFD9E9)
    override val tagCustomContentPink = Color(0xFFBC0753)
    override val tagCustomBackgroundOrange = Color(0xFFFFF7F2)
    override val tagCustomContentOrange = Color(0xFFCB5100)
    override val tagCustomBackgroundYellow = Color(0xFFFFF9D9)
    override val tagCustomContentYellow = Color(0xFF9F8400)
    override val tagCustomBackgroundGrass = Color(0xFFF2FFD9)
    override val tagCustomContentGrass = Color(0xFF4D7204)
    override val tagCustomBackgroundGreen = Color(0xFFE1FFDB)
    override val tagCustomContentGreen = Color(0xFF177204)
    override val tagCustomBackgroundBlue = Color(0xFFD9F2FF)
    override val tagCustomContentBlue = Color(0xFF01578E)
    override val tagCustomBackgroundIndigo = Color(0xFFD9DFFF)
    override val tagCustomContentIndigo = Color(0xFF0726BC)
    override val tagCustomBackgroundPurple = Color(0xFFFCF2FF)
    override val tagCustomContentPurple = Color(0xFF701291)
    //endregion

    //region Feedback
    override val feedbackDangerContentDark = Color(0xFF2B0000)
    /**
     * Each feedback kind has dark and medium content, a surface default/hover/pressed ramp and a
     * link ramp. Link default equals dark content, link hover reuses surface pressed and link
     * pressed reuses surface default; for danger, links go 0x2B, 0x6B, 0xAB in red while surfaces
     * go 0xAB, 0x9B, 0x6B.
     */
    override val feedbackDangerContentMedium = Color(0xFF8B0000)
    override val feedbackDangerSurfaceDefault = Color(0xFFAB0303)
    override val feedbackDangerSurfaceHover = Color(0xFF9B0000)
    override val feedbackDangerSurfacePressed = Color(0xFF6B0000)
    override val feedbackDangerLinkDefault = Color(0xFF2B0000)
    override val feedbackDangerLinkHover = Color(0xFF6B0000)
    override val feedbackDangerLinkPressed = Color(0xFFAB0303)
    /**
     * Danger subtle content is the same literal as the danger callout and tag backgrounds.
     */
    override val feedbackDangerContentSubtle = Color(0xFFFFD9D9)

    override val feedbackNeutralContentDark = Color(0xFF3D3D3D)
    override val feedbackNeutralContentMedium = Color(0xFF7E7E7E)
    override val feedbackNeutralSurfaceDefault = Color(0xFF939393)
    override val feedbackNeutralSurfaceHover = Color(0xFF888888)
    override val feedbackNeutralSurfacePressed = Color(0xFF686868)
    override val feedbackNeutralLinkDefault = Color(0xFF3D3D3D)
    override val feedbackNeutralLinkHover = Color(0xFF686868)
    override val feedbackNeutralLinkPressed = Color(0xFF939393)
    /**
     * Neutral subtle is translucent, 0x1A (~10%) of 0x121212, while every other kind's subtle
     * value is opaque.
     */
    override val feedbackNeutralContentSubtle = Color(0x1A121212)

    /**
     * Information, promotion, success and warning follow the same link-reuses-surface rules as
     * danger and neutral; their subtle values are grouped together further down.
     */
    override val feedbackInformationContentDark = Color(0xFF001D2B)
    override val feedbackInformationContentMedium = Color(0xFF01578E)
    override val feedbackInformationSurfaceDefault = Color(0xFF066AAE)
    override val feedbackInformationSurfaceHover = Color(0xFF03619E)
    override val feedbackInformationSurfacePressed = Color(0xFF00456D)
    override val feedbackInformationLinkDefault = Color(0xFF001D2B)
    override val feedbackInformationLinkHover = Color(0xFF00456D)
    override val feedbackInformationLinkPressed = Color(0xFF066AAE)

    override val feedbackPromotionContentDark = Color(0xFF22002E)
    override val feedbackPromotionContentMedium = Color(0xFF701291)
    override val feedbackPromotionSurfaceDefault = Color(0xFF8825AA)
    override val feedbackPromotionSurfaceHover = Color(0xFF7E17A1)
    override val feedbackPromotionSurfacePressed = Color(0xFF560970)
    override val feedbackPromotionLinkDefault = Color(0xFF22002E)
    override val feedbackPromotionLinkHover = Color(0xFF560970)
    override val feedbackPromotionLinkPressed = Color(0xFF8825AA)

    override val feedbackSuccessContentDark = Color(0xFF072B00)
    override val feedbackSuccessContentMedium = Color(0xFF177204)
    /**
     * The success surface default is also toggleActiveContainerBackgroundActive.
     */
    override val feedbackSuccessSurfaceDefault = Color(0xFF20890B)
    override val feedbackSuccessSurfaceHover = Color(0xFF1B7E07)
    override val feedbackSuccessSurfacePressed = Color(0xFF105A01)
    override val feedbackSuccessLinkDefault = Color(0xFF072B00)
    override val feedbackSuccessLinkHover = Color(0xFF105A01)
    override val feedbackSuccessLinkPressed = Color(0xFF20890B)

    override val feedbackWarningContentDark = Color(0xFF2B2400)
    /**
     * Warning medium content is the same literal as inputFieldBorderWarning.
     */
    override val feedbackWarningContentMedium = Color(0xFFCAA800)
    override val feedbackWarningSurfaceDefault = Color(0xFFEAC200)
    override val feedbackWarningSurfaceHover = Color(0xFFDAB500)
    override val feedbackWarningSurfacePressed = Color(0xFF9F8400)
    override val feedbackWarningLinkDefault = Color(0xFF2B2400)
    override val feedbackWarningLinkHover = Color(0xFF9F8400)
    override val feedbackWarningLinkPressed = Color(0xFFEAC200)

    /**
     * The subtle value of each remaining kind equals that kind's callout background.
     */
    override val feedbackInformationContentSubtle = Color(0xFFD9F2FF)
    override val feedbackPromotionContentSubtle = Color(0xFFFCF2FF)
    override val feedbackSuccessContentSubtle = Color(0xFFE1FFDB)
    override val feedbackWarningContentSubtle = Color(0xFFFFF9D9)
    //endregion

    //region Tracks
    override val tracksColorWhite = Color(0xFFFFFFFF)
    /**
     * Track colors are opaque and come in light and dark pairs; each dark entry shown with a
     * feedback counterpart reuses that kind's surface hover literal, for example Darkred with
     * feedbackDangerSurfaceHover and Darkcyan with feedbackInformationSurfaceHover.
     */
    override val tracksColorGray = Color(0xFFC9C9C9)
    override val tracksColorBlack = Color(0xFF121212)

    override val tracksColorDarkgray = Color(0xFF888888)
    override val tracksColorDarkred = Color(0xFF9B0000)
    override val tracksColorRed = Color(0xFFEE3737)
    override val tracksColorDarkcyan = Color(0xFF03619E)
    override val tracksColorCyan = Color(0xFF3DA6F3)
    override val tracksColorDarkblue = Color(0xFF0C2CCA)
    override val tracksColorBlue = Color(0xFF4C68F5)
    override val tracksColorDarkyellow = Color(0xFFDAB500)
    override val tracksColorYellow = Color(0xFFFFE239)
    override val tracksColorDarkmagenta = Color(0xFF9B2E68)
    override val tracksColorMagenta = Color(0xFFDC87B6)
    override val tracksColorDarkgreen = Color(0xFF1B7E07)
    override val tracksColorGreen = Color(0xFF53C43D)

    /**
     * Alpha 0x00, so this is the only track entry that draws nothing.
     */
    override val tracksColorTransparent = Color(0x00FFFFFF)
    //endregion

    // region Marker Waypoint
    override val waypointDepartureBackground = Color(0xFF3958F2)
    /**
     * Departure, arrival and intermediate waypoints use the same background and content literals
     * as markerDeparture, markerArrival and markerIntermediate below.
     */
    override val waypointArrivalBackground = Color(0xFF89B82C)
    override val waypointIntermediateBackground = Color(0xFFFFFFFF)
    override val waypointIntermediateContent = Color(0xFF121212)
    override val waypointDepartureContent = Color(0xFFFFFFFF)
    override val waypointArrivalContent = Color(0xFFFFFFFF)
    //endregion

    //region Markers
    override val markerArrivalBackground = Color(0xFF89B82C)
    override val markerArrivalContent = Color(0xFFFFFFFF)
    override val markerDepartureBackground = Color(0xFF3958F2)
    override val markerDepartureContent = Color(0xFFFFFFFF)

    override val markerIntermediateBackground = Color(0xFFFFFFFF)
    override val markerIntermediateContent = Color(0xFF121212)

    /**
     * Each POI category pairs an opaque background with either 0x121212 or opaque white content;
     * categories are independent values, not derived from one another.
     */
    override val markerPoiHomeBackground = Color(0xFFD9B8E6)
    override val markerPoiHomeContent = Color(0xFF121212)

    override val markerPoiWorkBackground = Color(0xFF65D04F)
    override val markerPoiWorkContent = Color(0xFF121212)

    override val markerPoiGasBackground = Color(0xFFF24D4D)
    override val markerPoiGasContent = Color(0xFF121212)

    override val markerPoiParkingBackground = Color(0xFFE9BD7A)
    override val markerPoiParkingContent = Color(0xFF121212)

    override val markerPoiMedicalBackground = Color(0xFFEA8796)
    override val markerPoiMedicalContent = Color(0xFFFFFFFF)

    override val markerPoiFallbackBackground = Color(0xFFD4D4D4)
    override val markerPoiFallbackContent = Color(0xFF121212)

    override val markerPoiEntertainmentBackground = Color(0xFFF85F9F)
    override val markerPoiEntertainmentContent = Color(0xFFFFFFFF)

    override val markerPoiSportBackground = Color(0xFFFFDD22)
    override val markerPoiSportContent = Color(0xFF121212)

    /**
     * Parks shares its background literal with markerArrivalBackground and
     * colorsSurfaceEmphasisGrass, and commercial shares its literal with markerDepartureBackground
     * and colorsSurfaceEmphasisCobalt.
     */
    override val markerPoiParksBackground = Color(0xFF89B82C)
    override val markerPoiParksContent = Color(0xFFFFFFFF)

    override val markerPoiFoodBackground = Color(0xFFFFA061)
    override val markerPoiFoodContent = Color(0xFF121212)

    override val markerPoiCommercialBackground = Color(0xFF3958F2)
    override val markerPoiCommercialContent = Color(0xFFFFFFFF)

    override val markerPoiStoresBackground = Color(0xFFB368CC)
    override val markerPoiStoresContent = Color(0xFFFFFFFF)

    override val markerPoiEducationBackground = Color(0xFF2898F0)
    override val markerPoiEducationContent = Color(0xFFFFFFFF)

    override val markerPoiOfficialBackground = Color(0xFFBEBEBE)
    override val markerPoiOfficialContent = Color(0xFFFFFFFF)
    //endregion

    //region Content
    override val contentPrimaryRegularInactive = Color(0xFFB4B4B4)
    /**
     * Primary content is opaque 0x121212 in regular and opaque white in inverse, and both fall to
     * 0xB4B4B4 when inactive.
     */
    override val contentPrimaryRegularDefault = Color(0xFF121212)
    override val contentPrimaryInverseDefault = Color(0xFFFFFFFF)
    override val contentPrimaryInverseInactive = Color(0xFFB4B4B4)
    /**
     * Secondary content is opaque 0x939393 for both regular and inverse, but inactive is 0x40
     * (~25%) of 0x121212 for regular and of white for inverse.
     */
    override val contentSecondaryRegularInactive = Color(0x40121212)
    override val contentSecondaryRegularDefault = Color(0xFF939393)
    override val contentSecondaryInverseDefault = Color(0xFF939393)
    override val contentSecondaryInverseInactive = Color(0x40FFFFFF)
    override val contentWhiteDefault = Color(0xFFFFFFFF)
    override val contentWhiteInactive = Color(0xFFB4B4B4)
    override val contentBlackDefault = Color(0xFF121212)
    override val contentBlackInactive = Color(0xFFB4B4B4)
    //endregion

    //region Elevations
    override val surfaceElevationRegularLevel0Option1 = Color(0xFFFFFFFF)
    /**
     * Regular levels 0 through 4 repeat the same three options, white, 0xF4F4F4 and 0xE9E9E9, so
     * in this palette the level number does not change the color; only level minus 1 moves each
     * option one step darker, ending at 0xDFDFDF.
     */
    override val surfaceElevationRegularLevel0Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel0Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel1Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel1Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel1Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel2Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel2Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel2Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel3Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel3Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel3Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel4Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel4Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel4Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevelMinus1Option1 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevelMinus1Option2 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevelMinus1Option3 = Color(0xFFDFDFDF)
    /**
     * Inverse options get lighter as the level rises; Option1 goes 0x1D, 0x27, 0x32, 0x3D, 0x48
     * per channel from level 0 to 4, and every minus-1 option is 0x121212.
     */
    override val surfaceElevationInverseLevel0Option1 = Color(0xFF1D1D1D)
    override val surfaceElevationInverseLevel0Option2 = Color(0xFF121212)
    override val surfaceElevationInverseLevel0Option3 = Color(0xFF272727)
    override val surfaceElevationInverseLevel1Option1 = Color(0xFF272727)
    override val surfaceElevationInverseLevel1Option2 = Color(0xFF1D1D1D)
    override val surfaceElevationInverseLevel1Option3 = Color(0xFF323232)
    override val surfaceElevationInverseLevel2Option1 = Color(0xFF323232)
    override val surfaceElevationInverseLevel2Option2 = Color(0xFF272727)
    override val surfaceElevationInverseLevel2Option3 = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel3Option1 = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel3Option2 = Color(0xFF323232)
    override val surfaceElevationInverseLevel3Option3 = Color(0xFF484848)
    override val surfaceElevationInverseLevel4Option1 = Color(0xFF484848)
    override val surfaceElevationInverseLevel4Option2 = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel4Option3 = Color(0xFF535353)
    override val surfaceElevationInverseLevelMinus1Option1 = Color(0xFF121212)
    override val surfaceElevationInverseLevelMinus1Option2 = Color(0xFF121212)
    override val surfaceElevationInverseLevelMinus1Option3 = Color(0xFF121212)
    /**
     * The white elevations repeat the regular values exactly, and the black block below repeats
     * the inverse values exactly.
     */
    override val surfaceElevationWhiteLevel0Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel0Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel0Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel1Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel1Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel1Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel2Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel2Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel2Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel3Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel3Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel3Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel4Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel4Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel4Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevelMinus1Option1 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevelMinus1Option2 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevelMinus1Option3 = Color(0xFFDFDFDF)
    override val surfaceElevationBlackLevel0Option1 = Color(0xFF1D1D1D)
    override val surfaceElevationBlackLevel0Option2 = Color(0xFF121212)
    override val surfaceElevationBlackLevel0Option3 = Color(0xFF272727)
    override val surfaceElevationBlackLevel1Option1 = Color(0xFF272727)
    override val surfaceElevationBlackLevel1Option2 = Color(0xFF1D1D1D)
    override val surfaceElevationBlackLevel1Option3 = Color(0xFF323232)
    override val surfaceElevationBlackLevel2Option1 = Color(0xFF323232)
    override val surfaceElevationBlackLevel2Option2 = Color(0xFF272727)
    override val surfaceElevationBlackLevel2Option3 = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel3Option1 = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel3Option2 = Color(0xFF323232)
    override val surfaceElevationBlackLevel3Option3 = Color(0xFF484848)
    override val surfaceElevationBlackLevel4Option1 = Color(0xFF484848)
    override val surfaceElevationBlackLevel4Option2 = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel4Option3 = Color(0xFF535353)
    override val surfaceElevationBlackLevelMinus1Option1 = Color(0xFF121212)
    override val surfaceElevationBlackLevelMinus1Option2 = Color(0xFF121212)
    override val surfaceElevationBlackLevelMinus1Option3 = Color(0xFF121212)
    //endregion

    // region Interactive Surfaces
    override val surfaceInteractiveLevelDefault = Color(0xFFFFFFFF)
    /**
     * Hover and pressed darken the white default to 0xF8F8F8 and 0xF3F3F3, and inactive is
     * 0xFDFDFD; the Level and Level1 sets are identical.
     */
    override val surfaceInteractiveLevelHover = Color(0xFFF8F8F8)
    override val surfaceInteractiveLevelPressed = Color(0xFFF3F3F3)
    override val surfaceInteractiveLevelInactive = Color(0xFFFDFDFD)
    override val surfaceInteractiveLevel1Default = Color(0xFFFFFFFF)
    override val surfaceInteractiveLevel1Hover = Color(0xFFF8F8F8)
    override val surfaceInteractiveLevel1Pressed = Color(0xFFF3F3F3)
    override val surfaceInteractiveLevel1Inactive = Color(0xFFFDFDFD)
    //endregion

    //region Progressindicator
    override val progressindicatorIndicator = Color(0xFF002550)
    /**
     * The indicator is the brand literal over a container of 0x0D (~5%) of 0x121212.
     */
    override val progressindicatorContainer = Color(0x0D121212)
    //endregion

    //region Brand Primary
    override val brandPrimaryDefault = Color(0xFF002550)
    /**
     * Moded default, hovered and pressed equal the primary button background ramp; moded inactive,
     * 0x133F71, is used by no other token in this class.
     */
    override val brandPrimaryModedDefault = Color(0xFF002550)
    override val brandPrimaryModedHovered = Color(0xFF052D5B)
    override val brandPrimaryModedPressed = Color(0xFF1C497C)
    override val brandPrimaryModedInactive = Color(0xFF133F71)
    override val brandPrimaryTonalDefault = Color(0xFFBCD1E9)
    override val brandPrimaryTonalInactive = Color(0xFFEBF4FF)
    //endregion

    //region Assist
    override val assistRequired = Color(0xFFCB0C0C)
    /**
     * Focus shares its literal with markerDepartureBackground and colorsSurfaceEmphasisCobalt,
     * while required is used only here.
     */
    override val assistFocus = Color(0xFF3958F2)
    //endregion

    // region Background
    override val backgroundInactive = Color(0xFFF4F4F4)
    //endregion

    //region Accessibility
    override val accessibilityFocusOnSurface = Color(0x33121212)
    /**
     * Alpha 0x26 is 38/255 ≈ 15% of the brand base 0x002550, the same value as opacityBrand15; the
     * on-surface focus above is 0x33 (~20%) of 0x121212.
     */
    override val accessibilityFocusSurface = Color(0x26002550)
    //endregion

    //region Bottomsheet
    override val bottomsheetBackground = Color(0xFFFFFFFF)
    /**
     * The handle is 0x1A (~10%) of 0x121212 on an opaque white sheet.
     */
    override val bottomsheetHandle = Color(0x1A121212)
    override val bottomsheetContent = Color(0xFF121212)
    //endregion

    //region Surface
    override val surfaceBorder = Color(0x0D121212)
    //endregion

    //region Colors
    override val colorsSurfaceMutedBlue = Color(0xFFD9F2FF)
    /**
     * Each hue has a muted surface and on-surface pair and an emphasis pair; emphasis on-surface
     * is white except for orange and yellow, which use 0x121212.
     */
    override val colorsOnSurfaceMutedBlue = Color(0xFF01578E)
    override val colorsSurfaceEmphasisBlue = Color(0xFF2898F0)
    override val colorsOnSurfaceEmphasisBlue = Color(0xFFFFFFFF)
    override val colorsSurfaceMutedCobalt = Color(0xFFD9DFFF)
    override val colorsOnSurfaceMutedCobalt = Color(0xFF0726BC)
    override val colorsSurfaceEmphasisCobalt = Color(0xFF3958F2)
    override val colorsOnSurfaceEmphasisCobalt = Color(0xFFFFFFFF)
    override val colorsSurfaceMutedGrass = Color(0xFFF2FFD9)
    override val colorsOnSurfaceMutedGrass = Color(0xFF4D7204)
    override val colorsSurfaceEmphasisGrass = Color(0xFF89B82C)
    override val colorsOnSurfaceEmphasisGrass = Color(0xFFFFFFFF)
    override val colorsSurfaceMutedGreen = Color(0xFFE1FFDB)
    override val colorsOnSurfaceMutedGreen = Color(0xFF177204)
    override val colorsSurfaceEmphasisGreen = Color(0xFF43B82C)
    override val colorsOnSurfaceEmphasisGreen = Color(0xFFFFFFFF)
    override val colorsSurfaceMutedOrange = Color(0xFFFFF7F2)
    override val colorsOnSurfaceMutedOrange = Color(0xFFCB5100)
    override val colorsSurfaceEmphasisOrange = Color(0xFFFFA061)
    override val colorsOnSurfaceEmphasisOrange = Color(0xFF121212)
    override val colorsSurfaceMutedPink = Color(0xFFFFD9E9)
    override val colorsOnSurfaceMutedPink = Color(0xFFBC0753)
    override val colorsSurfaceEmphasisPink = Color(0xFFF23986)
    override val colorsOnSurfaceEmphasisPink = Color(0xFFFFFFFF)
    override val colorsSurfaceMutedPurple = Color(0xFFFCF2FF)
    override val colorsOnSurfaceMutedPurple = Color(0xFF701291)
    override val colorsSurfaceEmphasisPurple = Color(0xFFB368CC)
    override val colorsOnSurfaceEmphasisPurple = Color(0xFFFFFFFF)
    override val colorsSurfaceMutedRed = Color(0xFFFFD9D9)
    override val colorsOnSurfaceMutedRed = Color(0xFF8B0000)
    override val colorsSurfaceEmphasisRed = Color(0xFFEB2121)
    override val colorsOnSurfaceEmphasisRed = Color(0xFFFFFFFF)
    override val colorsSurfaceMutedYellow = Color(0xFFFFF9D9)
    override val colorsOnSurfaceMutedYellow = Color(0xFF9F8400)
    override val colorsSurfaceEmphasisYellow = Color(0xFFFFDD22)
    override val colorsOnSurfaceEmphasisYellow = Color(0xFF121212)
    //endregion

    //region Shadow
    override val shadowColorRegular = Color(0x0D121212)
    /**
     * Both shadow colors are 0x0D121212, 0x121212 at about 5 percent opacity.
     */
    override val shadowColorConstant = Color(0x0D121212)
    //endregion

    //region Stateless Color

    //region Opacities
    override val opacityBrand0 = Color(0x00002550)
    /**
     * The alpha byte is the percent in the name times 255 / 100, rounded: 50 gives 127.5 and
     * rounds to 0x80, 95 gives 242.25 and rounds to 0xF2, and 0 gives 0x00, a fully transparent
     * color.
     */
    override val opacityBrand5 = Color(0x0D002550)
    override val opacityBrand10 = Color(0x1A002550)
    override val opacityBrand15 = Color(0x26002550)
    override val opacityBrand20 = Color(0x33002550)
    override val opacityBrand25 = Color(0x40002550)
    override val opacityBrand30 = Color(0x4D002550)
    override val opacityBrand35 = Color(0x59002550)
    override val opacityBrand40 = Color(0x66002550)
    override val opacityBrand45 = Color(0x73002550)
    override val opacityBrand50 = Color(0x80002550)
    override val opacityBrand55 = Color(0x8C002550)
    override val opacityBrand60 = Color(0x99002550)
    override val opacityBrand65 = Color(0xA6002550)
    override val opacityBrand70 = Color(0xB3002550)
    override val opacityBrand75 = Color(0xBF002550)
    override val opacityBrand80 = Color(0xCC002550)
    override val opacityBrand85 = Color(0xD9002550)
    override val opacityBrand90 = Color(0xE6002550)
    override val opacityBrand95 = Color(0xF2002550)

    /**
     * The white ramp adds 1 and 3 percent steps (2.55 rounds to 0x03, 7.65 rounds to 0x08) before
     * the 5-percent steps.
     */
    override val opacitiesWhite1 = Color(0x03FFFFFF)
    override val opacitiesWhite3 = Color(0x08FFFFFF)
    override val opacitiesWhite5 = Color(0x0DFFFFFF)
    override val opacitiesWhite10 = Color(0x1AFFFFFF)
    override val opacitiesWhite15 = Color(0x26FFFFFF)
    override val opacitiesWhite20 = Color(0x33FFFFFF)
    override val opacitiesWhite25 = Color(0x40FFFFFF)
    override val opacitiesWhite30 = Color(0x4DFFFFFF)
    override val opacitiesWhite35 = Color(0x59FFFFFF)
    override val opacitiesWhite40 = Color(0x66FFFFFF)
    override val opacitiesWhite45 = Color(0x73FFFFFF)
    override val opacitiesWhite50 = Color(0x80FFFFFF)
    override val opacitiesWhite55 = Color(0x8CFFFFFF)
    override val opacitiesWhite60 = Color(0x99FFFFFF)
    override val opacitiesWhite65 = Color(0xA6FFFFFF)
    override val opacitiesWhite70 = Color(0xB3FFFFFF)
    override val opacitiesWhite75 = Color(0xBFFFFFFF)
    override val opacitiesWhite80 = Color(0xCCFFFFFF)
    override val opacitiesWhite85 = Color(0xD9FFFFFF)
    override val opacitiesWhite90 = Color(0xE6FFFFFF)
    override val opacitiesWhite95 = Color(0xF2FFFFFF)

    /**
     * The black ramp uses the 0x121212 base rather than pure 0x000000, with the same alpha steps
     * as the white ramp.
     */
    override val opacitiesBlack1 = Color(0x03121212)
    override val opacitiesBlack3 = Color(0x08121212)
    override val opacitiesBlack5 = Color(0x0D121212)
    override val opacitiesBlack10 = Color(0x1A121212)
    override val opacitiesBlack15 = Color(0x26121212)
    override val opacitiesBlack20 = Color(0x33121212)
    override val opacitiesBlack25 = Color(0x40121212)
    override val opacitiesBlack30 = Color(0x4D121212)
    override val opacitiesBlack35 = Color(0x59121212)
    override val opacitiesBlack40 = Color(0x66121212)
    override val opacitiesBlack45 = Color(0x73121212)
    override val opacitiesBlack50 = Color(0x80121212)
    override val opacitiesBlack55 = Color(0x8C121212)
    override val opacitiesBlack60 = Color(0x99121212)
    override val opacitiesBlack65 = Color(0xA6121212)
    override val opacitiesBlack70 = Color(0xB3121212)
    override val opacitiesBlack75 = Color(0xBF121212)
    override val opacitiesBlack80 = Color(0xCC121212)
    override val opacitiesBlack85 = Color(0xD9121212)
    override val opacitiesBlack90 = Color(0xE6121212)
    override val opacitiesBlack95 = Color(0xF2121212)

    /**
     * In this palette the W2B values equal the white ramp exactly and the B2W values below equal
     * the black ramp exactly.
     */
    override val opacitiesW2B1 = Color(0x03FFFFFF)
    override val opacitiesW2B3 = Color(0x08FFFFFF)
    override val opacitiesW2B5 = Color(0x0DFFFFFF)
    override val opacitiesW2B10 = Color(0x1AFFFFFF)
    override val opacitiesW2B15 = Color(0x26FFFFFF)
    override val opacitiesW2B20 = Color(0x33FFFFFF)
    override val opacitiesW2B25 = Color(0x40FFFFFF)
    override val opacitiesW2B30 = Color(0x4DFFFFFF)
    override val opacitiesW2B35 = Color(0x59FFFFFF)
    override val opacitiesW2B40 = Color(0x66FFFFFF)
    override val opacitiesW2B45 = Color(0x73FFFFFF)
    override val opacitiesW2B50 = Color(0x80FFFFFF)
    override val opacitiesW2B55 = Color(0x8CFFFFFF)
    override val opacitiesW2B60 = Color(0x99FFFFFF)
    override val opacitiesW2B65 = Color(0xA6FFFFFF)
    override val opacitiesW2B70 = Color(0xB3FFFFFF)
    override val opacitiesW2B75 = Color(0xBFFFFFFF)
    override val opacitiesW2B80 = Color(0xCCFFFFFF)
    override val opacitiesW2B85 = Color(0xD9FFFFFF)
    override val opacitiesW2B90 = Color(0xE6FFFFFF)
    override val opacitiesW2B95 = Color(0xF2FFFFFF)

    override val opacitiesB2W1 = Color(0x03121212)
    override val opacitiesB2W3 = Color(0x08121212)
    override val opacitiesB2W5 = Color(0x0D121212)
    override val opacitiesB2W10 = Color(0x1A121212)
    override val opacitiesB2W15 = Color(0x26121212)
    override val opacitiesB2W20 = Color(0x33121212)
    override val opacitiesB2W25 = Color(0x40121212)
    override val opacitiesB2W30 = Color(0x4D121212)
    override val opacitiesB2W35 = Color(0x59121212)
    override val opacitiesB2W40 = Color(0x66121212)
    override val opacitiesB2W45 = Color(0x73121212)
    override val opacitiesB2W50 = Color(0x80121212)
    override val opacitiesB2W55 = Color(0x8C121212)
    override val opacitiesB2W60 = Color(0x99121212)

    override val opacitiesB2W65 = Color(0xA6121212)
    override val opacitiesB2W70 = Color(0xB3121212)
    override val opacitiesB2W75 = Color(0xBF121212)
    override val opacitiesB2W80 = Color(0xCC121212)
    override val opacitiesB2W85 = Color(0xD9121212)
    override val opacitiesB2W90 = Color(0xE6121212)
    override val opacitiesB2W95 = Color(0xF2121212)
    //endregion

    //region State layer
    override val statelayerBrand10 = Color(0x0D002550)
    /**
     * Alphas are 0x0D, 0x1A and 0x26 for the Brand entries (≈5, 10, 15 percent), 0x26, 0x33 and
     * 0x40 for OnPrimary (≈15, 20, 25) and 0x08, 0x0D and 0x1A for OnTonal (≈3, 5, 10); each row
     * rises one step on the opacity ramp.
     */
    override val statelayerBrand15 = Color(0x1A002550)
    override val statelayerBrand20 = Color(0x26002550)
    override val statelayerOnPrimary10 = Color(0x26FFFFFF)
    override val statelayerOnPrimary15 = Color(0x33FFFFFF)
    override val statelayerOnPrimary20 = Color(0x40FFFFFF)
    override val statelayerOnTonal10 = Color(0x08121212)
    override val statelayerOnTonal15 = Color(0x0D121212)
    override val statelayerOnTonal20 = Color(0x1A121212)
    //endregion

    //endregion
}
