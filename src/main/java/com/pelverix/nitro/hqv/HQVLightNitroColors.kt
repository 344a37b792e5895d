/*
 * Defines one fixed light palette as a NitroColors implementation, with every entry an immutable
 * Long in the 0xAARRGGBB layout that Compose's Color(Long) reads: the top byte is alpha and the
 * lower three bytes are red, green and blue. Entries are grouped by component and by state
 * (default, hover, pressed, inactive, selected, unselected). Many groups repeat the same literal
 * instead of sharing a constant, so changing a common tone means editing every copy. A companion
 * object holds one eagerly built instance, and the class has no mutable state, so every instance
 * reads the same values in any order. Three entries are plain dp counts rather than colors.
 */
package com.pelverix.nitro.hqv

import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.NitroColors

class HQVLightNitroColors : NitroColors {
    companion object {
        /**
         * Built when the companion is first initialised; all fields are constant vals holding
         * primitives, so sharing this one object across callers and threads never changes what
         * they read.
         */
        val instance: HQVLightNitroColors = HQVLightNitroColors()
    }
    /**
     * Fixed at true for every instance; being private, it is visible only inside this class.
     */
    private val isLight: Boolean = true

    // Accessibility
    private val accessibilityFocusSurface: Long = 0xFF0A8BED
    /**
     * Both focus entries are fully opaque (alpha FF): white OnSurface against the 0A8BED Surface.
     */
    private val accessibilityFocusOnSurface: Long = 0xFFFFFFFF

    // Assist
    private val assistFocus: Long = 0xFF56C8B4
    /**
     * Shares RGB 1A2650 with the primary button background and several dark content entries;
     * nothing links these copies, so each must be edited by hand.
     */
    private val assistRequired: Long = 0xFF1A2650

    // Background
    private val backgroundInactive: Long = 0xFF1F2020

    // Bottomsheets
    private val bottomsheetHandle: Long = 0xFFEBEBEB
    /**
     * Handle, background and content all hold the same opaque EBEBEB, so no color in this palette
     * tells the three bottom-sheet parts apart.
     */
    private val bottomsheetBackground: Long = 0xFFEBEBEB
    private val bottomsheetContent: Long = 0xFFEBEBEB

    // Brand Background
    private val brandBackgroundBranded: Long = 0xFF0041CA
    private val brandBackgroundSecondary: Long = 0xFFDDE8FF
    private val brandBackgroundDefault: Long = 0xFFEAF1FF
    private val brandBackgroundWhite: Long = 0xFFFFFFFF
    /**
     * Alpha 0x1A is 26/255, about 10 %, over the brand RGB 0041CA; the Opaque entry below is a
     * solid alternative with alpha FF.
     */
    private val brandBackgroundAdaptedTransparent: Long = 0x1A0041CA
    private val brandBackgroundAdaptedOpaque: Long = 0xFFE6EDFF
    /**
     * Contrast ramp over RGB 1A2650 at alpha 0x26, 0x1A and 0x0D; each step follows round(percent
     * × 255 / 100), e.g. 15 × 2.55 = 38.25 → 38 = 0x26, and 5 × 2.55 = 12.75 → 13 = 0x0D.
     */
    private val brandBackgroundContrastOpacity15: Long = 0x261A2650
    private val brandBackgroundContrastOpacity10: Long = 0x1A1A2650
    private val brandBackgroundContrastOpacity5: Long = 0x0D1A2650
    /**
     * Alpha 00 makes this fully transparent; it keeps the ramp's RGB, so the four contrast entries
     * differ only in their alpha byte.
     */
    private val brandBackgroundContrastTransparent: Long = 0x001A2650
    private val brandBackgroundContrastOpaque: Long = 0xFFE2E5EA

    // Brand Border
    private val brandBorderDefault: Long = 0xFF0041CA
    /**
     * Interaction states darken: blue channel CA (202) default, B2 (178) hover, 99 (153) pressed,
     * with green falling 41 → 36 → 2B alongside; Inactive moves lighter instead, to 94AFEB.
     */
    private val brandBorderHover: Long = 0xFF0036B2
    private val brandBorderPressed: Long = 0xFF002B99
    private val brandBorderInactive: Long = 0xFF94AFEB

    // Brand Primary
    private val brandPrimaryDefault: Long = 0xFF0041CA
    private val brandPrimaryTonalDefault: Long = 0xFFEAF1FF
    private val brandPrimaryTonalInactive: Long = 0xFFEFF4FF
    /**
     * The Moded set repeats the Brand Border values literally: same default, hover, pressed and
     * inactive tones.
     */
    private val brandPrimaryModedDefault: Long = 0xFF0041CA
    private val brandPrimaryModedInactive: Long = 0xFF94AFEB
    private val brandPrimaryModedPressed: Long = 0xFF002B99
    private val brandPrimaryModedHovered: Long = 0xFF0036B2

    // Brand Surface
    private val brandSurfaceDefault: Long = 0xFFEAF1FF
    /**
     * Surface hover and pressed step darker from EAF1FF, green F1 (241) → E8 (232) → DC (220),
     * while Inactive EFF4FF is lighter than default.
     */
    private val brandSurfaceHover: Long = 0xFFDDE8FF
    private val brandSurfacePressed: Long = 0xFFCCDCFF
    private val brandSurfaceInactive: Long = 0xFFEFF4FF

    // Button Danger
    private val buttonDangerBackgroundDefault: Long = 0xFFCC0000
    /**
     * Danger background darkens on the red channel alone, CC (204) default, B2 (178) hover, 99
     * (153) pressed, about 25 per step; Inactive E78080 is a paler tint.
     */
    private val buttonDangerBackgroundHover: Long = 0xFFB20000
    private val buttonDangerBackgroundPressed: Long = 0xFF990000
    private val buttonDangerBackgroundInactive: Long = 0xFFE78080
    private val buttonDangerContentDefault: Long = 0xFFFFFFFF
    /**
     * Inactive content for buttons, chips, toggles and inputs is mostly the same EBEBEB, while
     * inactive backgrounds vary by component.
     */
    private val buttonDangerContentInactive: Long = 0xFFEBEBEB

    // Button Primary
    private val buttonPrimaryBackgroundDefault: Long = 0xFF1A2650
    /**
     * Primary background darkens from 1A2650 to 12193C on hover and 0B1128 on press: blue 50 (80)
     * → 3C (60) → 28 (40), exactly 20 per step.
     */
    private val buttonPrimaryBackgroundHover: Long = 0xFF12193C
    private val buttonPrimaryBackgroundPressed: Long = 0xFF0B1128
    private val buttonPrimaryBackgroundInactive: Long = 0xFFD0D2DD
    private val buttonPrimaryContentDefault: Long = 0xFFFFFFFF
    private val buttonPrimaryContentInactive: Long = 0xFFEBEBEB

    // Button Secondary
    private val buttonSecondaryBackgroundDefault: Long = 0xFF56C8B4
    /**
     * Secondary darkens through green C8 (200) → BF (191) → AA (170); its content is the dark
     * 1A2650, not the white used by primary and danger buttons.
     */
    private val buttonSecondaryBackgroundHover: Long = 0xFF2ABFA7
    private val buttonSecondaryBackgroundPressed: Long = 0xFF14AA8F
    private val buttonSecondaryBackgroundInactive: Long = 0xFFC2EAE3
    private val buttonSecondaryContentDefault: Long = 0xFF1A2650
    private val buttonSecondaryContentInactive: Long = 0xFFEBEBEB

    // Button Standard Container
    private val buttonStandardContainerFilledElevation: Long = 4.0.dp.value.toLong()
    private val buttonStandardContainerFilledInactive: Long = 0xFFEFEFEF
    private val buttonStandardContainerTonalInactive: Long = 0xFFEFEFEF
    private val buttonStandardContainerOutlineBorder: Long = 0xFFEFEFEF
    /**
     * Alpha 00 makes the outline and text containers fully transparent; the outline variant's only
     * opaque container entry is its EFEFEF border.
     */
    private val buttonStandardContainerOutlineBackground: Long = 0x00000000
    private val buttonStandardContainerTextBackground: Long = 0x00000000
    /**
     * Like the filled elevation entry, 4.0.dp.value is the Float 4.0 and toLong() gives 4, so both
     * elevation fields hold the plain number 4 among ARGB values and have to be read as dp counts,
     * not colors.
     */
    private val buttonStandardContainerBrandedElevation: Long = 4.0.dp.value.toLong()
    private val buttonStandardContainerBrandedInactive: Long = 0xFF94AFEB
    private val buttonStandardContainerTonalActive: Long = 0xFFEAF1FF
    private val buttonStandardContainerBrandedBranded: Long = 0xFF0041CA

    // Button Standard Content
    private val buttonStandardContentFilledActive: Long = 0xFF1A2650
    private val buttonStandardContentTonalActive: Long = 0xFF1A2650
    private val buttonStandardContentOutlineActive: Long = 0xFF1A2650
    private val buttonStandardContentTextActive: Long = 0xFF1A2650
    private val buttonStandardContentBrandedActive: Long = 0xFFFFFFFF
    private val buttonStandardContentFilledInactive: Long = 0xFFEBEBEB
    private val buttonStandardContentTonalInactive: Long = 0xFFEBEBEB
    private val buttonStandardContentOutlineInactive: Long = 0xFFEBEBEB
    private val buttonStandardContentTextInactive: Long = 0xFFEBEBEB
    /**
     * Branded inactive content is the blue-tinted EFF4FF rather than the grey EBEBEB used by the
     * other inactive variants.
     */
    private val buttonStandardContentBrandedInactive: Long = 0xFFEFF4FF

    // Button Tertiary
    private val buttonTertiaryBackgroundDefault: Long = 0xFFEFEFEF
    private val buttonTertiaryBackgroundHover: Long = 0xFFE6E6E6
    private val buttonTertiaryBackgroundPressed: Long = 0xFFB5B5B5
    /**
     * Inactive equals Default (EFEFEF), so for the tertiary button only the content entry, EBEBEB
     * against 1F2020, separates the two states.
     */
    private val buttonTertiaryBackgroundInactive: Long = 0xFFEFEFEF
    private val buttonTertiaryContentDefault: Long = 0xFF1F2020
    private val buttonTertiaryContentInactive: Long = 0xFFEBEBEB

    // Button Togglable Container
    private val buttonToggableContainerFilledSelected: Long = 0xFF0041CA
    /**
     * Every unselected container and every Standard container is FCFCFC, so the standard variant
     * shows selection only through its content entries (1A2650 selected, 0041CA unselected).
     */
    private val buttonToggableContainerFilledInactive: Long = 0xFFEFEFEF
    private val buttonToggableContainerTonalSelected: Long = 0xFFCCDCFF
    private val buttonToggableContainerTonalInactive: Long = 0xFFEFEFEF
    private val buttonToggableContainerOutlineSelected: Long = 0xFF0041CA
    /**
     * Alpha 0x51 is 81/255, about 32 %, over brand RGB 0041CA, giving the outline border a partly
     * transparent blue.
     */
    private val buttonToggableContainerOutlineBorder: Long = 0x510041CA
    private val buttonToggableContainerTonalUnselected: Long = 0xFFFCFCFC
    private val buttonToggableContainerFilledUnselected: Long = 0xFFFCFCFC
    private val buttonToggableContainerStandardSelected: Long = 0xFFFCFCFC
    private val buttonToggableContainerStandardUnselected: Long = 0xFFFCFCFC
    private val buttonToggableContainerOutlineUnselected: Long = 0xFFFCFCFC
    private val buttonToggableContainerStandardInactive: Long = 0xFFFCFCFC

    // Button Togglable Content
    private val buttonToggableContentFilledInactive: Long = 0xFFEBEBEB
    private val buttonToggableContentTonalInactive: Long = 0xFFEBEBEB
    private val buttonToggableContentOutlineInactive: Long = 0xFFEBEBEB
    private val buttonToggableContentStandardInactive: Long = 0xFFEBEBEB
    private val buttonToggableContentFilledSelected: Long = 0xFFFFFFFF
    /**
     * Tonal selected and unselected content are both 0036B2, so the tonal variant's selection is
     * carried by its container: CCDCFF when selected against FCFCFC when not.
     */
    private val buttonToggableContentTonalSelected: Long = 0xFF0036B2
    private val buttonToggableContentOutlineSelected: Long = 0xFF1A2650
    private val buttonToggableContentStandardSelected: Long = 0xFF1A2650
    private val buttonToggableContentFilledUnselected: Long = 0xFF1A2650
    private val buttonToggableContentTonalUnselected: Long = 0xFF0036B2
    private val buttonToggableContentOutlineUnselected: Long = 0xFF1F2020
    private val buttonToggableContentStandardUnselected: Long = 0xFF0041CA

    // Callouts
    private val calloutDangerBackground: Long = 0xFFFFE6E6
    /**
     * Each callout pairs a light background with a dark content value, and several reuse Feedback
     * tones; danger's FFE6E6 and 990000 equal the Feedback Danger subtle and dark content.
     */
    private val calloutDangerContent: Long = 0xFF990000
    private val calloutInformationBackground: Long = 0xFFEAF1FF
    private val calloutInformationContent: Long = 0xFF1A2650
    private val calloutNeutralBackground: Long = 0xFFEBEBEB
    private val calloutNeutralContent: Long = 0xFF1F2020
    private val calloutPromotionBackground: Long = 0xFFE0F5F1
    private val calloutPromotionContent: Long = 0xFF13A78F
    private val calloutSuccessBackground: Long = 0xFFEAF5D7
    private val calloutSuccessContent: Long = 0xFF7EA511
    private val calloutWarningBackground: Long = 0xFFFFF3E1
    private val calloutWarningContent: Long = 0xFFD18300

    // Chip Selectable
    private val chipSelectableBackgroundSelectedDefault: Long = 0xFF0041CA
    /**
     * Selected chips use brand 0041CA with white content; the selected inactive background 94AFEB
     * is the same light brand tone as the brand border and branded button inactive entries.
     */
    private val chipSelectableContentSelectedDefault: Long = 0xFFFFFFFF
    private val chipSelectableBackgroundUnselectedDefault: Long = 0xFFE0E0E0
    private val chipSelectableContentUnselectedDefault: Long = 0xFF1F2020
    private val chipSelectableBackgroundSelectedInactive: Long = 0xFF94AFEB
    private val chipSelectableContentSelectedInactive: Long = 0xFFEBEBEB
    private val chipSelectableBackgroundUnselectedInactive: Long = 0xFFF9F9F9
    private val chipSelectableContentUnselectedInactive: Long = 0xFFEBEBEB

    // Chip Toggle
    private val chipToggableContentSelectedDefault: Long = 0xFF1A2650
    /**
     * Selected toggle chips take the secondary-button 56C8B4; the unselected background is FFFFFF
     * in both default and inactive states, so the EBEBEB content alone marks an inactive
     * unselected chip.
     */
    private val chipToggableContentUnselectedDefault: Long = 0xFF1F2020
    private val chipToggableBackgroundSelectedDefault: Long = 0xFF56C8B4
    private val chipToggableBackgroundUnselectedDefault: Long = 0xFFFFFFFF
    private val chipToggableContentSelectedInactive: Long = 0xFFEBEBEB
    private val chipToggableContentUnselectedInactive: Long = 0xFFEBEBEB
    private val chipToggableBackgroundSelectedInactive: Long = 0xFFC2EAE3
    private val chipToggableBackgroundUnselectedInactive: Long = 0xFFFFFFFF

    // Colors Surface Emphasis
    private val colorsSurfaceEmphasisRed: Long = 0xFFCC0000
    /**
     * Nine hues at full strength; each has a paler Muted counterpart and a darker On-Surface
     * counterpart further down, in the same hue order.
     */
    private val colorsSurfaceEmphasisOrange: Long = 0xFFFF8C00
    private val colorsSurfaceEmphasisYellow: Long = 0xFFFFC900
    private val colorsSurfaceEmphasisGreen: Long = 0xFF42BA16
    private val colorsSurfaceEmphasisGrass: Long = 0xFF68BB1A
    private val colorsSurfaceEmphasisBlue: Long = 0xFF0094CC
    private val colorsSurfaceEmphasisCobalt: Long = 0xFF0041CA
    private val colorsSurfaceEmphasisPurple: Long = 0xFF2900FF
    private val colorsSurfaceEmphasisPink: Long = 0xFFEE0094

    // Colors Surface Muted
    private val colorsSurfaceMutedRed: Long = 0xFFFF8080
    private val colorsSurfaceMutedOrange: Long = 0xFFFFCC80
    private val colorsSurfaceMutedYellow: Long = 0xFFFDE6A7
    private val colorsSurfaceMutedGreen: Long = 0xFF93DF75
    private val colorsSurfaceMutedGrass: Long = 0xFFA3DF71
    private val colorsSurfaceMutedBlue: Long = 0xFF69CEF5
    private val colorsSurfaceMutedCobalt: Long = 0xFF70A9FF
    private val colorsSurfaceMutedPurple: Long = 0xFF8A80FF
    private val colorsSurfaceMutedPink: Long = 0xFFFF80CD

    // Colors On Surface Emphasis
    private val colorsOnSurfaceEmphasisRed: Long = 0xFF990000
    /**
     * Cobalt's on-surface value is 1A2650, the shared dark content tone, rather than a darker form
     * of its 0041CA surface.
     */
    private val colorsOnSurfaceEmphasisOrange: Long = 0xFFCC7000
    private val colorsOnSurfaceEmphasisYellow: Long = 0xFFBF9800
    private val colorsOnSurfaceEmphasisGreen: Long = 0xFF147000
    private val colorsOnSurfaceEmphasisGrass: Long = 0xFF3B7800
    private val colorsOnSurfaceEmphasisBlue: Long = 0xFF005F85
    private val colorsOnSurfaceEmphasisCobalt: Long = 0xFF1A2650
    private val colorsOnSurfaceEmphasisPurple: Long = 0xFF1700AA
    private val colorsOnSurfaceEmphasisPink: Long = 0xFF990059

    // Colors On Surface Muted
    private val colorsOnSurfaceMutedRed: Long = 0xFF990000
    /**
     * Value for value the same nine colors as the On Surface Emphasis group, so the foreground for
     * a hue is identical on its emphasis and its muted surface.
     */
    private val colorsOnSurfaceMutedOrange: Long = 0xFFCC7000
    private val colorsOnSurfaceMutedYellow: Long = 0xFFBF9800
    private val colorsOnSurfaceMutedGreen: Long = 0xFF147000
    private val colorsOnSurfaceMutedGrass: Long = 0xFF3B7800
    private val colorsOnSurfaceMutedBlue: Long = 0xFF005F85
    private val colorsOnSurfaceMutedCobalt: Long = 0xFF1A2650
    private val colorsOnSurfaceMutedPurple: Long = 0xFF1700AA
    private val colorsOnSurfaceMutedPink: Long = 0xFF990059

    // Content
    private val contentPrimaryRegularDefault: Long = 0xFF1F2020
    /**
     * Regular content is near-black 1F2020 and Inverse is white; the Black and White entries
     * repeat those same two values here.
     */
    private val contentPrimaryInverseDefault: Long = 0xFFFFFFFF
    private val contentSecondaryRegularDefault: Long = 0xFF4F5459
    private val contentSecondaryInverseDefault: Long = 0xFFD0D2DD
    private val contentBlackDefault: Long = 0xFF1F2020
    private val contentWhiteDefault: Long = 0xFFFFFFFF
    /**
     * Inactive content lightens each default: 1F2020 → A8A8A8 for Regular and Black, 4F5459 →
     * CBCBCB for Secondary Regular, and white → EBEBEB for Inverse and White.
     */
    private val contentPrimaryRegularInactive: Long = 0xFFA8A8A8
    private val contentPrimaryInverseInactive: Long = 0xFFEBEBEB
    private val contentSecondaryRegularInactive: Long = 0xFFCBCBCB
    private val contentSecondaryInverseInactive: Long = 0xFFCBCBCB
    private val contentBlackInactive: Long = 0xFFA8A8A8
    private val contentWhiteInactive: Long = 0xFFEBEBEB

    // Controls
    private val controlsInactiveBorderDefault: Long = 0xFFE0E0E0
    /**
     * Inactive controls use light greys plus the pale brand EFF4FF for a selected background;
     * active selected border and background are both brand 0041CA, and the danger pair is a 990000
     * border over CC0000.
     */
    private val controlsInactiveBackgroundUnselected: Long = 0xFFEFEFEF
    private val controlsInactiveBackgroundSelected: Long = 0xFFEFF4FF
    private val controlsInactiveIndicator: Long = 0xFF979797
    private val controlsActiveBorderUnselected: Long = 0xFF626469
    private val controlsActiveBackgroundUnselected: Long = 0xFFFCFCFC
    private val controlsActiveBorderSelected: Long = 0xFF0041CA
    private val controlsActiveBackgroundSelected: Long = 0xFF0041CA
    private val controlsActiveBorderDanger: Long = 0xFF990000
    private val controlsActiveBackgroundDanger: Long = 0xFFCC0000
    private val controlsActiveIndicatorCheckbox: Long = 0xFFFFFFFF
    /**
     * The radio indicator 146DDC differs from the selected background 0041CA, while the checkbox
     * indicator is white.
     */
    private val controlsActiveIndicatorRadio: Long = 0xFF146DDC

    // Dropdown Item
    private val dropdownItemBackgroundDefault: Long = 0xFFFFFFFF
    /**
     * Background steps from white to F9F9F9 on hover and E6E6E6 on press; active content switches
     * to the brand hover tone 0036B2.
     */
    private val dropdownItemBackgroundHover: Long = 0xFFF9F9F9
    private val dropdownItemContentDefault: Long = 0xFF1F2020
    private val dropdownItemBackgroundPressed: Long = 0xFFE6E6E6
    private val dropdownItemContentActive: Long = 0xFF0036B2

    // Feedback Danger
    private val feedbackDangerContentSubtle: Long = 0xFFFFE6E6
    /**
     * In every feedback group the Subtle content equals the Surface default, e.g. danger FFE6E6,
     * promotion E0F5F1 and success EAF5D7.
     */
    private val feedbackDangerContentMedium: Long = 0xFFB20000
    private val feedbackDangerContentDark: Long = 0xFF990000
    /**
     * Links run the opposite way from buttons: default is darkest and hover and pressed get
     * lighter, red 99 (153) → B2 (178) → CC (204).
     */
    private val feedbackDangerLinkDefault: Long = 0xFF990000
    private val feedbackDangerLinkHover: Long = 0xFFB20000
    private val feedbackDangerLinkPressed: Long = 0xFFCC0000
    private val feedbackDangerSurfaceDefault: Long = 0xFFFFE6E6
    /**
     * Surface hover is lighter than default and pressed darker: green E6 (230) default, F2 (242)
     * hover, BF (191) pressed.
     */
    private val feedbackDangerSurfaceHover: Long = 0xFFFFF2F2
    private val feedbackDangerSurfacePressed: Long = 0xFFFFBFBF

    // Feedback Information
    private val feedbackInformationContentSubtle: Long = 0xFFEAF1FF
    /**
     * Medium and Dark content and the default link all hold 1A2650 here, before the link's hover
     * 0A133C and pressed 0941CB diverge.
     */
    private val feedbackInformationContentMedium: Long = 0xFF1A2650
    private val feedbackInformationContentDark: Long = 0xFF1A2650
    private val feedbackInformationLinkDefault: Long = 0xFF1A2650
    private val feedbackInformationLinkHover: Long = 0xFF0A133C
    private val feedbackInformationLinkPressed: Long = 0xFF0941CB
    private val feedbackInformationSurfaceDefault: Long = 0xFFEAF1FF
    private val feedbackInformationSurfaceHover: Long = 0xFFEFF4FF
    private val feedbackInformationSurfacePressed: Long = 0xFFCCDCFF

    // Feedback Neutral
    private val feedbackNeutralContentSubtle: Long = 0xFFEBEBEB
    private val feedbackNeutralContentMedium: Long = 0xFF4F5459
    private val feedbackNeutralContentDark: Long = 0xFF1F2020
    private val feedbackNeutralLinkDefault: Long = 0xFF1F2020
    /**
     * Neutral link hover and pressed take tones from other groups: 0036B2 is the brand hover and
     * 14AA8F the secondary button's pressed background.
     */
    private val feedbackNeutralLinkHover: Long = 0xFF0036B2
    private val feedbackNeutralLinkPressed: Long = 0xFF14AA8F
    private val feedbackNeutralSurfaceDefault: Long = 0xFFEBEBEB
    private val feedbackNeutralSurfaceHover: Long = 0xFFF6F6F6
    private val feedbackNeutralSurfacePressed: Long = 0xFFE0E0E0

    // Feedback Promotion
    private val feedbackPromotionContentSubtle: Long = 0xFFE0F5F1
    /**
     * Danger, promotion, success and warning share one pattern: Dark content equals the default
     * link, Medium content equals the link hover, and pressed is a brighter third tone, here
     * 005950, 0B7465 and 159882.
     */
    private val feedbackPromotionContentMedium: Long = 0xFF0B7465
    private val feedbackPromotionContentDark: Long = 0xFF005950
    private val feedbackPromotionLinkDefault: Long = 0xFF005950
    private val feedbackPromotionLinkHover: Long = 0xFF0B7465
    private val feedbackPromotionLinkPressed: Long = 0xFF159882
    private val feedbackPromotionSurfaceDefault: Long = 0xFFE0F5F1
    private val feedbackPromotionSurfaceHover: Long = 0xFFEFFAF8
    private val feedbackPromotionSurfacePressed: Long = 0xFFCCF1EC

    // Feedback Success
    private val feedbackSuccessContentSubtle: Long = 0xFFEAF5D7
    private val feedbackSuccessContentMedium: Long = 0xFF437500
    private val feedbackSuccessContentDark: Long = 0xFF2F5100
    private val feedbackSuccessLinkDefault: Long = 0xFF2F5100
    private val feedbackSuccessLinkHover: Long = 0xFF437500
    private val feedbackSuccessLinkPressed: Long = 0xFF507E00
    private val feedbackSuccessSurfaceDefault: Long = 0xFFEAF5D7
    private val feedbackSuccessSurfaceHover: Long = 0xFFF4FAEA
    private val feedbackSuccessSurfacePressed: Long = 0xFFDDF0AF

    // Feedback Warning
    private val feedbackWarningContentSubtle: Long = 0xFFFFF3E1
    private val feedbackWarningContentMedium: Long = 0xFF9D6300
    private val feedbackWarningContentDark: Long = 0xFF6B4300
    private val feedbackWarningLinkDefault: Long = 0xFF6B4300
    private val feedbackWarningLinkHover: Long = 0xFF9D6300
    private val feedbackWarningLinkPressed: Long = 0xFFD27F00
    private val feedbackWarningSurfaceDefault: Long = 0xFFFFF3E1
    private val feedbackWarningSurfaceHover: Long = 0xFFFFF8EF
    private val feedbackWarningSurfacePressed: Long = 0xFFFFE8C4

    // Icon Button Standard Container
    private val iconButtonStandardContainerFilledElevation: Long = 4.0.dp.value.toLong()
    /**
     * The elevation entry just above is again 4.0.dp turned into the whole number 4, not an ARGB
     * color.
     */
    private val iconButtonStandardContainerFilledInactive: Long = 0xFFEFEFEF
    /**
     * Tonal, outline and standard icon-button containers are transparent (alpha 00); in this group
     * only the branded variant has an opaque fill, 0041CA.
     */
    private val iconButtonStandardContainerTonalBackground: Long = 0x00000000
    private val iconButtonStandardContainerTonalInactive: Long = 0xFFEFEFEF
    private val iconButtonStandardContainerOutlineBorder: Long = 0xFFEFEFEF
    private val iconButtonStandardContainerOutlineBackground: Long = 0x00000000
    private val iconButtonStandardContainerStandardBackground: Long = 0x00000000
    private val iconButtonStandardContainerBrandedBranded: Long = 0xFF0041CA
    private val iconButtonStandardContainerBrandedInactive: Long = 0xFF94AFEB

    // Icon Button Standard Content
    private val iconButtonStandardContentFilledInactive: Long = 0xFFEBEBEB
    private val iconButtonStandardContentOutlineInactive: Long = 0xFFEBEBEB
    /**
     * Filled, tonal and standard active content are brand 0041CA, outline active is near-black
     * 1F2020, and branded active is white over the 0041CA container.
     */
    private val iconButtonStandardContentFilledActive: Long = 0xFF0041CA
    private val iconButtonStandardContentOutlineActive: Long = 0xFF1F2020
    private val iconButtonStandardContentBrandedInactive: Long = 0xFFEFF4FF
    private val iconButtonStandardContentTonalInactive: Long = 0xFFEBEBEB
    private val iconButtonStandardContentStandardInactive: Long = 0xFFEBEBEB
    private val iconButtonStandardContentTonalActive: Long = 0xFF0041CA
    private val iconButtonStandardContentStandardActive: Long = 0xFF0041CA
    private val iconButtonStandardContentBrandedActive: Long = 0xFFFFFFFF

    // Icon Button Toggable Container
    private val iconButtonToggableContainerFilledSelected: Long = 0xFF0041CA
    /**
     * Selected values match the text toggle containers, but tonal and outline unselected are
     * transparent here and filled unselected is EBEBEB rather than FCFCFC.
     */
    private val iconButtonToggableContainerFilledInactive: Long = 0xFFEFEFEF
    private val iconButtonToggableContainerTonalSelected: Long = 0xFFCCDCFF
    private val iconButtonToggableContainerTonalInactive: Long = 0xFFEFEFEF
    private val iconButtonToggableContainerOutlineSelected: Long = 0xFF0041CA
    /**
     * Alpha 0x52 is 82/255, about 32 %, over brand RGB 0041CA.
     */
    private val iconButtonToggableContainerOutlineBorder: Long = 0x520041CA
    private val iconButtonToggableContainerTonalUnselected: Long = 0x00000000
    private val iconButtonToggableContainerStandardBackground: Long = 0x00000000
    private val iconButtonToggableContainerFilledUnselected: Long = 0xFFEBEBEB
    private val iconButtonToggableContainerOutlineUnselected: Long = 0x00000000

    // Icon Button Toggable Content
    private val iconButtonToggableContentFilledInactive: Long = 0xFFEBEBEB
    private val iconButtonToggableContentOutlineInactive: Long = 0xFFEBEBEB
    private val iconButtonToggableContentFilledSelected: Long = 0xFFFFFFFF
    private val iconButtonToggableContentTonalSelected: Long = 0xFF0041CA
    private val iconButtonToggableContentOutlineSelected: Long = 0xFF1A2650
    private val iconButtonToggableContentTonalInactive: Long = 0xFFEBEBEB
    private val iconButtonToggableContentFilledUnselected: Long = 0xFF1F2020
    /**
     * Tonal content is 0041CA both selected and unselected, so the tonal container, CCDCFF against
     * transparent, is what marks selection.
     */
    private val iconButtonToggableContentTonalUnselected: Long = 0xFF0041CA
    private val iconButtonToggableContentOutlineUnselected: Long = 0xFF1F2020
    private val iconButtonToggableContentStandardInactive: Long = 0xFFEBEBEB
    private val iconButtonToggableContentStandardSelected: Long = 0xFF1A2650
    private val iconButtonToggableContentStandardUnselected: Long = 0xFF1A2650

    // Input Field Background
    private val inputFieldBackgroundRegularHover: Long = 0xFFF9F9F9
    /**
     * Regular background is FCFCFC when active, F9F9F9 on hover, E6E6E6 on press and EFEFEF when
     * inactive; the Brand set tints the same steps toward blue and is white when active.
     */
    private val inputFieldBackgroundRegularPressed: Long = 0xFFE6E6E6
    private val inputFieldBackgroundRegularInactive: Long = 0xFFEFEFEF
    private val inputFieldBackgroundRegularActive: Long = 0xFFFCFCFC
    private val inputFieldBackgroundBrandHover: Long = 0xFFF2F6FF
    private val inputFieldBackgroundBrandPressed: Long = 0xFFC5D7FC
    private val inputFieldBackgroundBrandInactive: Long = 0xFFEFF4FF
    private val inputFieldBackgroundBrandActive: Long = 0xFFFFFFFF

    // Input Field Border
    private val inputFieldBorderRegularHover: Long = 0xFF787D83
    private val inputFieldBorderRegularPressed: Long = 0xFF4F5459
    private val inputFieldBorderActive: Long = 0xFF0041CA
    private val inputFieldBorderRegularInactive: Long = 0xFFE0E0E0
    private val inputFieldBorderBrandHover: Long = 0xFF0036B2
    private val inputFieldBorderBrandPressed: Long = 0xFF002B99
    private val inputFieldBorderBrandDefault: Long = 0xFF0041CA
    private val inputFieldBorderBrandInactive: Long = 0xFF94AFEB
    /**
     * Danger and warning borders reuse feedback tones: 990000 is Feedback Danger dark content and
     * 9D6300 is Feedback Warning medium content.
     */
    private val inputFieldBorderDanger: Long = 0xFF990000
    private val inputFieldBorderWarning: Long = 0xFF9D6300
    private val inputFieldBorderRegularDefault: Long = 0xFFEBEBEB

    // Input Field Content
    private val inputFieldContentDefault: Long = 0xFF1F2020
    private val inputFieldContentOnBrand: Long = 0xFFFFFFFF
    private val inputFieldContentInactive: Long = 0xFFEBEBEB

    // Input Field Placeholder
    private val inputFieldPlaceholderRegularDefault: Long = 0xFF787D83
    /**
     * Placeholder darkens on interaction, 787D83 → 43484D → 32373C, and lightens to BBBBBB when
     * inactive, the same value as the inactive label.
     */
    private val inputFieldPlaceholderRegularHover: Long = 0xFF43484D
    private val inputFieldPlaceholderRegularPressed: Long = 0xFF32373C
    private val inputFieldPlaceholderRegularInactive: Long = 0xFFBBBBBB
    /**
     * Same value as onBrandPlaceholder, 627BBE.
     */
    private val inputFieldPlaceholderBrandDefault: Long = 0xFF627BBE

    // Input Labels
    private val inputLabelDefault: Long = 0xFF4F5459
    /**
     * The default label matches secondary content 4F5459, and the active label uses the brand
     * hover tone 0036B2.
     */
    private val inputLabelOnBrand: Long = 0xFFFFFFFF
    private val inputLabelActive: Long = 0xFF0036B2
    private val inputLabelInactive: Long = 0xFFBBBBBB

    // Marker Arrival
    private val markerArrivalContent: Long = 0xFF1599B0
    /**
     * Across all markers only Intermediate gives content and background different values; every
     * other marker repeats one opaque tone for both.
     */
    private val markerArrivalBackground: Long = 0xFF1599B0

    // Marker Departure
    private val markerDepartureContent: Long = 0xFF63AF07
    private val markerDepartureBackground: Long = 0xFF63AF07

    // Marker Intermediate
    private val markerIntermediateContent: Long = 0xFF1A2650
    /**
     * D0D2DD is the same value as the primary button's inactive background and the inverse
     * secondary content.
     */
    private val markerIntermediateBackground: Long = 0xFFD0D2DD

    // Marker PoI Commercial
    private val markerPoiCommercialContent: Long = 0xFFEF72AA
    /**
     * Each PoI category has its own opaque tone, though Entertainment repeats Arrival's 1599B0 and
     * Official repeats Departure's 63AF07.
     */
    private val markerPoiCommercialBackground: Long = 0xFFEF72AA

    // Marker PoI Education
    private val markerPoiEducationContent: Long = 0xFF884986
    private val markerPoiEducationBackground: Long = 0xFF884986

    // Marker PoI Entertainment
    private val markerPoiEntertainmentContent: Long = 0xFF1599B0
    private val markerPoiEntertainmentBackground: Long = 0xFF1599B0

    // Marker PoI Fallback
    private val markerPoiFallbackContent: Long = 0xFFCBCBCB
    /**
     * Fallback uses grey CBCBCB, the same value as inactive secondary content.
     */
    private val markerPoiFallbackBackground: Long = 0xFFCBCBCB

    // Marker PoI Food
    private val markerPoiFoodContent: Long = 0xFFC9533B
    private val markerPoiFoodBackground: Long = 0xFFC9533B

    // Marker PoI Gas
    private val markerPoiGasContent: Long = 0xFFCA8806
    private val markerPoiGasBackground: Long = 0xFFCA8806

    // Marker PoI Home
    private val markerPoiHomeContent: Long = 0xFF1669E8
    private val markerPoiHomeBackground: Long = 0xFF1669E8

    // Marker PoI Medical
    private val markerPoiMedicalContent: Long = 0xFFE10101
    private val markerPoiMedicalBackground: Long = 0xFFE10101

    // Marker PoI Official
    private val markerPoiOfficialContent: Long = 0xFF63AF07
    private val markerPoiOfficialBackground: Long = 0xFF63AF07

    // Marker PoI Parking
    private val markerPoiParkingContent: Long = 0xFF006D6E
    private val markerPoiParkingBackground: Long = 0xFF006D6E

    // Marker PoI Parks
    private val markerPoiParksContent: Long = 0xFF31761A
    private val markerPoiParksBackground: Long = 0xFF31761A

    // Marker PoI Sport
    private val markerPoiSportContent: Long = 0xFF00732B
    private val markerPoiSportBackground: Long = 0xFF00732B

    // Marker PoI Stores
    private val markerPoiStoresContent: Long = 0xFF769304
    private val markerPoiStoresBackground: Long = 0xFF769304

    // Marker PoI Work
    private val markerPoiWorkContent: Long = 0xFF1A2650
    private val markerPoiWorkBackground: Long = 0xFF1A2650

    // On Brand
    private val onBrandDefault: Long = 0xFFFFFFFF
    /**
     * On-brand values: white by default, brand 0041CA as Adapted, 1A2650 as Contrast, and
     * near-black 1F2020 for content.
     */
    private val onBrandAdapted: Long = 0xFF0041CA
    private val onBrandContrast: Long = 0xFF1A2650
    private val onBrandPlaceholder: Long = 0xFF627BBE
    private val onBrandContent: Long = 0xFF1F2020

    // Progress Indicator
    private val progressindicatorContainer: Long = 0xFFE6E6E6
    /**
     * Brand-blue 0041CA indicator over an E6E6E6 container.
     */
    private val progressindicatorIndicator: Long = 0xFF0041CA

    // Segmented Control
    private val segmentedcontrolBackgroundDefault: Long = 0xFFEFEFEF
    /**
     * The active segment background EBEBEB is darker than the inactive FCFCFC, and the default
     * EFEFEF (239) lies between 235 and 252.
     */
    private val segmentedcontrolBorderDefault: Long = 0xFFEBEBEB
    private val segmentedcontrolBorderInactive: Long = 0xFFF0F0F0
    private val segmentedcontrolBackgroundActive: Long = 0xFFEBEBEB
    private val segmentedcontrolBackgroundInactive: Long = 0xFFFCFCFC

    // Opacities
    private val opacityBrand10: Long = 0x1A0041CA
    /**
     * Brand RGB 0041CA at many alpha levels, declared out of order; the suffix is a percent and
     * the alpha byte is round(p × 255 / 100), e.g. 10 → 25.5 → 26 = 0x1A and 65 → 165.75 → 166 =
     * 0xA6.
     */
    private val opacityBrand15: Long = 0x260041CA
    /**
     * Alpha 00 is fully transparent whatever the RGB bytes hold.
     */
    private val opacityBrand0: Long = 0x000041CA
    private val opacityBrand65: Long = 0xA60041CA
    private val opacityBrand90: Long = 0xE60041CA
    private val opacityBrand30: Long = 0x4D0041CA
    private val opacityBrand45: Long = 0x730041CA
    private val opacityBrand70: Long = 0xB30041CA
    private val opacityBrand95: Long = 0xF20041CA
    private val opacityBrand80: Long = 0xCC0041CA
    private val opacityBrand25: Long = 0x400041CA
    private val opacityBrand55: Long = 0x8C0041CA
    private val opacityBrand20: Long = 0x330041CA
    private val opacityBrand40: Long = 0x660041CA
    private val opacityBrand60: Long = 0x990041CA
    private val opacityBrand75: Long = 0xBF0041CA
    private val opacityBrand35: Long = 0x590041CA
    private val opacityBrand50: Long = 0x800041CA
    private val opacityBrand85: Long = 0xD90041CA
    private val opacityBrand5: Long = 0x0D0041CA
    /**
     * Same alpha rule over RGB 000000, e.g. 5 → 12.75 → 13 = 0x0D; unlike the brand series, the
     * black and white series add 1 % and 3 % steps.
     */
    private val opacitiesBlack5: Long = 0x0D000000
    private val opacitiesBlack65: Long = 0xA6000000
    private val opacitiesBlack45: Long = 0x73000000
    private val opacitiesBlack25: Long = 0x40000000
    private val opacitiesBlack70: Long = 0xB3000000
    private val opacitiesBlack10: Long = 0x1A000000
    private val opacitiesBlack50: Long = 0x80000000
    private val opacitiesBlack30: Long = 0x4D000000
    private val opacitiesBlack90: Long = 0xE6000000
    private val opacitiesBlack55: Long = 0x8C000000
    private val opacitiesBlack15: Long = 0x26000000
    private val opacitiesBlack75: Long = 0xBF000000
    private val opacitiesBlack95: Long = 0xF2000000
    /**
     * 1 % gives 2.55, rounded to 3 = 0x03.
     */
    private val opacitiesBlack1: Long = 0x03000000
    private val opacitiesBlack60: Long = 0x99000000
    private val opacitiesBlack20: Long = 0x33000000
    private val opacitiesBlack40: Long = 0x66000000
    private val opacitiesBlack80: Long = 0xCC000000
    private val opacitiesBlack3: Long = 0x08000000
    private val opacitiesBlack85: Long = 0xD9000000
    private val opacitiesBlack35: Long = 0x59000000
    /**
     * The W2B series uses RGB FFFFFF with the same percent-to-alpha rule, e.g. 80 → 204 = 0xCC.
     */
    private val opacitiesW2B10: Long = 0x1AFFFFFF
    private val opacitiesW2B80: Long = 0xCCFFFFFF
    private val opacitiesW2B55: Long = 0x8CFFFFFF
    private val opacitiesW2B95: Long = 0xF2FFFFFF
    private val opacitiesW2B3: Long = 0x08FFFFFF
    private val opacitiesW2B65: Long = 0xA6FFFFFF
    private val opacitiesW2B40: Long = 0x66FFFFFF
    private val opacitiesW2B70: Long = 0xB3FFFFFF
    private val opacitiesW2B25: Long = 0x40FFFFFF
    private val opacitiesW2B85: Long = 0xD9FFFFFF
    private val opacitiesW2B50: Long = 0x80FFFFFF
    private val opacitiesW2B15: Long = 0x26FFFFFF
    private val opacitiesW2B75: Long = 0xBFFFFFFF
    private val opacitiesW2B45: Long = 0x73FFFFFF
    private val opacitiesW2B5: Long = 0x0DFFFFFF
    private val opacitiesW2B35: Long = 0x59FFFFFF
    private val opacitiesW2B60: Long = 0x99FFFFFF
    private val opacitiesW2B30: Long = 0x4DFFFFFF
    private val opacitiesW2B90: Long = 0xE6FFFFFF
    private val opacitiesW2B1: Long = 0x03FFFFFF
    private val opacitiesW2B20: Long = 0x33FFFFFF
    /**
     * For every matching suffix the B2W entries hold exactly the same value as the W2B entries.
     */
    private val opacitiesB2W1: Long = 0x03FFFFFF
    private val opacitiesB2W55: Long = 0x8CFFFFFF
    private val opacitiesB2W45: Long = 0x73FFFFFF
    private val opacitiesB2W60: Long = 0x99FFFFFF
    private val opacitiesB2W90: Long = 0xE6FFFFFF
    private val opacitiesB2W30: Long = 0x4DFFFFFF
    private val opacitiesB2W25: Long = 0x40FFFFFF
    private val opacitiesB2W3: Long = 0x08FFFFFF
    private val opacitiesB2W70: Long = 0xB3FFFFFF
    private val opacitiesB2W50: Long = 0x80FFFFFF
    private val opacitiesB2W5: Long = 0x0DFFFFFF
    private val opacitiesB2W15: Long = 0x26FFFFFF
    private val opacitiesB2W85: Long = 0xD9FFFFFF
    private val opacitiesB2W40: Long = 0x66FFFFFF
    private val opacitiesB2W95: Long = 0xF2FFFFFF
    private val opacitiesB2W10: Long = 0x1AFFFFFF
    private val opacitiesB2W35: Long = 0x59FFFFFF
    private val opacitiesB2W80: Long = 0xCCFFFFFF
    private val opacitiesB2W20: Long = 0x33FFFFFF
    private val opacitiesB2W75: Long = 0xBFFFFFFF
    private val opacitiesB2W65: Long = 0xA6FFFFFF
    /**
     * The White series uses RGB FCFCFC, the same value as the active control and input
     * backgrounds, not FFFFFF, so it differs slightly from W2B and B2W at the same percent.
     */
    private val opacitiesWhite45: Long = 0x73FCFCFC
    private val opacitiesWhite3: Long = 0x08FCFCFC
    private val opacitiesWhite85: Long = 0xD9FCFCFC
    private val opacitiesWhite65: Long = 0xA6FCFCFC
    private val opacitiesWhite35: Long = 0x59FCFCFC
    private val opacitiesWhite5: Long = 0x0DFCFCFC
    private val opacitiesWhite55: Long = 0x8CFCFCFC
    private val opacitiesWhite90: Long = 0xE6FCFCFC
    private val opacitiesWhite70: Long = 0xB3FCFCFC
    private val opacitiesWhite40: Long = 0x66FCFCFC
    private val opacitiesWhite10: Long = 0x1AFCFCFC
    private val opacitiesWhite60: Long = 0x99FCFCFC
    private val opacitiesWhite20: Long = 0x33FCFCFC
    private val opacitiesWhite80: Long = 0xCCFCFCFC
    private val opacitiesWhite50: Long = 0x80FCFCFC
    private val opacitiesWhite15: Long = 0x26FCFCFC
    private val opacitiesWhite75: Long = 0xBFFCFCFC
    /**
     * Alpha 0x03 is the 1 % step: 2.55 rounded up to 3.
     */
    private val opacitiesWhite1: Long = 0x03FCFCFC
    private val opacitiesWhite25: Long = 0x40FCFCFC
    private val opacitiesWhite95: Long = 0xF2FCFCFC
    private val opacitiesWhite30: Long = 0x4DFCFCFC
}
