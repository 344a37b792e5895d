/*
 * Supplies one fixed dark palette of Compose colors through the NitroColors interface, with one
 * overridden property per design token and a single shared instance kept in the companion object.
 * There is no logic and nothing is computed. Every value is a literal ARGB number, with alpha in
 * the top byte and then red, green and blue. Tokens that render the same, such as a button state
 * and the matching brand or feedback shade, are separate copies rather than references to each
 * other, so editing one never updates the others. Callers read properties from instance, and
 * isLight reports false for this palette.
 */
package com.pelverix.nitro.hqv

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * All colors are immutable vals set at construction, so every reader of a given instance sees the
 * same values for its whole lifetime. The only property with a setter is isLight.
 */
class HQVDarkNitroColors : NitroColors {
    companion object {
        /**
         * Created once, when the companion object is first accessed, and then shared. Constructing
         * another HQVDarkNitroColors gives an object with identical values, because nothing passed
         * in or computed can change them.
         */
        val instance: HQVDarkNitroColors = HQVDarkNitroColors()
    }
    /**
     * Starts as false for this dark palette. The private setter means only code inside this class
     * can change it; callers outside can only read it.
     */
    override var isLight: Boolean = false
        private set
    /**
     * Both focus colors are translucent. 0x33 = 51 of 255, about 20% white, the same as
     * opacitiesWhite20. 0x26 = 38 of 255, about 15% of the brand tint, the same as opacityBrand15
     * and statelayerBrand20.
     */
    override val accessibilityFocusOnSurface = Color(0x33FFFFFF)
    override val accessibilityFocusSurface = Color(0x26BCD1E9)
    override val assistFocus = Color(0xFF6980F8)
    override val assistRequired = Color(0xFFB92E2E)
    /**
     * 0xFF1D1D1D is reused verbatim as the inactive background of the danger, primary and
     * secondary buttons, of regular input fields and of selected inactive controls. Changing the
     * look of inactive backgrounds means changing each of those copies as well.
     */
    override val backgroundInactive = Color(0xFF1D1D1D)
    /**
     * The sheet background has the same value as surfaceElevationRegularLevel1Option1. The handle
     * is white at alpha 0x1A = 26 of 255, about 10%, so it takes its visible shade from whatever
     * lies beneath it.
     */
    override val bottomsheetBackground = Color(0xFF272727)
    override val bottomsheetContent = Color(0xFFFFFFFF)
    override val bottomsheetHandle = Color(0x1AFFFFFF)
    /**
     * The opaque and transparent variants hold identical fully opaque values here, both in the
     * Adapted pair and in the Contrast pair. In this palette the choice between those variants
     * therefore makes no visible difference.
     */
    override val brandBackgroundAdaptedOpaque = Color(0xFFF4F4F4)
    override val brandBackgroundAdaptedTransparent = Color(0xFFF4F4F4)
    override val brandBackgroundBranded = Color(0xFFBCD1E9)
    override val brandBackgroundContrastOpacity10 = Color(0x1A3D3D3D)
    override val brandBackgroundContrastOpacity15 = Color(0x263D3D3D)
    override val brandBackgroundContrastOpacity5 = Color(0x0DFFFFFF)
    override val brandBackgroundContrastOpaque = Color(0xFFFFFFFF)
    override val brandBackgroundContrastTransparent = Color(0xFFFFFFFF)
    override val brandBackgroundDefault = Color(0xFFF4F4F4)
    override val brandBackgroundSecondary = Color(0xFFE9E9E9)
    override val brandBackgroundWhite = Color(0xFFFFFFFF)
    /**
     * Default, Hover and Pressed keep RGB 0x3D3D3D and raise alpha in steps: 0x33, 0x66 and 0x99,
     * that is 51, 102 and 153 of 255, or 20%, 40% and 60%. The inputFieldBorderBrand tokens repeat
     * these four values exactly.
     */
    override val brandBorderDefault = Color(0x333D3D3D)
    override val brandBorderHover = Color(0x663D3D3D)
    override val brandBorderInactive = Color(0x0DFFFFFF)
    override val brandBorderPressed = Color(0x993D3D3D)
    /**
     * This is the same value as buttonStandardContentTextActive.
     */
    override val brandPrimaryDefault = Color(0xFF002550)
    /**
     * The moded brand state ladder runs Default 0xBCD1E9, Hovered 0xA6C0DE, Inactive 0x7FA1C8 and
     * Pressed 0x6D92BD. Each step lowers every channel, for example red goes from 0xBC = 188 to
     * 0xA6 = 166 on hover. The primary button copies Default, Hovered and Pressed, but not
     * Inactive.
     */
    override val brandPrimaryModedDefault = Color(0xFFBCD1E9)
    override val brandPrimaryModedHovered = Color(0xFFA6C0DE)
    override val brandPrimaryModedInactive = Color(0xFF7FA1C8)
    override val brandPrimaryModedPressed = Color(0xFF6D92BD)
    /**
     * The tonal pair recurs elsewhere: 0xFF1F3F65 is reused for the selected toggable chip, the
     * standard tonal button container, the icon-button tonal background and the active segmented
     * control. 0xFF1F314B is reused for the inactive selected chip and the unselected filled
     * toggable containers.
     */
    override val brandPrimaryTonalDefault = Color(0xFF1F3F65)
    override val brandPrimaryTonalInactive = Color(0xFF1F314B)
    /**
     * Default is fully transparent, so a resting brand surface draws nothing. Hover and Pressed
     * overlay 0x3D3D3D at 0x1A and 0x4D, that is 26 and 77 of 255, about 10% and 30%. The
     * inputFieldBackgroundBrand tokens hold exactly these four values.
     */
    override val brandSurfaceDefault = Color(0x00000000)
    override val brandSurfaceHover = Color(0x1A3D3D3D)
    override val brandSurfaceInactive = Color(0x08FFFFFF)
    override val brandSurfacePressed = Color(0x4D3D3D3D)
    /**
     * The three danger backgrounds match feedbackDangerSurfaceDefault, Hover and Pressed value for
     * value. Inactive falls back to the shared 0xFF1D1D1D background and the shared 0xFF5D5D5D
     * content color.
     */
    override val buttonDangerBackgroundDefault = Color(0xFFD43535)
    override val buttonDangerBackgroundHover = Color(0xFFE13E3E)
    override val buttonDangerBackgroundInactive = Color(0xFF1D1D1D)
    override val buttonDangerBackgroundPressed = Color(0xFFF35959)
    override val buttonDangerContentDefault = Color(0xFFFFFFFF)
    override val buttonDangerContentInactive = Color(0xFF5D5D5D)
    /**
     * Default, Hover and Pressed equal brandPrimaryModedDefault, Hovered and Pressed. Content is
     * 0xFF121212, the same dark value that onBrandDefault holds, so text stays legible on the
     * light brand fill.
     */
    override val buttonPrimaryBackgroundDefault = Color(0xFFBCD1E9)
    override val buttonPrimaryBackgroundHover = Color(0xFFA6C0DE)
    override val buttonPrimaryBackgroundInactive = Color(0xFF1D1D1D)
    override val buttonPrimaryBackgroundPressed = Color(0xFF6D92BD)
    override val buttonPrimaryContentDefault = Color(0xFF121212)
    override val buttonPrimaryContentInactive = Color(0xFF5D5D5D)
    /**
     * The secondary button starts at the surface level-1 value 0xFF272727. Its Hover value
     * 0x686868 is lighter than its Pressed value 0x535353, so a press darkens the fill compared
     * with hover.
     */
    override val buttonSecondaryBackgroundDefault = Color(0xFF272727)
    override val buttonSecondaryBackgroundHover = Color(0xFF686868)
    override val buttonSecondaryBackgroundInactive = Color(0xFF1D1D1D)
    override val buttonSecondaryBackgroundPressed = Color(0xFF535353)
    override val buttonSecondaryContentDefault = Color(0xFFFFFFFF)
    override val buttonSecondaryContentInactive = Color(0xFF5D5D5D)
    /**
     * The branded and tonal containers reuse the brand values 0xFFBCD1E9 and 0xFF1F3F65. The
     * outline and text variants have a fully transparent background, so only the outline border
     * (about 10% white, from alpha 0x1A) and the content color show.
     */
    override val buttonStandardContainerBrandedBranded = Color(0xFFBCD1E9)
    override val buttonStandardContainerBrandedElevation = Color(0xFF1D1D1D)
    override val buttonStandardContainerBrandedInactive = Color(0x0DFFFFFF)
    override val buttonStandardContainerFilledElevation = Color(0xFF1D1D1D)
    override val buttonStandardContainerFilledInactive = Color(0x0DFFFFFF)
    override val buttonStandardContainerOutlineBackground = Color(0x00000000)
    override val buttonStandardContainerOutlineBorder = Color(0x1AFFFFFF)
    override val buttonStandardContainerTextBackground = Color(0x00000000)
    override val buttonStandardContainerTonalActive = Color(0xFF1F3F65)
    override val buttonStandardContainerTonalInactive = Color(0x08FFFFFF)
    /**
     * Active content is white on every variant except Branded, which uses 0xFF121212 on its light
     * fill, and Text, which uses brandPrimaryDefault. Every Inactive content value is the shared
     * 0xFF5D5D5D.
     */
    override val buttonStandardContentBrandedActive = Color(0xFF121212)
    override val buttonStandardContentBrandedInactive = Color(0xFF5D5D5D)
    override val buttonStandardContentFilledActive = Color(0xFFFFFFFF)
    override val buttonStandardContentFilledInactive = Color(0xFF5D5D5D)
    override val buttonStandardContentOutlineActive = Color(0xFFFFFFFF)
    override val buttonStandardContentOutlineInactive = Color(0xFF5D5D5D)
    override val buttonStandardContentTextActive = Color(0xFF002550)
    override val buttonStandardContentTextInactive = Color(0xFF5D5D5D)
    override val buttonStandardContentTonalActive = Color(0xFFFFFFFF)
    override val buttonStandardContentTonalInactive = Color(0xFF5D5D5D)
    /**
     * Default and Inactive are both fully transparent. Hover and Pressed lay white over the
     * surface at 0x0D and 0x26, that is 13 and 38 of 255, about 5% and 15%.
     */
    override val buttonTertiaryBackgroundDefault = Color(0x00000000)
    override val buttonTertiaryBackgroundHover = Color(0x0DFFFFFF)
    override val buttonTertiaryBackgroundInactive = Color(0x00000000)
    override val buttonTertiaryBackgroundPressed = Color(0x26FFFFFF)
    override val buttonTertiaryContentDefault = Color(0xFFFFFFFF)
    override val buttonTertiaryContentInactive = Color(0xFF5D5D5D)
    /**
     * Selection is carried by the container. Filled goes from 0xFF1F314B when unselected to
     * 0xFFBCD1E9 when selected, and Tonal goes from 0xFF1F3F65 to white. Outline and Standard have
     * a transparent unselected container. All Inactive values are low-alpha white: 0x0D (about 5%)
     * or 0x08 (about 3%).
     */
    override val buttonToggableContainerFilledInactive = Color(0x0DFFFFFF)
    override val buttonToggableContainerFilledSelected = Color(0xFFBCD1E9)
    override val buttonToggableContainerFilledUnselected = Color(0xFF1F314B)
    override val buttonToggableContainerOutlineBorder = Color(0x1AFFFFFF)
    override val buttonToggableContainerOutlineSelected = Color(0xFFFFFFFF)
    override val buttonToggableContainerOutlineUnselected = Color(0x00000000)
    override val buttonToggableContainerStandardInactive = Color(0x08FFFFFF)
    override val buttonToggableContainerStandardSelected = Color(0xFFBCD1E9)
    override val buttonToggableContainerStandardUnselected = Color(0x00000000)
    override val buttonToggableContainerTonalInactive = Color(0x08FFFFFF)
    override val buttonToggableContainerTonalSelected = Color(0xFFFFFFFF)
    override val buttonToggableContainerTonalUnselected = Color(0xFF1F3F65)
    /**
     * Content flips to stay readable on the container. Selected filled, standard and tonal items
     * use 0xFF121212 on their light selected fill, while unselected items use white, except
     * Standard, which takes the brand tint 0xFFBCD1E9. Outline keeps white in both states.
     */
    override val buttonToggableContentFilledInactive = Color(0xFF5D5D5D)
    override val buttonToggableContentFilledSelected = Color(0xFF121212)
    override val buttonToggableContentFilledUnselected = Color(0xFFFFFFFF)
    override val buttonToggableContentOutlineInactive = Color(0xFF5D5D5D)
    override val buttonToggableContentOutlineSelected = Color(0xFFFFFFFF)
    override val buttonToggableContentOutlineUnselected = Color(0xFFFFFFFF)
    override val buttonToggableContentStandardInactive = Color(0xFF5D5D5D)
    override val buttonToggableContentStandardSelected = Color(0xFF121212)
    override val buttonToggableContentStandardUnselected = Color(0xFFBCD1E9)
    override val buttonToggableContentTonalInactive = Color(0xFF5D5D5D)
    override val buttonToggableContentTonalSelected = Color(0xFF121212)
    override val buttonToggableContentTonalUnselected = Color(0xFFFFFFFF)
    /**
     * Each callout background and content color equals the matching tagStatus value and the
     * feedback ContentSubtle and ContentDark values. For example, danger uses 0xFF4F2B2B on
     * 0xFFFFD9D9 in all three token families.
     */
    override val calloutDangerBackground = Color(0xFF4F2B2B)
    override val calloutDangerContent = Color(0xFFFFD9D9)
    override val calloutInformationBackground = Color(0xFF1F3844)
    override val calloutInformationContent = Color(0xFFD9F2FF)
    override val calloutNeutralBackground = Color(0x1AFFFFFF)
    override val calloutNeutralContent = Color(0xFFD4D4D4)
    override val calloutPromotionBackground = Color(0xFF3F2149)
    override val calloutPromotionContent = Color(0xFFFCF2FF)
    override val calloutSuccessBackground = Color(0xFF2A4924)
    override val calloutSuccessContent = Color(0xFFE1FFDB)
    override val calloutWarningBackground = Color(0xFF443E1F)
    override val calloutWarningContent = Color(0xFFFFF9D9)
    /**
     * Alphas here: SelectedDefault 0xF2 (242, about 95% white), SelectedInactive 0x4D (30%),
     * UnselectedDefault 0x0D (5%) and UnselectedInactive 0x08 (3%). Inactive content is also
     * translucent, at 0x80 (50%) and 0x40 (25%).
     */
    override val chipSelectableBackgroundSelectedDefault = Color(0xF2FFFFFF)
    override val chipSelectableBackgroundSelectedInactive = Color(0x4DFFFFFF)
    override val chipSelectableBackgroundUnselectedDefault = Color(0x0DFFFFFF)
    override val chipSelectableBackgroundUnselectedInactive = Color(0x08FFFFFF)
    override val chipSelectableContentSelectedDefault = Color(0xFF121212)
    override val chipSelectableContentSelectedInactive = Color(0x80FFFFFF)
    override val chipSelectableContentUnselectedDefault = Color(0xFF7E7E7E)
    override val chipSelectableContentUnselectedInactive = Color(0x40FFFFFF)
    /**
     * The selected backgrounds reuse the brand tonal pair 0xFF1F3F65 and 0xFF1F314B. The
     * unselected backgrounds and unselected content repeat the selectable-chip values.
     */
    override val chipToggableBackgroundSelectedDefault = Color(0xFF1F3F65)
    override val chipToggableBackgroundSelectedInactive = Color(0xFF1F314B)
    override val chipToggableBackgroundUnselectedDefault = Color(0x0DFFFFFF)
    override val chipToggableBackgroundUnselectedInactive = Color(0x08FFFFFF)
    override val chipToggableContentSelectedDefault = Color(0xFFFFFFFF)
    override val chipToggableContentSelectedInactive = Color(0xFF5D5D5D)
    override val chipToggableContentUnselectedDefault = Color(0xFF7E7E7E)
    override val chipToggableContentUnselectedInactive = Color(0x40FFFFFF)
    /**
     * Every emphasis foreground is opaque white, whichever hue of colorsSurfaceEmphasis it is
     * drawn on.
     */
    override val colorsOnSurfaceEmphasisBlue = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisCobalt = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisGrass = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisGreen = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisOrange = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisPink = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisPurple = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisRed = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisYellow = Color(0xFFFFFFFF)
    /**
     * These muted hues equal the tagCustomContent values one for one, with Cobalt here matching
     * Indigo there (0xFF556FF4).
     */
    override val colorsOnSurfaceMutedBlue = Color(0xFF42A4F2)
    override val colorsOnSurfaceMutedCobalt = Color(0xFF556FF4)
    override val colorsOnSurfaceMutedGrass = Color(0xFF89B82C)
    override val colorsOnSurfaceMutedGreen = Color(0xFF43B82C)
    override val colorsOnSurfaceMutedOrange = Color(0xFFFFA061)
    override val colorsOnSurfaceMutedPink = Color(0xFFF45698)
    override val colorsOnSurfaceMutedPurple = Color(0xFFB368CC)
    override val colorsOnSurfaceMutedRed = Color(0xFFEE4747)
    override val colorsOnSurfaceMutedYellow = Color(0xFFFFE651)
    /**
     * Several of these are reused by map markers. Grass 0xFF628322 backs arrival and park markers,
     * Cobalt 0xFF2A44C5 backs departure and commercial markers, and Blue, Orange, Yellow and
     * Purple back the education, food, sport and stores markers.
     */
    override val colorsSurfaceEmphasisBlue = Color(0xFF1F6B9C)
    override val colorsSurfaceEmphasisCobalt = Color(0xFF2A44C5)
    override val colorsSurfaceEmphasisGrass = Color(0xFF628322)
    override val colorsSurfaceEmphasisGreen = Color(0xFF378627)
    override val colorsSurfaceEmphasisOrange = Color(0xFFD1661F)
    override val colorsSurfaceEmphasisPink = Color(0xFFC42568)
    override val colorsSurfaceEmphasisPurple = Color(0xFF83319F)
    override val colorsSurfaceEmphasisRed = Color(0xFF9F2B2B)
    override val colorsSurfaceEmphasisYellow = Color(0xFFCDAC0D)
    /**
     * These muted backgrounds equal the tagCustomBackground values (Cobalt matching Indigo). Five
     * of them also serve as the callout and tag-status backgrounds: Blue for information, Green
     * for success, Purple for promotion, Red for danger and Yellow for warning.
     */
    override val colorsSurfaceMutedBlue = Color(0xFF1F3844)
    override val colorsSurfaceMutedCobalt = Color(0xFF242A49)
    override val colorsSurfaceMutedGrass = Color(0xFF38441F)
    override val colorsSurfaceMutedGreen = Color(0xFF2A4924)
    override val colorsSurfaceMutedOrange = Color(0xFF472E1F)
    override val colorsSurfaceMutedPink = Color(0xFF441F2E)
    override val colorsSurfaceMutedPurple = Color(0xFF3F2149)
    override val colorsSurfaceMutedRed = Color(0xFF4F2B2B)
    override val colorsSurfaceMutedYellow = Color(0xFF443E1F)
    /**
     * Regular primary content is white and Inverse is 0xFF121212, and both go to 0xFF5D5D5D when
     * inactive. Secondary inactive content is translucent: 0x40, that is 64 of 255 or about 25%,
     * applied to white for Regular and to 0x3D3D3D for Inverse.
     */
    override val contentBlackDefault = Color(0xFF121212)
    override val contentBlackInactive = Color(0xFFB4B4B4)
    override val contentPrimaryInverseDefault = Color(0xFF121212)
    override val contentPrimaryInverseInactive = Color(0xFF5D5D5D)
    override val contentPrimaryRegularDefault = Color(0xFFFFFFFF)
    override val contentPrimaryRegularInactive = Color(0xFF5D5D5D)
    override val contentSecondaryInverseDefault = Color(0xFF7E7E7E)
    override val contentSecondaryInverseInactive = Color(0x403D3D3D)
    override val contentSecondaryRegularDefault = Color(0xFF7E7E7E)
    override val contentSecondaryRegularInactive = Color(0x40FFFFFF)
    override val contentWhiteDefault = Color(0xFFFFFFFF)
    override val contentWhiteInactive = Color(0xFFB4B4B4)
    /**
     * A selected active control is white in both fill and border. An unselected one has no fill
     * and a 20% white border from alpha 0x33. The checkbox mark is 0xFF121212 so it shows on the
     * white fill, while the radio indicator is white.
     */
    override val controlsActiveBackgroundDanger = Color(0xFFEE4747)
    override val controlsActiveBackgroundSelected = Color(0xFFFFFFFF)
    override val controlsActiveBackgroundUnselected = Color(0x00000000)
    override val controlsActiveBorderDanger = Color(0xFFEE4747)
    override val controlsActiveBorderSelected = Color(0xFFFFFFFF)
    override val controlsActiveBorderUnselected = Color(0x33FFFFFF)
    override val controlsActiveIndicatorCheckbox = Color(0xFF121212)
    override val controlsActiveIndicatorRadio = Color(0xFFFFFFFF)
    /**
     * The inactive selected fill and the inactive border share the 0xFF1D1D1D inactive background,
     * so a disabled control's border blends into a disabled fill.
     */
    override val controlsInactiveBackgroundSelected = Color(0xFF1D1D1D)
    override val controlsInactiveBackgroundUnselected = Color(0x00000000)
    override val controlsInactiveBorderDefault = Color(0xFF1D1D1D)
    override val controlsInactiveIndicator = Color(0xFF5D5D5D)
    /**
     * The item background stays transparent at rest and adds white at 0x0D (5%) on hover and 0x1A
     * (10%) on press. Active content uses the brand tint instead of white.
     */
    override val dropdownItemBackgroundDefault = Color(0x00000000)
    override val dropdownItemBackgroundHover = Color(0x0DFFFFFF)
    override val dropdownItemBackgroundPressed = Color(0x1AFFFFFF)
    override val dropdownItemContentActive = Color(0xFFBCD1E9)
    override val dropdownItemContentDefault = Color(0xFFFFFFFF)
    /**
     * Each feedback hue follows one pattern. LinkDefault equals ContentDark, LinkHover equals
     * SurfacePressed and LinkPressed equals SurfaceDefault. For danger that gives 0xFFD43535 as
     * SurfaceDefault and LinkPressed, and 0xFFF35959 as SurfacePressed and LinkHover. An edit to
     * one hue must keep these pairs in step by hand.
     */
    override val feedbackDangerContentDark = Color(0xFFFFD9D9)
    override val feedbackDangerContentMedium = Color(0xFFEE4747)
    override val feedbackDangerContentSubtle = Color(0xFF4F2B2B)
    override val feedbackDangerLinkDefault = Color(0xFFFFD9D9)
    override val feedbackDangerLinkHover = Color(0xFFF35959)
    override val feedbackDangerLinkPressed = Color(0xFFD43535)
    override val feedbackDangerSurfaceDefault = Color(0xFFD43535)
    override val feedbackDangerSurfaceHover = Color(0xFFE13E3E)
    override val feedbackDangerSurfacePressed = Color(0xFFF35959)
    override val feedbackInformationContentDark = Color(0xFFD9F2FF)
    override val feedbackInformationContentMedium = Color(0xFF42A4F2)
    override val feedbackInformationContentSubtle = Color(0xFF1F3844)
    override val feedbackInformationLinkDefault = Color(0xFFD9F2FF)
    override val feedbackInformationLinkHover = Color(0xFF52B3F5)
    override val feedbackInformationLinkPressed = Color(0xFF2E8ED5)
    override val feedbackInformationSurfaceDefault = Color(0xFF2E8ED5)
    override val feedbackInformationSurfaceHover = Color(0xFF3799E4)
    override val feedbackInformationSurfacePressed = Color(0xFF52B3F5)
    /**
     * Unlike the other hues, neutral ContentSubtle is translucent: white at 0x1A, about 10%, the
     * same value as calloutNeutralBackground and tagStatusBackgroundNeutral.
     */
    override val feedbackNeutralContentDark = Color(0xFFD4D4D4)
    override val feedbackNeutralContentMedium = Color(0xFF939393)
    override val feedbackNeutralContentSubtle = Color(0x1AFFFFFF)
    override val feedbackNeutralLinkDefault = Color(0xFFD4D4D4)
    override val feedbackNeutralLinkHover = Color(0xFFA9A9A9)
    override val feedbackNeutralLinkPressed = Color(0xFF7E7E7E)
    /**
     * The neutral surface trio 0x7E7E7E, 0x888888 and 0xA9A9A9 is repeated as the regular input
     * placeholder colors for default, hover and pressed.
     */
    override val feedbackNeutralSurfaceDefault = Color(0xFF7E7E7E)
    override val feedbackNeutralSurfaceHover = Color(0xFF888888)
    override val feedbackNeutralSurfacePressed = Color(0xFFA9A9A9)
    override val feedbackPromotionContentDark = Color(0xFFFCF2FF)
    override val feedbackPromotionContentMedium = Color(0xFFB368CC)
    override val feedbackPromotionContentSubtle = Color(0xFF3F2149)
    override val feedbackPromotionLinkDefault = Color(0xFFFCF2FF)
    override val feedbackPromotionLinkHover = Color(0xFFCA91DD)
    override val feedbackPromotionLinkPressed = Color(0xFFA95AC3)
    override val feedbackPromotionSurfaceDefault = Color(0xFFA95AC3)
    override val feedbackPromotionSurfaceHover = Color(0xFFAB5EC6)
    override val feedbackPromotionSurfacePressed = Color(0xFFCA91DD)
    override val feedbackSuccessContentDark = Color(0xFFE1FFDB)
    override val feedbackSuccessContentMedium = Color(0xFF43B82C)
    override val feedbackSuccessContentSubtle = Color(0xFF2A4924)
    override val feedbackSuccessLinkDefault = Color(0xFFE1FFDB)
    override val feedbackSuccessLinkHover = Color(0xFF65D04F)
    override val feedbackSuccessLinkPressed = Color(0xFF3BA725)
    override val feedbackSuccessSurfaceDefault = Color(0xFF3BA725)
    override val feedbackSuccessSurfaceHover = Color(0xFF38AD21)
    override val feedbackSuccessSurfacePressed = Color(0xFF65D04F)
    override val feedbackWarningContentDark = Color(0xFFFFF9D9)
    override val feedbackWarningContentMedium = Color(0xFFFFDD22)
    override val feedbackWarningContentSubtle = Color(0xFF443E1F)
    override val feedbackWarningLinkDefault = Color(0xFFFFF9D9)
    override val feedbackWarningLinkHover = Color(0xFFFFE651)
    override val feedbackWarningLinkPressed = Color(0xFFFFD400)
    override val feedbackWarningSurfaceDefault = Color(0xFFFFD400)
    override val feedbackWarningSurfaceHover = Color(0xFFFFDD22)
    override val feedbackWarningSurfacePressed = Color(0xFFFFE651)
    /**
     * The standard icon-button container and content values match the buttonStandard tokens of the
     * same variant. The Standard variant adds a transparent background with white active content
     * and 0xFF5D5D5D inactive content.
     */
    override val iconButtonStandardContainerBrandedBranded = Color(0xFFBCD1E9)
    override val iconButtonStandardContainerBrandedInactive = Color(0x0DFFFFFF)
    override val iconButtonStandardContainerFilledElevation = Color(0xFF1D1D1D)
    override val iconButtonStandardContainerFilledInactive = Color(0x0DFFFFFF)
    override val iconButtonStandardContainerOutlineBackground = Color(0x00000000)
    override val iconButtonStandardContainerOutlineBorder = Color(0x1AFFFFFF)
    override val iconButtonStandardContainerStandardBackground = Color(0x00000000)
    override val iconButtonStandardContainerTonalBackground = Color(0xFF1F3F65)
    override val iconButtonStandardContainerTonalInactive = Color(0x08FFFFFF)
    override val iconButtonStandardContentBrandedActive = Color(0xFF121212)
    override val iconButtonStandardContentBrandedInactive = Color(0xFF5D5D5D)
    override val iconButtonStandardContentFilledActive = Color(0xFFFFFFFF)
    override val iconButtonStandardContentFilledInactive = Color(0xFF5D5D5D)
    override val iconButtonStandardContentOutlineActive = Color(0xFFFFFFFF)
    override val iconButtonStandardContentOutlineInactive = Color(0xFF5D5D5D)
    override val iconButtonStandardContentStandardActive = Color(0xFFFFFFFF)
    override val iconButtonStandardContentStandardInactive = Color(0xFF5D5D5D)
    override val iconButtonStandardContentTonalActive = Color(0xFFFFFFFF)
    override val iconButtonStandardContentTonalInactive = Color(0xFF5D5D5D)
    /**
     * Containers match the buttonToggable values, but content differs in two places.
     * OutlineSelected content is 0xFF121212 here but white on buttons. The Standard variant has
     * only a transparent background and shows selection through content (brand tint when selected,
     * white when not), while the button Standard variant uses a brand-tinted selected container.
     */
    override val iconButtonToggableContainerFilledInactive = Color(0x0DFFFFFF)
    override val iconButtonToggableContainerFilledSelected = Color(0xFFBCD1E9)
    override val iconButtonToggableContainerFilledUnselected = Color(0xFF1F314B)
    override val iconButtonToggableContainerOutlineBorder = Color(0x1AFFFFFF)
    override val iconButtonToggableContainerOutlineSelected = Color(0xFFFFFFFF)
    override val iconButtonToggableContainerOutlineUnselected = Color(0x00000000)
    override val iconButtonToggableContainerStandardBackground = Color(0x00000000)
    override val iconButtonToggableContainerTonalInactive = Color(0x08FFFFFF)
    override val iconButtonToggableContainerTonalSelected = Color(0xFFFFFFFF)
    override val iconButtonToggableContainerTonalUnselected = Color(0xFF1F3F65)
    override val iconButtonToggableContentFilledInactive = Color(0xFF5D5D5D)
    override val iconButtonToggableContentFilledSelected = Color(0xFF121212)
    override val iconButtonToggableContentFilledUnselected = Color(0xFFFFFFFF)
    override val iconButtonToggableContentOutlineInactive = Color(0xFF5D5D5D)
    override val iconButtonToggableContentOutlineSelected = Color(0xFF121212)
    override val iconButtonToggableContentOutlineUnselected = Color(0xFFFFFFFF)
    override val iconButtonToggableContentStandardInactive = Color(0xFF5D5D5D)
    override val iconButtonToggableContentStandardSelected = Color(0xFFBCD1E9)
    override val iconButtonToggableContentStandardUnselected = Color(0xFFFFFFFF)
    override val iconButtonToggableContentTonalInactive = Color(0xFF5D5D5D)
    override val iconButtonToggableContentTonalSelected = Color(0xFF121212)
    override val iconButtonToggableContentTonalUnselected = Color(0xFFFFFFFF)
    /**
     * The brand background quartet equals the brandSurface quartet. In the regular set only
     * Inactive is opaque (0xFF1D1D1D). Hover and Pressed add white at 0x1A and 0x4D, about 10% and
     * 30%, and Active is fully transparent.
     */
    override val inputFieldBackgroundBrandActive = Color(0x00000000)
    override val inputFieldBackgroundBrandHover = Color(0x1A3D3D3D)
    override val inputFieldBackgroundBrandInactive = Color(0x08FFFFFF)
    override val inputFieldBackgroundBrandPressed = Color(0x4D3D3D3D)
    override val inputFieldBackgroundRegularActive = Color(0x00000000)
    override val inputFieldBackgroundRegularHover = Color(0x1AFFFFFF)
    override val inputFieldBackgroundRegularInactive = Color(0xFF1D1D1D)
    override val inputFieldBackgroundRegularPressed = Color(0x4DFFFFFF)
    /**
     * The active border is the brand tint. The brand borders repeat the brandBorder quartet.
     * Danger and warning borders equal feedbackDangerContentMedium and
     * feedbackWarningContentMedium.
     */
    override val inputFieldBorderActive = Color(0xFFBCD1E9)
    override val inputFieldBorderBrandDefault = Color(0x333D3D3D)
    override val inputFieldBorderBrandHover = Color(0x663D3D3D)
    override val inputFieldBorderBrandInactive = Color(0x0DFFFFFF)
    override val inputFieldBorderBrandPressed = Color(0x993D3D3D)
    override val inputFieldBorderDanger = Color(0xFFEE4747)
    /**
     * Regular borders climb in alpha as interaction grows: 0x33, 0x66 and 0x99 white, that is 20%,
     * 40% and 60%. The inactive border drops to 0x0D, about 5%.
     */
    override val inputFieldBorderRegularDefault = Color(0x33FFFFFF)
    override val inputFieldBorderRegularHover = Color(0x66FFFFFF)
    override val inputFieldBorderRegularInactive = Color(0x0DFFFFFF)
    override val inputFieldBorderRegularPressed = Color(0x99FFFFFF)
    override val inputFieldBorderWarning = Color(0xFFFFDD22)
    override val inputFieldContentDefault = Color(0xFFFFFFFF)
    override val inputFieldContentInactive = Color(0xFF5D5D5D)
    /**
     * OnBrand content and label use 0xFF121212 so text stays legible over a field drawn with brand
     * colors. The brand placeholder 0x803D3D3D, at 128 of 255 or about 50%, equals
     * onBrandPlaceholder.
     */
    override val inputFieldContentOnBrand = Color(0xFF121212)
    override val inputFieldPlaceholderBrandDefault = Color(0x803D3D3D)
    override val inputFieldPlaceholderRegularDefault = Color(0xFF7E7E7E)
    override val inputFieldPlaceholderRegularHover = Color(0xFF888888)
    override val inputFieldPlaceholderRegularInactive = Color(0xFF5D5D5D)
    override val inputFieldPlaceholderRegularPressed = Color(0xFFA9A9A9)
    /**
     * The active label shares the brand tint with inputFieldBorderActive, so a focused label and
     * its border change color together.
     */
    override val inputLabelActive = Color(0xFFBCD1E9)
    override val inputLabelDefault = Color(0xFFFFFFFF)
    override val inputLabelInactive = Color(0xFF5D5D5D)
    override val inputLabelOnBrand = Color(0xFF121212)
    /**
     * Every marker and waypoint content color in this palette is opaque white, so only the
     * backgrounds tell kinds apart. Departure and arrival reuse colorsSurfaceEmphasisCobalt and
     * Grass, and intermediate uses the level-1 surface 0xFF272727.
     */
    override val markerArrivalBackground = Color(0xFF628322)
    override val markerArrivalContent = Color(0xFFFFFFFF)
    override val markerDepartureBackground = Color(0xFF2A44C5)
    override val markerDepartureContent = Color(0xFFFFFFFF)
    override val markerIntermediateBackground = Color(0xFF272727)
    override val markerIntermediateContent = Color(0xFFFFFFFF)
    /**
     * Some backgrounds are shared values. Commercial equals departure (0xFF2A44C5) and Parks
     * equals arrival (0xFF628322), so a map cannot tell those pairs apart by color alone.
     */
    override val markerPoiCommercialBackground = Color(0xFF2A44C5)
    override val markerPoiCommercialContent = Color(0xFFFFFFFF)
    override val markerPoiEducationBackground = Color(0xFF1F6B9C)
    override val markerPoiEducationContent = Color(0xFFFFFFFF)
    override val markerPoiEntertainmentBackground = Color(0xFFA32057)
    override val markerPoiEntertainmentContent = Color(0xFFFFFFFF)
    /**
     * Fallback 0xFF3D3D3D and Official 0xFF535353 are plain grays taken from the level-3 and
     * level-4 surface ladder.
     */
    override val markerPoiFallbackBackground = Color(0xFF3D3D3D)
    override val markerPoiFallbackContent = Color(0xFFFFFFFF)
    override val markerPoiFoodBackground = Color(0xFFD1661F)
    override val markerPoiFoodContent = Color(0xFFFFFFFF)
    override val markerPoiGasBackground = Color(0xFF842B2B)
    override val markerPoiGasContent = Color(0xFFFFFFFF)
    override val markerPoiHomeBackground = Color(0xFFA168B5)
    override val markerPoiHomeContent = Color(0xFFFFFFFF)
    override val markerPoiMedicalBackground = Color(0xFF7E2831)
    override val markerPoiMedicalContent = Color(0xFFFFFFFF)
    override val markerPoiOfficialBackground = Color(0xFF535353)
    override val markerPoiOfficialContent = Color(0xFFFFFFFF)
    override val markerPoiParkingBackground = Color(0xFFA27638)
    override val markerPoiParkingContent = Color(0xFFFFFFFF)
    override val markerPoiParksBackground = Color(0xFF628322)
    override val markerPoiParksContent = Color(0xFFFFFFFF)
    override val markerPoiSportBackground = Color(0xFFCDAC0D)
    override val markerPoiSportContent = Color(0xFFFFFFFF)
    override val markerPoiStoresBackground = Color(0xFF83319F)
    override val markerPoiStoresContent = Color(0xFFFFFFFF)
    override val markerPoiWorkBackground = Color(0xFF317125)
    override val markerPoiWorkContent = Color(0xFFFFFFFF)
    /**
     * Every onBrand foreground is 0xFF121212 except the placeholder, which is the same gray at 50%
     * alpha.
     */
    override val onBrandAdapted = Color(0xFF121212)
    override val onBrandContent = Color(0xFF121212)
    override val onBrandContrast = Color(0xFF121212)
    override val onBrandDefault = Color(0xFF121212)
    override val onBrandPlaceholder = Color(0x803D3D3D)
    /**
     * Each token is white with alpha equal to the suffix percentage of 255, rounded. For example,
     * B2W35 has 0x59 = 89, which is 34.9%, and B2W95 has 0xF2 = 242, which is 94.9%. Properties
     * are listed in string order, so B2W5 comes after B2W45. The whole series equals
     * opacitiesWhite value for value.
     */
    override val opacitiesB2W1 = Color(0x03FFFFFF)
    override val opacitiesB2W10 = Color(0x1AFFFFFF)
    override val opacitiesB2W15 = Color(0x26FFFFFF)
    override val opacitiesB2W20 = Color(0x33FFFFFF)
    override val opacitiesB2W25 = Color(0x40FFFFFF)
    override val opacitiesB2W3 = Color(0x08FFFFFF)
    override val opacitiesB2W30 = Color(0x4DFFFFFF)
    override val opacitiesB2W35 = Color(0x59FFFFFF)
    override val opacitiesB2W40 = Color(0x66FFFFFF)
    override val opacitiesB2W45 = Color(0x73FFFFFF)
    override val opacitiesB2W5 = Color(0x0DFFFFFF)
    override val opacitiesB2W50 = Color(0x80FFFFFF)
    override val opacitiesB2W55 = Color(0x8CFFFFFF)
    override val opacitiesB2W60 = Color(0x99FFFFFF)
    override val opacitiesB2W65 = Color(0xA6FFFFFF)
    override val opacitiesB2W70 = Color(0xB3FFFFFF)
    override val opacitiesB2W75 = Color(0xBFFFFFFF)
    override val opacitiesB2W80 = Color(0xCCFFFFFF)
    override val opacitiesB2W85 = Color(0xD9FFFFFF)
    override val opacitiesB2W90 = Color(0xE6FFFFFF)
    override val opacitiesB2W95 = Color(0xF2FFFFFF)
    override val opacitiesBlack1 = Color(0x03FFFFFF)
    /**
     * From Black10 up, each value equals the W2B token with the same suffix. The RGB is 0x3D3D3D
     * and the alpha is the suffix percentage of 255, for example Black45 has 0x73 = 115, which is
     * 45.1%.
     */
    override val opacitiesBlack10 = Color(0x1A3D3D3D)
    override val opacitiesBlack15 = Color(0x263D3D3D)
    override val opacitiesBlack20 = Color(0x333D3D3D)
    override val opacitiesBlack25 = Color(0x403D3D3D)
    override val opacitiesBlack3 = Color(0x08FFFFFF)
    override val opacitiesBlack30 = Color(0x4D3D3D3D)
    override val opacitiesBlack35 = Color(0x593D3D3D)
    override val opacitiesBlack40 = Color(0x663D3D3D)
    override val opacitiesBlack45 = Color(0x733D3D3D)
    override val opacitiesBlack5 = Color(0x0DFFFFFF)
    override val opacitiesBlack50 = Color(0x803D3D3D)
    override val opacitiesBlack55 = Color(0x8C3D3D3D)
    override val opacitiesBlack60 = Color(0x993D3D3D)
    override val opacitiesBlack65 = Color(0xA63D3D3D)
    override val opacitiesBlack70 = Color(0xB33D3D3D)
    override val opacitiesBlack75 = Color(0xBF3D3D3D)
    override val opacitiesBlack80 = Color(0xCC3D3D3D)
    override val opacitiesBlack85 = Color(0xD93D3D3D)
    override val opacitiesBlack90 = Color(0xE63D3D3D)
    override val opacitiesBlack95 = Color(0xF23D3D3D)
    /**
     * The RGB is 0x3D3D3D, the level-3 surface gray, rather than pure black, with alpha as the
     * suffix percentage. W2B1 has 0x03 = 3, which is 1.2%, and W2B50 has 0x80 = 128, which is
     * 50.2%.
     */
    override val opacitiesW2B1 = Color(0x033D3D3D)
    override val opacitiesW2B10 = Color(0x1A3D3D3D)
    override val opacitiesW2B15 = Color(0x263D3D3D)
    override val opacitiesW2B20 = Color(0x333D3D3D)
    override val opacitiesW2B25 = Color(0x403D3D3D)
    override val opacitiesW2B3 = Color(0x083D3D3D)
    override val opacitiesW2B30 = Color(0x4D3D3D3D)
    override val opacitiesW2B35 = Color(0x593D3D3D)
    override val opacitiesW2B40 = Color(0x663D3D3D)
    override val opacitiesW2B45 = Color(0x733D3D3D)
    override val opacitiesW2B5 = Color(0x0D3D3D3D)
    override val opacitiesW2B50 = Color(0x803D3D3D)
    override val opacitiesW2B55 = Color(0x8C3D3D3D)
    override val opacitiesW2B60 = Color(0x993D3D3D)
    override val opacitiesW2B65 = Color(0xA63D3D3D)
    override val opacitiesW2B70 = Color(0xB33D3D3D)
    override val opacitiesW2B75 = Color(0xBF3D3D3D)
    override val opacitiesW2B80 = Color(0xCC3D3D3D)
    override val opacitiesW2B85 = Color(0xD93D3D3D)
    override val opacitiesW2B90 = Color(0xE63D3D3D)
    override val opacitiesW2B95 = Color(0xF23D3D3D)
    /**
     * Identical to the B2W series. Changing one series does not change the other.
     */
    override val opacitiesWhite1 = Color(0x03FFFFFF)
    override val opacitiesWhite10 = Color(0x1AFFFFFF)
    override val opacitiesWhite15 = Color(0x26FFFFFF)
    override val opacitiesWhite20 = Color(0x33FFFFFF)
    override val opacitiesWhite25 = Color(0x40FFFFFF)
    override val opacitiesWhite3 = Color(0x08FFFFFF)
    override val opacitiesWhite30 = Color(0x4DFFFFFF)
    override val opacitiesWhite35 = Color(0x59FFFFFF)
    override val opacitiesWhite40 = Color(0x66FFFFFF)
    override val opacitiesWhite45 = Color(0x73FFFFFF)
    override val opacitiesWhite5 = Color(0x0DFFFFFF)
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
     * The RGB is the brand tint 0xBCD1E9 (brandPrimaryModedDefault), and alpha follows the suffix.
     * Brand0 has alpha 0x00 and draws nothing. Brand50 has 0x80 = 128, which is 50.2%.
     */
    override val opacityBrand0 = Color(0x00BCD1E9)
    override val opacityBrand10 = Color(0x1ABCD1E9)
    override val opacityBrand15 = Color(0x26BCD1E9)
    override val opacityBrand20 = Color(0x33BCD1E9)
    override val opacityBrand25 = Color(0x40BCD1E9)
    override val opacityBrand30 = Color(0x4DBCD1E9)
    override val opacityBrand35 = Color(0x59BCD1E9)
    override val opacityBrand40 = Color(0x66BCD1E9)
    override val opacityBrand45 = Color(0x73BCD1E9)
    override val opacityBrand5 = Color(0x0DBCD1E9)
    override val opacityBrand50 = Color(0x80BCD1E9)
    override val opacityBrand55 = Color(0x8CBCD1E9)
    override val opacityBrand60 = Color(0x99BCD1E9)
    override val opacityBrand65 = Color(0xA6BCD1E9)
    override val opacityBrand70 = Color(0xB3BCD1E9)
    override val opacityBrand75 = Color(0xBFBCD1E9)
    override val opacityBrand80 = Color(0xCCBCD1E9)
    override val opacityBrand85 = Color(0xD9BCD1E9)
    override val opacityBrand90 = Color(0xE6BCD1E9)
    override val opacityBrand95 = Color(0xF2BCD1E9)
    /**
     * The track is 5% white (0x0D) and the filled indicator is the opaque brand tint.
     */
    override val progressindicatorContainer = Color(0x0DFFFFFF)
    override val progressindicatorIndicator = Color(0xFFBCD1E9)
    /**
     * Only the active segment is filled, with the brand tonal 0xFF1F3F65. Default and inactive
     * backgrounds are transparent. The border is 50% white (0x80) normally and 10% (0x1A) when
     * inactive.
     */
    override val segmentedcontrolBackgroundActive = Color(0xFF1F3F65)
    override val segmentedcontrolBackgroundDefault = Color(0x00000000)
    override val segmentedcontrolBackgroundInactive = Color(0x00000000)
    override val segmentedcontrolBorderDefault = Color(0x80FFFFFF)
    override val segmentedcontrolBorderInactive = Color(0x1AFFFFFF)
    override val segmentedcontrolContentActive = Color(0xFFFFFFFF)
    override val segmentedcontrolContentDefault = Color(0xFFFFFFFF)
    override val segmentedcontrolContentInactive = Color(0xFF5D5D5D)
    /**
     * The primary line is 0xFF121212 on a selected tile and white on an unselected one, matching
     * the white and 0xFF323232 tile surfaces below. Secondary lines stay 0xFF7E7E7E in both
     * selection states.
     */
    override val selecttileOnSurfaceSelectedPrimaryActive = Color(0xFF121212)
    override val selecttileOnSurfaceSelectedPrimaryInactive = Color(0xFF5D5D5D)
    override val selecttileOnSurfaceSelectedSecondaryActive = Color(0xFF7E7E7E)
    override val selecttileOnSurfaceSelectedSecondaryInactive = Color(0x40FFFFFF)
    override val selecttileOnSurfaceUnselectedPrimaryActive = Color(0xFFFFFFFF)
    override val selecttileOnSurfaceUnselectedPrimaryInactive = Color(0xFF5D5D5D)
    override val selecttileOnSurfaceUnselectedSecondaryActive = Color(0xFF7E7E7E)
    override val selecttileOnSurfaceUnselectedSecondaryInactive = Color(0x403D3D3D)
    /**
     * Active and Inactive surfaces are identical for both selected and unselected tiles, so an
     * inactive tile differs only through the content tokens above.
     */
    override val selecttileSurfaceSelectedActive = Color(0xFFFFFFFF)
    override val selecttileSurfaceSelectedInactive = Color(0xFFFFFFFF)
    override val selecttileSurfaceUnselectedActive = Color(0xFF323232)
    override val selecttileSurfaceUnselectedInactive = Color(0xFF323232)
    /**
     * shadowColorRegular has alpha zero, so any shadow drawn with it is invisible in this palette.
     * The constant shadow is 0x3D3D3D at 0x0D, about 5%.
     */
    override val shadowColorConstant = Color(0x0D3D3D3D)
    override val shadowColorRegular = Color(0x00000000)
    /**
     * The suffixes here are not the alpha percentages. Brand10, 15 and 20 equal opacityBrand5, 10
     * and 15. OnPrimary10, 15 and 20 equal opacitiesW2B15, 20 and 25. OnTonal10, 15 and 20 equal
     * opacitiesWhite3, 5 and 10.
     */
    override val statelayerBrand10 = Color(0x0DBCD1E9)
    override val statelayerBrand15 = Color(0x1ABCD1E9)
    override val statelayerBrand20 = Color(0x26BCD1E9)
    override val statelayerOnPrimary10 = Color(0x263D3D3D)
    override val statelayerOnPrimary15 = Color(0x333D3D3D)
    override val statelayerOnPrimary20 = Color(0x403D3D3D)
    override val statelayerOnTonal10 = Color(0x08FFFFFF)
    override val statelayerOnTonal15 = Color(0x0DFFFFFF)
    override val statelayerOnTonal20 = Color(0x1AFFFFFF)
    /**
     * The surface border is white at 0x0D, about 5%.
     */
    override val surfaceBorder = Color(0x0DFFFFFF)
    /**
     * The Black elevation series equals the Regular series below for every level and option.
     */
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
    /**
     * Level minus 1 is 0xFF121212 for all three options, so the options only diverge from level 0
     * upward.
     */
    override val surfaceElevationBlackLevelMinus1Option1 = Color(0xFF121212)
    override val surfaceElevationBlackLevelMinus1Option2 = Color(0xFF121212)
    override val surfaceElevationBlackLevelMinus1Option3 = Color(0xFF121212)
    /**
     * Levels 0 through 4 all hold the same three light values, so the level number has no effect
     * on this series. Only minus 1 shifts, one step darker: 0xF4F4F4, 0xE9E9E9 and 0xDFDFDF.
     */
    override val surfaceElevationInverseLevel0Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel0Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationInverseLevel0Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationInverseLevel1Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel1Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationInverseLevel1Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationInverseLevel2Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel2Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationInverseLevel2Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationInverseLevel3Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel3Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationInverseLevel3Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationInverseLevel4Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationInverseLevel4Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationInverseLevel4Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationInverseLevelMinus1Option1 = Color(0xFFF4F4F4)
    override val surfaceElevationInverseLevelMinus1Option2 = Color(0xFFE9E9E9)
    override val surfaceElevationInverseLevelMinus1Option3 = Color(0xFFDFDFDF)
    /**
     * Option1 climbs by about 10 to 11 per channel per level: 0x1D (29), 0x27 (39), 0x32 (50),
     * 0x3D (61) and 0x48 (72). Option2 is one level lower than Option1 and Option3 is one level
     * higher, so Level2Option2 equals Level1Option1.
     */
    override val surfaceElevationRegularLevel0Option1 = Color(0xFF1D1D1D)
    override val surfaceElevationRegularLevel0Option2 = Color(0xFF121212)
    override val surfaceElevationRegularLevel0Option3 = Color(0xFF272727)
    override val surfaceElevationRegularLevel1Option1 = Color(0xFF272727)
    override val surfaceElevationRegularLevel1Option2 = Color(0xFF1D1D1D)
    override val surfaceElevationRegularLevel1Option3 = Color(0xFF323232)
    override val surfaceElevationRegularLevel2Option1 = Color(0xFF323232)
    override val surfaceElevationRegularLevel2Option2 = Color(0xFF272727)
    override val surfaceElevationRegularLevel2Option3 = Color(0xFF3D3D3D)
    override val surfaceElevationRegularLevel3Option1 = Color(0xFF3D3D3D)
    override val surfaceElevationRegularLevel3Option2 = Color(0xFF323232)
    override val surfaceElevationRegularLevel3Option3 = Color(0xFF484848)
    override val surfaceElevationRegularLevel4Option1 = Color(0xFF484848)
    override val surfaceElevationRegularLevel4Option2 = Color(0xFF3D3D3D)
    override val surfaceElevationRegularLevel4Option3 = Color(0xFF535353)
    override val surfaceElevationRegularLevelMinus1Option1 = Color(0xFF121212)
    override val surfaceElevationRegularLevelMinus1Option2 = Color(0xFF121212)
    override val surfaceElevationRegularLevelMinus1Option3 = Color(0xFF121212)
    /**
     * Levels 0 through 4 match the Inverse series. Level minus 1 instead holds the dark values
     * 0xFF1D1D1D, 0xFF272727 and 0xFF323232.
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
    override val surfaceElevationWhiteLevelMinus1Option1 = Color(0xFF1D1D1D)
    override val surfaceElevationWhiteLevelMinus1Option2 = Color(0xFF272727)
    override val surfaceElevationWhiteLevelMinus1Option3 = Color(0xFF323232)
    /**
     * Default equals surfaceElevationRegularLevel1Option1 and Pressed equals Level2Option1. Hover
     * 0x2D2D2D and Inactive 0x292929 fall between them.
     */
    override val surfaceInteractiveLevel1Default = Color(0xFF272727)
    override val surfaceInteractiveLevel1Hover = Color(0xFF2D2D2D)
    override val surfaceInteractiveLevel1Inactive = Color(0xFF292929)
    override val surfaceInteractiveLevel1Pressed = Color(0xFF323232)
    /**
     * These four values repeat the Level1 set exactly.
     */
    override val surfaceInteractiveLevelDefault = Color(0xFF272727)
    override val surfaceInteractiveLevelHover = Color(0xFF2D2D2D)
    override val surfaceInteractiveLevelInactive = Color(0xFF292929)
    override val surfaceInteractiveLevelPressed = Color(0xFF323232)
    /**
     * Background and content pairs equal colorsSurfaceMuted and colorsOnSurfaceMuted for the same
     * hue, with Indigo taking the Cobalt values.
     */
    override val tagCustomBackgroundBlue = Color(0xFF1F3844)
    override val tagCustomBackgroundGrass = Color(0xFF38441F)
    override val tagCustomBackgroundGreen = Color(0xFF2A4924)
    override val tagCustomBackgroundIndigo = Color(0xFF242A49)
    override val tagCustomBackgroundOrange = Color(0xFF472E1F)
    override val tagCustomBackgroundPink = Color(0xFF441F2E)
    override val tagCustomBackgroundPurple = Color(0xFF3F2149)
    override val tagCustomBackgroundRed = Color(0xFF4F2B2B)
    override val tagCustomBackgroundYellow = Color(0xFF443E1F)
    override val tagCustomContentBlue = Color(0xFF42A4F2)
    override val tagCustomContentGrass = Color(0xFF89B82C)
    override val tagCustomContentGreen = Color(0xFF43B82C)
    override val tagCustomContentIndigo = Color(0xFF556FF4)
    override val tagCustomContentOrange = Color(0xFFFFA061)
    override val tagCustomContentPink = Color(0xFFF45698)
    override val tagCustomContentPurple = Color(0xFFB368CC)
    override val tagCustomContentRed = Color(0xFFEE4747)
    override val tagCustomContentYellow = Color(0xFFFFE651)
    /**
     * Each status pair equals the callout pair and the feedback ContentSubtle and ContentDark pair
     * for the same hue.
     */
    override val tagStatusBackgroundDanger = Color(0xFF4F2B2B)
    override val tagStatusBackgroundInformation = Color(0xFF1F3844)
    override val tagStatusBackgroundNeutral = Color(0x1AFFFFFF)
    override val tagStatusBackgroundPromotion = Color(0xFF3F2149)
    override val tagStatusBackgroundSuccess = Color(0xFF2A4924)
    override val tagStatusBackgroundWarning = Color(0xFF443E1F)
    override val tagStatusContentDanger = Color(0xFFFFD9D9)
    override val tagStatusContentInformation = Color(0xFFD9F2FF)
    override val tagStatusContentNeutral = Color(0xFFD4D4D4)
    override val tagStatusContentPromotion = Color(0xFFFCF2FF)
    override val tagStatusContentSuccess = Color(0xFFE1FFDB)
    override val tagStatusContentWarning = Color(0xFFFFF9D9)
    /**
     * An on toggle fills its track with feedbackSuccessSurfaceDefault (0xFF3BA725). Off and
     * inactive tracks are 20% white (0x33). The active handle is 0xFF121212 while the inactive
     * handle is translucent.
     */
    override val toggleActiveContainerBackgroundActive = Color(0xFF3BA725)
    override val toggleActiveContainerBackgroundDefault = Color(0x33FFFFFF)
    override val toggleActiveHandleBackgroundDefault = Color(0xFF121212)
    override val toggleActiveLabelsActive = Color(0xFF121212)
    override val toggleActiveLabelsDefault = Color(0x99FFFFFF)
    override val toggleInactiveContainerBackground = Color(0x33FFFFFF)
    override val toggleInactiveHandleBackgroundDefault = Color(0x33FFFFFF)
    override val toggleInactiveLabels = Color(0xFF5D5D5D)
    /**
     * The active tile is 95% white (0xF2) with 0xFF121212 content. The resting tile is 5% white
     * (0x0D) with white content.
     */
    override val touchtileBackgroundActive = Color(0xF2FFFFFF)
    override val touchtileBackgroundDefault = Color(0x0DFFFFFF)
    override val touchtileContentActive = Color(0xFF121212)
    override val touchtileContentDefault = Color(0xFFFFFFFF)
    /**
     * Several track colors copy feedback hover surfaces: Darkred from danger, Darkcyan from
     * information, Darkgreen from success, Darkyellow from warning and Darkgray from neutral.
     */
    override val tracksColorBlack = Color(0xFF121212)
    override val tracksColorBlue = Color(0xFF283FB5)
    override val tracksColorCyan = Color(0xFF1F638D)
    override val tracksColorDarkblue = Color(0xFF4A66F0)
    override val tracksColorDarkcyan = Color(0xFF3799E4)
    override val tracksColorDarkgray = Color(0xFF888888)
    override val tracksColorDarkgreen = Color(0xFF38AD21)
    override val tracksColorDarkmagenta = Color(0xFFD170A5)
    override val tracksColorDarkred = Color(0xFFE13E3E)
    override val tracksColorDarkyellow = Color(0xFFFFDD22)
    override val tracksColorGray = Color(0xFF484848)
    override val tracksColorGreen = Color(0xFF347B26)
    override val tracksColorMagenta = Color(0xFF8F3B67)
    override val tracksColorRed = Color(0xFF912B2B)
    /**
     * Alpha zero, so a track drawn with this color is invisible.
     */
    override val tracksColorTransparent = Color(0x00000000)
    override val tracksColorWhite = Color(0xFFFFFFFF)
    override val tracksColorYellow = Color(0xFFBCA01A)
    /**
     * Waypoint colors equal the arrival, departure and intermediate marker colors value for value,
     * but they are separate literals, so each pair must be edited together.
     */
    override val waypointArrivalBackground = Color(0xFF628322)
    override val waypointArrivalContent = Color(0xFFFFFFFF)
    override val waypointDepartureBackground = Color(0xFF2A44C5)
    override val waypointDepartureContent = Color(0xFFFFFFFF)
    override val waypointIntermediateBackground = Color(0xFF272727)
    override val waypointIntermediateContent = Color(0xFFFFFFFF)
}
