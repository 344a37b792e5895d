/*
 * Holds one fixed set of color tokens for the NitroColors contract. Each token is a private
 * read-only Long, and there is one Boolean flag. Fields are grouped by the element or role their
 * names start with, such as buttons, chips, callouts, feedback, input fields, map markers and
 * opacity scales, and then by state suffix. Nothing can be reassigned after construction, so one
 * object can be shared, and the companion exposes such a shared object as instance. Every field is
 * private, so code outside the class cannot read any of them directly.
 */
package com.pelverix.nitro.ktm

import com.pelverix.nitro.common.NitroColors

/**
 * Takes no constructor parameters, so every object comes from the same property declarations shown
 * below.
 */
class KTMLightNitroColors : NitroColors {

    /**
     * This is the only field that is not a Long. Because it is a val, any check against it gives
     * the same answer on every read for the life of the object.
     */
    private val isLight: Boolean
    /**
     * Declarations follow the alphabetical order of property names rather than grouping by
     * meaning. That is why the accessibility, assist and background-inactive tokens sit next to
     * each other. Placing a new token by the same name order keeps each group easy to find.
     */
    private val accessibilityFocusOnSurface: Long
    private val accessibilityFocusSurface: Long
    private val assistFocus: Long
    private val assistRequired: Long
    private val backgroundInactive: Long
    /**
     * The bottom sheet has three tokens: background, content and handle. There are no state
     * variants here, unlike most groups further down.
     */
    private val bottomsheetBackground: Long
    private val bottomsheetContent: Long
    private val bottomsheetHandle: Long
    /**
     * Brand tokens split into background, border, primary and surface families. The contrast
     * opacity variants are named 5, 10 and 15 but sorted as strings, so Opacity10 and Opacity15
     * are declared before Opacity5.
     */
    private val brandBackgroundAdaptedOpaque: Long
    private val brandBackgroundAdaptedTransparent: Long
    private val brandBackgroundBranded: Long
    private val brandBackgroundContrastOpacity10: Long
    private val brandBackgroundContrastOpacity15: Long
    private val brandBackgroundContrastOpacity5: Long
    private val brandBackgroundContrastOpaque: Long
    private val brandBackgroundContrastTransparent: Long
    private val brandBackgroundDefault: Long
    private val brandBackgroundSecondary: Long
    private val brandBackgroundWhite: Long
    /**
     * Brand border and brand surface each carry the same four states: Default, Hover, Inactive and
     * Pressed. The two families line up one-to-one by state suffix.
     */
    private val brandBorderDefault: Long
    private val brandBorderHover: Long
    private val brandBorderInactive: Long
    private val brandBorderPressed: Long
    /**
     * Within brand primary, the Moded family has four states (Default, Hovered, Inactive,
     * Pressed). Tonal has only Default and Inactive, and the plain family has Default alone. Note
     * that Moded spells its hover state Hovered, while other groups use Hover.
     */
    private val brandPrimaryDefault: Long
    private val brandPrimaryModedDefault: Long
    private val brandPrimaryModedHovered: Long
    private val brandPrimaryModedInactive: Long
    private val brandPrimaryModedPressed: Long
    private val brandPrimaryTonalDefault: Long
    private val brandPrimaryTonalInactive: Long
    private val brandSurfaceDefault: Long
    private val brandSurfaceHover: Long
    private val brandSurfaceInactive: Long
    private val brandSurfacePressed: Long
    /**
     * The Danger, Primary, Secondary and Tertiary button families share one shape. Each has a
     * background with Default, Hover, Inactive and Pressed, and content with Default and Inactive,
     * giving six tokens per family. Tertiary appears further down because the name order puts
     * Standard before it.
     */
    private val buttonDangerBackgroundDefault: Long
    private val buttonDangerBackgroundHover: Long
    private val buttonDangerBackgroundInactive: Long
    private val buttonDangerBackgroundPressed: Long
    private val buttonDangerContentDefault: Long
    private val buttonDangerContentInactive: Long
    private val buttonPrimaryBackgroundDefault: Long
    private val buttonPrimaryBackgroundHover: Long
    private val buttonPrimaryBackgroundInactive: Long
    private val buttonPrimaryBackgroundPressed: Long
    private val buttonPrimaryContentDefault: Long
    private val buttonPrimaryContentInactive: Long
    private val buttonSecondaryBackgroundDefault: Long
    private val buttonSecondaryBackgroundHover: Long
    private val buttonSecondaryBackgroundInactive: Long
    private val buttonSecondaryBackgroundPressed: Long
    private val buttonSecondaryContentDefault: Long
    private val buttonSecondaryContentInactive: Long
    /**
     * Standard button containers differ in size per variant. Branded has three tokens, Filled,
     * Outline and Tonal have two, and Text has one. The content tokens that follow are uniform
     * instead: an Active and Inactive pair for each of the same five variants.
     */
    private val buttonStandardContainerBrandedBranded: Long
    private val buttonStandardContainerBrandedElevation: Long
    private val buttonStandardContainerBrandedInactive: Long
    private val buttonStandardContainerFilledElevation: Long
    private val buttonStandardContainerFilledInactive: Long
    private val buttonStandardContainerOutlineBackground: Long
    private val buttonStandardContainerOutlineBorder: Long
    private val buttonStandardContainerTextBackground: Long
    private val buttonStandardContainerTonalActive: Long
    private val buttonStandardContainerTonalInactive: Long
    private val buttonStandardContentBrandedActive: Long
    private val buttonStandardContentBrandedInactive: Long
    private val buttonStandardContentFilledActive: Long
    private val buttonStandardContentFilledInactive: Long
    private val buttonStandardContentOutlineActive: Long
    private val buttonStandardContentOutlineInactive: Long
    private val buttonStandardContentTextActive: Long
    private val buttonStandardContentTextInactive: Long
    private val buttonStandardContentTonalActive: Long
    private val buttonStandardContentTonalInactive: Long
    private val buttonTertiaryBackgroundDefault: Long
    private val buttonTertiaryBackgroundHover: Long
    private val buttonTertiaryBackgroundInactive: Long
    private val buttonTertiaryBackgroundPressed: Long
    private val buttonTertiaryContentDefault: Long
    private val buttonTertiaryContentInactive: Long
    /**
     * Toggable button containers come in four variants with Inactive, Selected and Unselected
     * states. The exception is Outline, which has a Border token in place of Inactive. The content
     * tokens give all four variants the full three-state set, 12 tokens in total.
     */
    private val buttonToggableContainerFilledInactive: Long
    private val buttonToggableContainerFilledSelected: Long
    private val buttonToggableContainerFilledUnselected: Long
    private val buttonToggableContainerOutlineBorder: Long
    private val buttonToggableContainerOutlineSelected: Long
    private val buttonToggableContainerOutlineUnselected: Long
    private val buttonToggableContainerStandardInactive: Long
    private val buttonToggableContainerStandardSelected: Long
    private val buttonToggableContainerStandardUnselected: Long
    private val buttonToggableContainerTonalInactive: Long
    private val buttonToggableContainerTonalSelected: Long
    private val buttonToggableContainerTonalUnselected: Long
    private val buttonToggableContentFilledInactive: Long
    private val buttonToggableContentFilledSelected: Long
    private val buttonToggableContentFilledUnselected: Long
    private val buttonToggableContentOutlineInactive: Long
    private val buttonToggableContentOutlineSelected: Long
    private val buttonToggableContentOutlineUnselected: Long
    private val buttonToggableContentStandardInactive: Long
    private val buttonToggableContentStandardSelected: Long
    private val buttonToggableContentStandardUnselected: Long
    private val buttonToggableContentTonalInactive: Long
    private val buttonToggableContentTonalSelected: Long
    private val buttonToggableContentTonalUnselected: Long
    /**
     * Callouts come in six kinds (Danger, Information, Neutral, Promotion, Success, Warning), each
     * a Background and Content pair. The feedback group below uses the same six kinds.
     */
    private val calloutDangerBackground: Long
    private val calloutDangerContent: Long
    private val calloutInformationBackground: Long
    private val calloutInformationContent: Long
    private val calloutNeutralBackground: Long
    private val calloutNeutralContent: Long
    private val calloutPromotionBackground: Long
    private val calloutPromotionContent: Long
    private val calloutSuccessBackground: Long
    private val calloutSuccessContent: Long
    private val calloutWarningBackground: Long
    private val calloutWarningContent: Long
    /**
     * Selectable chips and toggable chips have the same eight-token shape. It is two parts
     * (Background, Content) times two selection states (Selected, Unselected) times two states
     * (Default, Inactive), so 2 × 2 × 2 = 8 per chip kind.
     */
    private val chipSelectableBackgroundSelectedDefault: Long
    private val chipSelectableBackgroundSelectedInactive: Long
    private val chipSelectableBackgroundUnselectedDefault: Long
    private val chipSelectableBackgroundUnselectedInactive: Long
    private val chipSelectableContentSelectedDefault: Long
    private val chipSelectableContentSelectedInactive: Long
    private val chipSelectableContentUnselectedDefault: Long
    private val chipSelectableContentUnselectedInactive: Long
    private val chipToggableBackgroundSelectedDefault: Long
    private val chipToggableBackgroundSelectedInactive: Long
    private val chipToggableBackgroundUnselectedDefault: Long
    private val chipToggableBackgroundUnselectedInactive: Long
    private val chipToggableContentSelectedDefault: Long
    private val chipToggableContentSelectedInactive: Long
    private val chipToggableContentUnselectedDefault: Long
    private val chipToggableContentUnselectedInactive: Long
    /**
     * The named color palette covers nine hues in name order: Blue, Cobalt, Grass, Green, Orange,
     * Pink, Purple, Red and Yellow. Each hue appears in Emphasis and Muted forms, for both
     * OnSurface and Surface, so 9 × 2 × 2 = 36 tokens. Every OnSurface entry has a matching
     * Surface entry with the same emphasis and hue.
     */
    private val colorsOnSurfaceEmphasisBlue: Long
    private val colorsOnSurfaceEmphasisCobalt: Long
    private val colorsOnSurfaceEmphasisGrass: Long
    private val colorsOnSurfaceEmphasisGreen: Long
    private val colorsOnSurfaceEmphasisOrange: Long
    private val colorsOnSurfaceEmphasisPink: Long
    private val colorsOnSurfaceEmphasisPurple: Long
    private val colorsOnSurfaceEmphasisRed: Long
    private val colorsOnSurfaceEmphasisYellow: Long
    private val colorsOnSurfaceMutedBlue: Long
    private val colorsOnSurfaceMutedCobalt: Long
    private val colorsOnSurfaceMutedGrass: Long
    private val colorsOnSurfaceMutedGreen: Long
    private val colorsOnSurfaceMutedOrange: Long
    private val colorsOnSurfaceMutedPink: Long
    private val colorsOnSurfaceMutedPurple: Long
    private val colorsOnSurfaceMutedRed: Long
    private val colorsOnSurfaceMutedYellow: Long
    private val colorsSurfaceEmphasisBlue: Long
    private val colorsSurfaceEmphasisCobalt: Long
    private val colorsSurfaceEmphasisGrass: Long
    private val colorsSurfaceEmphasisGreen: Long
    private val colorsSurfaceEmphasisOrange: Long
    private val colorsSurfaceEmphasisPink: Long
    private val colorsSurfaceEmphasisPurple: Long
    private val colorsSurfaceEmphasisRed: Long
    private val colorsSurfaceEmphasisYellow: Long
    private val colorsSurfaceMutedBlue: Long
    private val colorsSurfaceMutedCobalt: Long
    private val colorsSurfaceMutedGrass: Long
    private val colorsSurfaceMutedGreen: Long
    private val colorsSurfaceMutedOrange: Long
    private val colorsSurfaceMutedPink: Long
    private val colorsSurfaceMutedPurple: Long
    private val colorsSurfaceMutedRed: Long
    private val colorsSurfaceMutedYellow: Long
    /**
     * Content tokens come in six families: Black, PrimaryInverse, PrimaryRegular,
     * SecondaryInverse, SecondaryRegular and White. Each family has a Default and Inactive pair,
     * 12 tokens in all.
     */
    private val contentBlackDefault: Long
    private val contentBlackInactive: Long
    private val contentPrimaryInverseDefault: Long
    private val contentPrimaryInverseInactive: Long
    private val contentPrimaryRegularDefault: Long
    private val contentPrimaryRegularInactive: Long
    private val contentSecondaryInverseDefault: Long
    private val contentSecondaryInverseInactive: Long
    private val contentSecondaryRegularDefault: Long
    private val contentSecondaryRegularInactive: Long
    private val contentWhiteDefault: Long
    private val contentWhiteInactive: Long
    /**
     * Active controls have Danger, Selected and Unselected variants for both background and
     * border, plus separate checkbox and radio indicators. Inactive controls are coarser. They
     * have background Selected and Unselected, a single default border and a single indicator,
     * with no danger variant.
     */
    private val controlsActiveBackgroundDanger: Long
    private val controlsActiveBackgroundSelected: Long
    private val controlsActiveBackgroundUnselected: Long
    private val controlsActiveBorderDanger: Long
    private val controlsActiveBorderSelected: Long
    private val controlsActiveBorderUnselected: Long
    private val controlsActiveIndicatorCheckbox: Long
    private val controlsActiveIndicatorRadio: Long
    private val controlsInactiveBackgroundSelected: Long
    private val controlsInactiveBackgroundUnselected: Long
    private val controlsInactiveBorderDefault: Long
    private val controlsInactiveIndicator: Long
    /**
     * The dropdown item background has Default, Hover and Pressed states. Its content uses Active
     * and Default instead, so the two halves do not share state names.
     */
    private val dropdownItemBackgroundDefault: Long
    private val dropdownItemBackgroundHover: Long
    private val dropdownItemBackgroundPressed: Long
    private val dropdownItemContentActive: Long
    private val dropdownItemContentDefault: Long
    /**
     * Each of the six feedback kinds has nine tokens: content in Dark, Medium and Subtle; link in
     * Default, Hover and Pressed; and surface in Default, Hover and Pressed. The six kinds
     * therefore give 54 tokens, ordered Danger, Information, Neutral, Promotion, Success, Warning.
     */
    private val feedbackDangerContentDark: Long
    private val feedbackDangerContentMedium: Long
    private val feedbackDangerContentSubtle: Long
    private val feedbackDangerLinkDefault: Long
    private val feedbackDangerLinkHover: Long
    private val feedbackDangerLinkPressed: Long
    private val feedbackDangerSurfaceDefault: Long
    private val feedbackDangerSurfaceHover: Long
    private val feedbackDangerSurfacePressed: Long
    private val feedbackInformationContentDark: Long
    private val feedbackInformationContentMedium: Long
    private val feedbackInformationContentSubtle: Long
    private val feedbackInformationLinkDefault: Long
    private val feedbackInformationLinkHover: Long
    private val feedbackInformationLinkPressed: Long
    private val feedbackInformationSurfaceDefault: Long
    private val feedbackInformationSurfaceHover: Long
    private val feedbackInformationSurfacePressed: Long
    private val feedbackNeutralContentDark: Long
    private val feedbackNeutralContentMedium: Long
    private val feedbackNeutralContentSubtle: Long
    private val feedbackNeutralLinkDefault: Long
    private val feedbackNeutralLinkHover: Long
    private val feedbackNeutralLinkPressed: Long
    private val feedbackNeutralSurfaceDefault: Long
    private val feedbackNeutralSurfaceHover: Long
    private val feedbackNeutralSurfacePressed: Long
    private val feedbackPromotionContentDark: Long
    private val feedbackPromotionContentMedium: Long
    private val feedbackPromotionContentSubtle: Long
    private val feedbackPromotionLinkDefault: Long
    private val feedbackPromotionLinkHover: Long
    private val feedbackPromotionLinkPressed: Long
    private val feedbackPromotionSurfaceDefault: Long
    private val feedbackPromotionSurfaceHover: Long
    private val feedbackPromotionSurfacePressed: Long
    private val feedbackSuccessContentDark: Long
    private val feedbackSuccessContentMedium: Long
    private val feedbackSuccessContentSubtle: Long
    private val feedbackSuccessLinkDefault: Long
    private val feedbackSuccessLinkHover: Long
    private val feedbackSuccessLinkPressed: Long
    private val feedbackSuccessSurfaceDefault: Long
    private val feedbackSuccessSurfaceHover: Long
    private val feedbackSuccessSurfacePressed: Long
    private val feedbackWarningContentDark: Long
    private val feedbackWarningContentMedium: Long
    private val feedbackWarningContentSubtle: Long
    private val feedbackWarningLinkDefault: Long
    private val feedbackWarningLinkHover: Long
    private val feedbackWarningLinkPressed: Long
    private val feedbackWarningSurfaceDefault: Long
    private val feedbackWarningSurfaceHover: Long
    private val feedbackWarningSurfacePressed: Long
    /**
     * Standard icon button containers have a different set from text buttons. There is a Standard
     * variant where buttons have Text, Branded has no Elevation token, Outline has Background and
     * Border, Standard has only Background, and Tonal has Background and Inactive. The content
     * tokens after them are uniform Active and Inactive pairs for all five variants.
     */
    private val iconButtonStandardContainerBrandedBranded: Long
    private val iconButtonStandardContainerBrandedInactive: Long
    private val iconButtonStandardContainerFilledElevation: Long
    private val iconButtonStandardContainerFilledInactive: Long
    private val iconButtonStandardContainerOutlineBackground: Long
    private val iconButtonStandardContainerOutlineBorder: Long
    private val iconButtonStandardContainerStandardBackground: Long
    private val iconButtonStandardContainerTonalBackground: Long
    private val iconButtonStandardContainerTonalInactive: Long
    private val iconButtonStandardContentBrandedActive: Long
    private val iconButtonStandardContentBrandedInactive: Long
    private val iconButtonStandardContentFilledActive: Long
    private val iconButtonStandardContentFilledInactive: Long
    private val iconButtonStandardContentOutlineActive: Long
    private val iconButtonStandardContentOutlineInactive: Long
    private val iconButtonStandardContentStandardActive: Long
    private val iconButtonStandardContentStandardInactive: Long
    private val iconButtonStandardContentTonalActive: Long
    private val iconButtonStandardContentTonalInactive: Long
    /**
     * The toggable icon button containers mostly mirror the toggable button containers. The
     * exception is the Standard variant, which has a single Background token instead of three
     * selection states. Content tokens, by contrast, keep the full Inactive, Selected and
     * Unselected set for all four variants.
     */
    private val iconButtonToggableContainerFilledInactive: Long
    private val iconButtonToggableContainerFilledSelected: Long
    private val iconButtonToggableContainerFilledUnselected: Long
    private val iconButtonToggableContainerOutlineBorder: Long
    private val iconButtonToggableContainerOutlineSelected: Long
    private val iconButtonToggableContainerOutlineUnselected: Long
    private val iconButtonToggableContainerStandardBackground: Long
    private val iconButtonToggableContainerTonalInactive: Long
    private val iconButtonToggableContainerTonalSelected: Long
    private val iconButtonToggableContainerTonalUnselected: Long
    private val iconButtonToggableContentFilledInactive: Long
    private val iconButtonToggableContentFilledSelected: Long
    private val iconButtonToggableContentFilledUnselected: Long
    private val iconButtonToggableContentOutlineInactive: Long
    private val iconButtonToggableContentOutlineSelected: Long
    private val iconButtonToggableContentOutlineUnselected: Long
    private val iconButtonToggableContentStandardInactive: Long
    private val iconButtonToggableContentStandardSelected: Long
    private val iconButtonToggableContentStandardUnselected: Long
    private val iconButtonToggableContentTonalInactive: Long
    private val iconButtonToggableContentTonalSelected: Long
    private val iconButtonToggableContentTonalUnselected: Long
    /**
     * Input field backgrounds have Brand and Regular families, each with Active, Hover, Inactive
     * and Pressed. Borders use Default instead of Active for those two families and add standalone
     * Active, Danger and Warning tokens. Those three belong to neither family.
     */
    private val inputFieldBackgroundBrandActive: Long
    private val inputFieldBackgroundBrandHover: Long
    private val inputFieldBackgroundBrandInactive: Long
    private val inputFieldBackgroundBrandPressed: Long
    private val inputFieldBackgroundRegularActive: Long
    private val inputFieldBackgroundRegularHover: Long
    private val inputFieldBackgroundRegularInactive: Long
    private val inputFieldBackgroundRegularPressed: Long
    private val inputFieldBorderActive: Long
    private val inputFieldBorderBrandDefault: Long
    private val inputFieldBorderBrandHover: Long
    private val inputFieldBorderBrandInactive: Long
    private val inputFieldBorderBrandPressed: Long
    private val inputFieldBorderDanger: Long
    private val inputFieldBorderRegularDefault: Long
    private val inputFieldBorderRegularHover: Long
    private val inputFieldBorderRegularInactive: Long
    private val inputFieldBorderRegularPressed: Long
    private val inputFieldBorderWarning: Long
    /**
     * Input field content has Default, Inactive and OnBrand tokens. For placeholders, only the
     * Regular family has all four states; the Brand placeholder has a Default token alone.
     */
    private val inputFieldContentDefault: Long
    private val inputFieldContentInactive: Long
    private val inputFieldContentOnBrand: Long
    private val inputFieldPlaceholderBrandDefault: Long
    private val inputFieldPlaceholderRegularDefault: Long
    private val inputFieldPlaceholderRegularHover: Long
    private val inputFieldPlaceholderRegularInactive: Long
    private val inputFieldPlaceholderRegularPressed: Long
    /**
     * Input labels have Active, Default and Inactive states, plus an OnBrand variant. This
     * parallels the content tokens just above.
     */
    private val inputLabelActive: Long
    private val inputLabelDefault: Long
    private val inputLabelInactive: Long
    private val inputLabelOnBrand: Long
    /**
     * Every marker has a Background and Content pair. First come the route markers (Arrival,
     * Departure, Intermediate), then fourteen point-of-interest categories in name order. Fallback
     * sits among the categories as a regular entry, not at the end.
     */
    private val markerArrivalBackground: Long
    private val markerArrivalContent: Long
    private val markerDepartureBackground: Long
    private val markerDepartureContent: Long
    private val markerIntermediateBackground: Long
    private val markerIntermediateContent: Long
    private val markerPoiCommercialBackground: Long
    private val markerPoiCommercialContent: Long
    private val markerPoiEducationBackground: Long
    private val markerPoiEducationContent: Long
    private val markerPoiEntertainmentBackground: Long
    private val markerPoiEntertainmentContent: Long
    private val markerPoiFallbackBackground: Long
    private val markerPoiFallbackContent: Long
    private val markerPoiFoodBackground: Long
    private val markerPoiFoodContent: Long
    private val markerPoiGasBackground: Long
    private val markerPoiGasContent: Long
    private val markerPoiHomeBackground: Long
    private val markerPoiHomeContent: Long
    private val markerPoiMedicalBackground: Long
    private val markerPoiMedicalContent: Long
    private val markerPoiOfficialBackground: Long
    private val markerPoiOfficialContent: Long
    private val markerPoiParkingBackground: Long
    private val markerPoiParkingContent: Long
    private val markerPoiParksBackground: Long
    private val markerPoiParksContent: Long
    private val markerPoiSportBackground: Long
    private val markerPoiSportContent: Long
    private val markerPoiStoresBackground: Long
    private val markerPoiStoresContent: Long
    private val markerPoiWorkBackground: Long
    private val markerPoiWorkContent: Long
    /**
     * These five onBrand tokens stand apart from the brand group above. They sort under the "on"
     * prefix rather than "brand".
     */
    private val onBrandAdapted: Long
    private val onBrandContent: Long
    private val onBrandContrast: Long
    private val onBrandDefault: Long
    private val onBrandPlaceholder: Long
    /**
     * The four opacities scales (B2W, Black, W2B, White) each hold the same 21 steps: 1, 3, 5,
     * then every multiple of 5 up to 95. Names sort as strings, so B2W3 sits between B2W25 and
     * B2W30, and B2W5 sits between B2W45 and B2W50.
     */
    private val opacitiesB2W1: Long
    private val opacitiesB2W10: Long
    private val opacitiesB2W15: Long
    private val opacitiesB2W20: Long
    private val opacitiesB2W25: Long
    private val opacitiesB2W3: Long
    private val opacitiesB2W30: Long
    private val opacitiesB2W35: Long
    private val opacitiesB2W40: Long
    private val opacitiesB2W45: Long
    private val opacitiesB2W5: Long
    private val opacitiesB2W50: Long
    private val opacitiesB2W55: Long
    private val opacitiesB2W60: Long
    private val opacitiesB2W65: Long
    private val opacitiesB2W70: Long
    private val opacitiesB2W75: Long
    private val opacitiesB2W80: Long
    private val opacitiesB2W85: Long
    private val opacitiesB2W90: Long
    private val opacitiesB2W95: Long
    /**
     * This scale uses the same 21-step set and string ordering as the B2W scale above. Black10
     * therefore comes before Black3 and Black5.
     */
    private val opacitiesBlack1: Long
    private val opacitiesBlack10: Long
    private val opacitiesBlack15: Long
    private val opacitiesBlack20: Long
    private val opacitiesBlack25: Long
    private val opacitiesBlack3: Long
    private val opacitiesBlack30: Long
    private val opacitiesBlack35: Long
    private val opacitiesBlack40: Long
    private val opacitiesBlack45: Long
    private val opacitiesBlack5: Long
    private val opacitiesBlack50: Long
    private val opacitiesBlack55: Long
    private val opacitiesBlack60: Long
    private val opacitiesBlack65: Long
    private val opacitiesBlack70: Long
    private val opacitiesBlack75: Long
    private val opacitiesBlack80: Long
    private val opacitiesBlack85: Long
    private val opacitiesBlack90: Long
    private val opacitiesBlack95: Long
    /**
     * The W2B scale repeats the 21 steps of B2W with the letters reversed in the prefix. Each step
     * number here has a counterpart of the same number in B2W.
     */
    private val opacitiesW2B1: Long
    private val opacitiesW2B10: Long
    private val opacitiesW2B15: Long
    private val opacitiesW2B20: Long
    private val opacitiesW2B25: Long
    private val opacitiesW2B3: Long
    private val opacitiesW2B30: Long
    private val opacitiesW2B35: Long
    private val opacitiesW2B40: Long
    private val opacitiesW2B45: Long
    private val opacitiesW2B5: Long
    private val opacitiesW2B50: Long
    private val opacitiesW2B55: Long
    private val opacitiesW2B60: Long
    private val opacitiesW2B65: Long
    private val opacitiesW2B70: Long
    private val opacitiesW2B75: Long
    private val opacitiesW2B80: Long
    private val opacitiesW2B85: Long
    private val opacitiesW2B90: Long
    private val opacitiesW2B95: Long
    /**
     * The White scale completes the four opacities scales with the same 21 steps. Looking up a
     * given step uses the same string-sorted position as in the Black scale.
     */
    private val opacitiesWhite1: Long
    private val opacitiesWhite10: Long
    private val opacitiesWhite15: Long
    private val opacitiesWhite20: Long
    private val opacitiesWhite25: Long
    private val opacitiesWhite3: Long
    private val opacitiesWhite30: Long
    private val opacitiesWhite35: Long
    private val opacitiesWhite40: Long
    private val opacitiesWhite45: Long
    private val opacitiesWhite5: Long
    private val opacitiesWhite50: Long
    private val opacitiesWhite55: Long
    private val opacitiesWhite60: Long
    private val opacitiesWhite65: Long
    private val opacitiesWhite70: Long
    private val opacitiesWhite75: Long
    private val opacitiesWhite80: Long
    private val opacitiesWhite85: Long
    private val opacitiesWhite90: Long
    private val opacitiesWhite95: Long
    /**
     * The brand scale uses the singular prefix opacity rather than opacities. It has a different
     * step set: 0 and every multiple of 5 up to 95, which is 20 tokens, with no 1 or 3. String
     * order again puts Brand5 between Brand45 and Brand50.
     */
    private val opacityBrand0: Long
    private val opacityBrand10: Long
    private val opacityBrand15: Long
    private val opacityBrand20: Long
    private val opacityBrand25: Long
    private val opacityBrand30: Long
    private val opacityBrand35: Long
    private val opacityBrand40: Long
    private val opacityBrand45: Long
    private val opacityBrand5: Long
    private val opacityBrand50: Long
    private val opacityBrand55: Long
    private val opacityBrand60: Long
    private val opacityBrand65: Long
    private val opacityBrand70: Long
    private val opacityBrand75: Long
    private val opacityBrand80: Long
    private val opacityBrand85: Long
    private val opacityBrand90: Long
    private val opacityBrand95: Long
    /**
     * The progress indicator has container and indicator tokens. The segmented control has a
     * background with Active, Default and Inactive, and a border with Default and Inactive only.
     */
    private val progressindicatorContainer: Long
    private val progressindicatorIndicator: Long
    private val segmentedcontrolBackgroundActive: Long
    private val segmentedcontrolBackgroundDefault: Long
    private val segmentedcontrolBackgroundInactive: Long
    private val segmentedcontrolBorderDefault: Long
    private val segmentedcontrolBorderInactive: Long

    /**
     * instance is a val set once while the class is initialized, so every read returns the same
     * object. The constructor stays public, so calling KTMLightNitroColors() directly builds a
     * separate object instead of reusing this one.
     */
    companion object {
        // Shared light-theme palette
        val instance = KTMLightNitroColors()
    }
}
