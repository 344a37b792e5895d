/*
 * Supplies the light variant of the NitroColors token set by overriding every member with a fixed
 * Color built from a 32-bit ARGB literal. Nothing is computed, cached or shared: each val is
 * assigned once when an instance is constructed and never changes, so separate instances expose
 * equal colours and the order of reads does not matter. Many tokens repeat the same literal under
 * different component names, such as the near-black 0xFF121212, the inactive grey 0xFFB4B4B4 and
 * the brand red 0xFFCB0D25. Changing one shade consistently therefore means editing every line
 * that carries it. The only non-colour member is isLight, a flag consumers can test to tell which
 * variant they hold.
 */
package com.pelverix.nitro.gg

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

// Light-theme colour tokens, given as ARGB values.
@StabilityInferred(parameters = 1)
class GGLightNitroColors : NitroColors {

    /**
     * A stored constant rather than something derived from the colours or the device, so it is
     * true exactly because this class was chosen; choosing between variants happens wherever
     * instances are created, not here.
     */
    override val isLight: Boolean = true
    /**
     * Literals whose top byte is below 0x80, like this one, fit in an Int and use the Color(Int)
     * overload, while 0xFF-prefixed literals exceed Int.MAX_VALUE and use Color(Long). Both read
     * the 32 bits as alpha, red, green, blue, so callers see no difference. Here alpha 0x33 is 51
     * of 255, about 20 percent, over near-black 0x121212.
     */
    override val accessibilityFocusOnSurface: Color = Color(0x33121212)
    /**
     * Alpha 0x26 is 38 of 255, about 15 percent, over the brand red. The same literal is repeated
     * as opacityBrand15 and statelayerBrand20, but each is its own val and must be edited
     * separately.
     */
    override val accessibilityFocusSurface: Color = Color(0x26CB0D25)
    /**
     * Same literal as colorsSurfaceEmphasisCobalt, markerDepartureBackground and
     * waypointDepartureBackground; changing one leaves the others untouched.
     */
    override val assistFocus: Color = Color(0xFF3958F2)
    /**
     * Close to the brand red 0xCB0D25 but differs in the green and blue bytes, so it is not an
     * alias of any brand token.
     */
    override val assistRequired: Color = Color(0xFFCB0C0C)
    /**
     * The opaque light grey 0xFFF4F4F4 also serves as the inactive background of the danger,
     * primary and secondary buttons and of regular input fields.
     */
    override val backgroundInactive: Color = Color(0xFFF4F4F4)
    override val bottomsheetBackground: Color = Color(0xFFFFFFFF)
    override val bottomsheetContent: Color = Color(0xFF121212)
    /**
     * A 10 percent near-black, the same literal as opacitiesBlack10, so the handle tints whatever
     * sheet colour lies beneath it instead of drawing a fixed grey.
     */
    override val bottomsheetHandle: Color = Color(0x1A121212)
    /**
     * The opaque brand red; its transparent twin on the next line keeps the same red, green and
     * blue with alpha 0.
     */
    override val brandBackgroundAdaptedOpaque: Color = Color(0xFFCB0D25)
    /**
     * Invisible when drawn alone. Its colour channels only matter when a caller mixes it with
     * another colour, which sets it apart from the 0x00FFFFFF transparents elsewhere, whose
     * channels are white.
     */
    override val brandBackgroundAdaptedTransparent: Color = Color(0x00CB0D25)
    override val brandBackgroundBranded: Color = Color(0xFFCB0D25)
    /**
     * The suffix matches the alpha here: 0x1A is 26 of 255, about 10 percent; 0x26 is 38, about
     * 15; 0x0D is 13, about 5. The members run in name order, so 5 comes after 15.
     */
    override val brandBackgroundContrastOpacity10: Color = Color(0x1A121212)
    override val brandBackgroundContrastOpacity15: Color = Color(0x26121212)
    override val brandBackgroundContrastOpacity5: Color = Color(0x0D121212)
    override val brandBackgroundContrastOpaque: Color = Color(0xFFFFFFFF)
    override val brandBackgroundContrastTransparent: Color = Color(0xFFFFFFFF)
    /**
     * The default and secondary backgrounds use the same two greys as
     * surfaceElevationRegularLevel0Option2 and Option3, F4F4F4 and E9E9E9.
     */
    override val brandBackgroundDefault: Color = Color(0xFFF4F4F4)
    override val brandBackgroundSecondary: Color = Color(0xFFE9E9E9)
    override val brandBackgroundWhite: Color = Color(0xFFFFFFFF)
    /**
     * Border opacity rises with interaction: inactive 0x0D is about 5 percent, default 0x33 about
     * 20, hover 0x66 about 40 and pressed 0x99 about 60. The same four literals recur as
     * inputFieldBorderBrand and inputFieldBorderRegular.
     */
    override val brandBorderDefault: Color = Color(0x33121212)
    override val brandBorderHover: Color = Color(0x66121212)
    override val brandBorderInactive: Color = Color(0x0D121212)
    override val brandBorderPressed: Color = Color(0x99121212)
    /**
     * The moded states darken through the red byte: default 0xCB is 203, hover 0xB7 is 183 and
     * pressed 0x7C is 124.
     */
    override val brandPrimaryDefault: Color = Color(0xFFCB0D25)
    override val brandPrimaryModedDefault: Color = Color(0xFFCB0D25)
    override val brandPrimaryModedHovered: Color = Color(0xFFB70A1F)
    /**
     * Inactive goes lighter instead, with red 0xDB, 219, and raised green and blue, so a disabled
     * brand element reads paler than the default.
     */
    override val brandPrimaryModedInactive: Color = Color(0xFFDB465B)
    override val brandPrimaryModedPressed: Color = Color(0xFF7C0411)
    /**
     * The tonal pink 0xFFF5B7C1 is repeated for buttonStandardContainerTonalActive,
     * chipToggableBackgroundSelectedDefault and segmentedcontrolBackgroundActive; the tonal
     * inactive 0xFFFFEBEE recurs as the filled toggable unselected containers.
     */
    override val brandPrimaryTonalDefault: Color = Color(0xFFF5B7C1)
    override val brandPrimaryTonalInactive: Color = Color(0xFFFFEBEE)
    /**
     * A fully transparent resting surface that gains near-black as it is used: inactive 0x08 is 8
     * of 255, about 3 percent; hover 0x1A about 10; pressed 0x4D, 77, about 30.
     * inputFieldBackgroundBrand repeats these four values.
     */
    override val brandSurfaceDefault: Color = Color(0x00FFFFFF)
    override val brandSurfaceHover: Color = Color(0x1A121212)
    override val brandSurfaceInactive: Color = Color(0x08121212)
    override val brandSurfacePressed: Color = Color(0x4D121212)
    /**
     * Default, hover and pressed equal feedbackDangerSurfaceDefault, Hover and Pressed, stepping
     * the red byte from 0xAB, 171, to 0x9B, 155, to 0x6B, 107.
     */
    override val buttonDangerBackgroundDefault: Color = Color(0xFFAB0303)
    override val buttonDangerBackgroundHover: Color = Color(0xFF9B0000)
    override val buttonDangerBackgroundInactive: Color = Color(0xFFF4F4F4)
    override val buttonDangerBackgroundPressed: Color = Color(0xFF6B0000)
    override val buttonDangerContentDefault: Color = Color(0xFFFFFFFF)
    /**
     * Inactive content across buttons, chips, inputs and labels uses this opaque grey, so it looks
     * the same on any background, unlike the translucent inactive content tokens.
     */
    override val buttonDangerContentInactive: Color = Color(0xFFB4B4B4)
    /**
     * Default, hover and pressed repeat brandPrimaryModed, while inactive swaps the pale red for
     * the neutral grey 0xFFF4F4F4, so a disabled primary button carries no brand colour.
     */
    override val buttonPrimaryBackgroundDefault: Color = Color(0xFFCB0D25)
    override val buttonPrimaryBackgroundHover: Color = Color(0xFFB70A1F)
    override val buttonPrimaryBackgroundInactive: Color = Color(0xFFF4F4F4)
    override val buttonPrimaryBackgroundPressed: Color = Color(0xFF7C0411)
    override val buttonPrimaryContentDefault: Color = Color(0xFFFFFFFF)
    override val buttonPrimaryContentInactive: Color = Color(0xFFB4B4B4)
    /**
     * Only inactive shares the grey used by the other button families; the secondary default
     * E9E9E9 matches brandBackgroundSecondary.
     */
    override val buttonSecondaryBackgroundDefault: Color = Color(0xFFE9E9E9)
    override val buttonSecondaryBackgroundHover: Color = Color(0xFFA9A9A9)
    override val buttonSecondaryBackgroundInactive: Color = Color(0xFFF4F4F4)
    override val buttonSecondaryBackgroundPressed: Color = Color(0xFFBEBEBE)
    override val buttonSecondaryContentDefault: Color = Color(0xFF121212)
    override val buttonSecondaryContentInactive: Color = Color(0xFFB4B4B4)
    /**
     * The standard button tokens come in container and content sets per style: Branded, Filled,
     * Outline, Text and Tonal. A style reads its container from the first block and its content
     * from the block that follows.
     */
    override val buttonStandardContainerBrandedBranded: Color = Color(0xFFCB0D25)
    override val buttonStandardContainerBrandedElevation: Color = Color(0xFFFFFFFF)
    override val buttonStandardContainerBrandedInactive: Color = Color(0x0D121212)
    override val buttonStandardContainerFilledElevation: Color = Color(0xFFFFFFFF)
    override val buttonStandardContainerFilledInactive: Color = Color(0x0D121212)
    /**
     * Outline and text containers are transparent white; for outline the visible shape comes from
     * the 10 percent border on the next line.
     */
    override val buttonStandardContainerOutlineBackground: Color = Color(0x00FFFFFF)
    override val buttonStandardContainerOutlineBorder: Color = Color(0x1A121212)
    override val buttonStandardContainerTextBackground: Color = Color(0x00FFFFFF)
    override val buttonStandardContainerTonalActive: Color = Color(0xFFF5B7C1)
    override val buttonStandardContainerTonalInactive: Color = Color(0x08121212)
    override val buttonStandardContentBrandedActive: Color = Color(0xFFFFFFFF)
    override val buttonStandardContentBrandedInactive: Color = Color(0xFFB4B4B4)
    override val buttonStandardContentFilledActive: Color = Color(0xFF121212)
    override val buttonStandardContentFilledInactive: Color = Color(0xFFB4B4B4)
    override val buttonStandardContentOutlineActive: Color = Color(0xFF121212)
    override val buttonStandardContentOutlineInactive: Color = Color(0xFFB4B4B4)
    /**
     * Text buttons are the only standard style whose active content is the brand red, since their
     * container is transparent.
     */
    override val buttonStandardContentTextActive: Color = Color(0xFFCB0D25)
    override val buttonStandardContentTextInactive: Color = Color(0xFFB4B4B4)
    override val buttonStandardContentTonalActive: Color = Color(0xFF121212)
    override val buttonStandardContentTonalInactive: Color = Color(0xFFB4B4B4)
    /**
     * Tertiary buttons stay transparent at rest and when inactive and only show a fill on
     * interaction: hover 0x0D, about 5 percent, and pressed 0x26, about 15 percent.
     */
    override val buttonTertiaryBackgroundDefault: Color = Color(0x00FFFFFF)
    override val buttonTertiaryBackgroundHover: Color = Color(0x0D121212)
    override val buttonTertiaryBackgroundInactive: Color = Color(0x00FFFFFF)
    override val buttonTertiaryBackgroundPressed: Color = Color(0x26121212)
    override val buttonTertiaryContentDefault: Color = Color(0xFF121212)
    override val buttonTertiaryContentInactive: Color = Color(0xFFB4B4B4)
    /**
     * Toggable buttons carry a Selected, Unselected and Inactive value per style, and the content
     * block below mirrors the same style names. For filled, selected pairs the brand red with
     * white content and unselected pairs 0xFFFFEBEE with near-black.
     */
    override val buttonToggableContainerFilledInactive: Color = Color(0x0D121212)
    override val buttonToggableContainerFilledSelected: Color = Color(0xFFCB0D25)
    override val buttonToggableContainerFilledUnselected: Color = Color(0xFFFFEBEE)
    override val buttonToggableContainerOutlineBorder: Color = Color(0x1A121212)
    /**
     * Outline and tonal selections fill with the dark 0xFF1D1D1D, which is why their selected
     * content, on the content lines below, is white.
     */
    override val buttonToggableContainerOutlineSelected: Color = Color(0xFF1D1D1D)
    override val buttonToggableContainerOutlineUnselected: Color = Color(0x00FFFFFF)
    override val buttonToggableContainerStandardInactive: Color = Color(0x08121212)
    override val buttonToggableContainerStandardSelected: Color = Color(0xFFCB0D25)
    override val buttonToggableContainerStandardUnselected: Color = Color(0x00FFFFFF)
    override val buttonToggableContainerTonalInactive: Color = Color(0x08121212)
    override val buttonToggableContainerTonalSelected: Color = Color(0xFF1D1D1D)
    override val buttonToggableContainerTonalUnselected: Color = Color(0xFFF5B7C1)
    override val buttonToggableContentFilledInactive: Color = Color(0xFFB4B4B4)
    override val buttonToggableContentFilledSelected: Color = Color(0xFFFFFFFF)
    override val buttonToggableContentFilledUnselected: Color = Color(0xFF121212)
    override val buttonToggableContentOutlineInactive: Color = Color(0xFFB4B4B4)
    override val buttonToggableContentOutlineSelected: Color = Color(0xFFFFFFFF)
    override val buttonToggableContentOutlineUnselected: Color = Color(0xFF121212)
    override val buttonToggableContentStandardInactive: Color = Color(0xFFB4B4B4)
    override val buttonToggableContentStandardSelected: Color = Color(0xFFFFFFFF)
    /**
     * The standard style flips the usual roles: unselected content is the brand red on a
     * transparent container, selected content is white on the brand red container.
     */
    override val buttonToggableContentStandardUnselected: Color = Color(0xFFCB0D25)
    override val buttonToggableContentTonalInactive: Color = Color(0xFFB4B4B4)
    override val buttonToggableContentTonalSelected: Color = Color(0xFFFFFFFF)
    override val buttonToggableContentTonalUnselected: Color = Color(0xFF121212)
    /**
     * Each callout pair uses the same literals as the matching tagStatus pair and as
     * feedbackContentSubtle and ContentDark, so the three families stay aligned only if edited
     * together.
     */
    override val calloutDangerBackground: Color = Color(0xFFFFD9D9)
    override val calloutDangerContent: Color = Color(0xFF2B0000)
    override val calloutInformationBackground: Color = Color(0xFFD9F2FF)
    override val calloutInformationContent: Color = Color(0xFF001D2B)
    /**
     * Neutral is the one translucent callout background, 10 percent near-black, while every other
     * kind uses an opaque pastel.
     */
    override val calloutNeutralBackground: Color = Color(0x1A121212)
    override val calloutNeutralContent: Color = Color(0xFF3D3D3D)
    override val calloutPromotionBackground: Color = Color(0xFFFCF2FF)
    override val calloutPromotionContent: Color = Color(0xFF22002E)
    override val calloutSuccessBackground: Color = Color(0xFFE1FFDB)
    override val calloutSuccessContent: Color = Color(0xFF072B00)
    override val calloutWarningBackground: Color = Color(0xFFFFF9D9)
    override val calloutWarningContent: Color = Color(0xFF2B2400)
    override val chipSelectableBackgroundSelectedDefault: Color = Color(0xF2121212)
    override val chipSelectableBackgroundSelectedInactive: Color = Color(0x4D121212)
    override val chipSelectableBackgroundUnselectedDefault: Color = Color(0x0D121212)
    override val chipSelectableBackgroundUnselectedInactive: Color = Color(0x08121212)
    override val chipSelectableContentSelectedDefault: Color = Color(0xFFFFFFFF)
    override val chipSelectableContentSelectedInactive: Color = Color(0x80121212)
    /**
     * Unselected content is an opaque mid grey, while inactive content drops to 0x40, about 25
     * percent, near-black, which lets inactive text follow its background.
     */
    override val chipSelectableContentUnselectedDefault: Color = Color(0xFF939393)
    override val chipSelectableContentUnselectedInactive: Color = Color(0x40121212)
    /**
     * Toggable chips reuse the tonal brand pinks for their selected states rather than the dark
     * fill of selectable chips.
     */
    override val chipToggableBackgroundSelectedDefault: Color = Color(0xFFF5B7C1)
    override val chipToggableBackgroundSelectedInactive: Color = Color(0xFFFFEBEE)
    override val chipToggableBackgroundUnselectedDefault: Color = Color(0x0D121212)
    override val chipToggableBackgroundUnselectedInactive: Color = Color(0x08121212)
    override val chipToggableContentSelectedDefault: Color = Color(0xFF121212)
    override val chipToggableContentSelectedInactive: Color = Color(0xFFB4B4B4)
    override val chipToggableContentUnselectedDefault: Color = Color(0xFF939393)
    override val chipToggableContentUnselectedInactive: Color = Color(0x40121212)
    /**
     * Each emphasis content colour is meant to sit on the colorsSurfaceEmphasis colour of the same
     * hue. Orange and Yellow alone get the near-black 0xFF121212 and the rest get white, so
     * recolouring a surface may also call for revisiting its content pair.
     */
    override val colorsOnSurfaceEmphasisBlue: Color = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisCobalt: Color = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisGrass: Color = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisGreen: Color = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisOrange: Color = Color(0xFF121212)
    override val colorsOnSurfaceEmphasisPink: Color = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisPurple: Color = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisRed: Color = Color(0xFFFFFFFF)
    override val colorsOnSurfaceEmphasisYellow: Color = Color(0xFF121212)
    /**
     * The muted content hues are repeated as tagCustomContent, with Cobalt appearing there under
     * the Indigo name.
     */
    override val colorsOnSurfaceMutedBlue: Color = Color(0xFF01578E)
    override val colorsOnSurfaceMutedCobalt: Color = Color(0xFF0726BC)
    override val colorsOnSurfaceMutedGrass: Color = Color(0xFF4D7204)
    override val colorsOnSurfaceMutedGreen: Color = Color(0xFF177204)
    override val colorsOnSurfaceMutedOrange: Color = Color(0xFFCB5100)
    override val colorsOnSurfaceMutedPink: Color = Color(0xFFBC0753)
    override val colorsOnSurfaceMutedPurple: Color = Color(0xFF701291)
    override val colorsOnSurfaceMutedRed: Color = Color(0xFF8B0000)
    override val colorsOnSurfaceMutedYellow: Color = Color(0xFF9F8400)
    /**
     * Several emphasis surfaces are repeated as marker backgrounds: Grass as arrival and parks,
     * Cobalt as departure and commercial, Blue as education, Orange as food, Yellow as sport and
     * Purple as stores.
     */
    override val colorsSurfaceEmphasisBlue: Color = Color(0xFF2898F0)
    override val colorsSurfaceEmphasisCobalt: Color = Color(0xFF3958F2)
    override val colorsSurfaceEmphasisGrass: Color = Color(0xFF89B82C)
    override val colorsSurfaceEmphasisGreen: Color = Color(0xFF43B82C)
    override val colorsSurfaceEmphasisOrange: Color = Color(0xFFFFA061)
    override val colorsSurfaceEmphasisPink: Color = Color(0xFFF23986)
    override val colorsSurfaceEmphasisPurple: Color = Color(0xFFB368CC)
    override val colorsSurfaceEmphasisRed: Color = Color(0xFFEB2121)
    override val colorsSurfaceEmphasisYellow: Color = Color(0xFFFFDD22)
    /**
     * The muted surfaces are repeated as tagCustomBackground, and the Red, Blue, Purple, Green and
     * Yellow entries also match the callout backgrounds.
     */
    override val colorsSurfaceMutedBlue: Color = Color(0xFFD9F2FF)
    override val colorsSurfaceMutedCobalt: Color = Color(0xFFD9DFFF)
    override val colorsSurfaceMutedGrass: Color = Color(0xFFF2FFD9)
    override val colorsSurfaceMutedGreen: Color = Color(0xFFE1FFDB)
    override val colorsSurfaceMutedOrange: Color = Color(0xFFFFF7F2)
    override val colorsSurfaceMutedPink: Color = Color(0xFFFFD9E9)
    override val colorsSurfaceMutedPurple: Color = Color(0xFFFCF2FF)
    override val colorsSurfaceMutedRed: Color = Color(0xFFFFD9D9)
    override val colorsSurfaceMutedYellow: Color = Color(0xFFFFF9D9)
    /**
     * contentBlack and contentPrimaryRegular hold identical values in this variant, as do
     * contentWhite and contentPrimaryInverse below.
     */
    override val contentBlackDefault: Color = Color(0xFF121212)
    override val contentBlackInactive: Color = Color(0xFFB4B4B4)
    /**
     * Inverse content is for dark surfaces, so its default is white while its inactive state keeps
     * the shared grey.
     */
    override val contentPrimaryInverseDefault: Color = Color(0xFFFFFFFF)
    override val contentPrimaryInverseInactive: Color = Color(0xFFB4B4B4)
    override val contentPrimaryRegularDefault: Color = Color(0xFF121212)
    override val contentPrimaryRegularInactive: Color = Color(0xFFB4B4B4)
    override val contentSecondaryInverseDefault: Color = Color(0xFF939393)
    /**
     * Secondary inactive content is translucent: 0x40, about 25 percent, of white for inverse and
     * of near-black for regular.
     */
    override val contentSecondaryInverseInactive: Color = Color(0x40FFFFFF)
    override val contentSecondaryRegularDefault: Color = Color(0xFF939393)
    /**
     * Over white, 25 percent of 0x12 blends to 255 minus 0.25 times 237, about 196 or 0xC4 per
     * channel, so this reads slightly lighter than the opaque 0xB4 inactive grey.
     */
    override val contentSecondaryRegularInactive: Color = Color(0x40121212)
    override val contentWhiteDefault: Color = Color(0xFFFFFFFF)
    override val contentWhiteInactive: Color = Color(0xFFB4B4B4)
    /**
     * Danger background and border both use the dark red 0xFF8B0000, the same as
     * inputFieldBorderDanger and feedbackDangerContentMedium.
     */
    override val controlsActiveBackgroundDanger: Color = Color(0xFF8B0000)
    override val controlsActiveBackgroundSelected: Color = Color(0xFF121212)
    override val controlsActiveBackgroundUnselected: Color = Color(0x00FFFFFF)
    override val controlsActiveBorderDanger: Color = Color(0xFF8B0000)
    override val controlsActiveBorderSelected: Color = Color(0xFF121212)
    /**
     * Unselected controls show only a 20 percent near-black outline on a transparent fill;
     * selected ones fill and outline with opaque near-black.
     */
    override val controlsActiveBorderUnselected: Color = Color(0x33121212)
    /**
     * The checkbox indicator is white, drawn on the filled selected background, while the radio
     * indicator is near-black.
     */
    override val controlsActiveIndicatorCheckbox: Color = Color(0xFFFFFFFF)
    override val controlsActiveIndicatorRadio: Color = Color(0xFF121212)
    /**
     * Inactive controls switch to the opaque greys F4F4F4 and B4B4B4, so disabled selection state
     * is shown by fill and indicator rather than by border.
     */
    override val controlsInactiveBackgroundSelected: Color = Color(0xFFF4F4F4)
    override val controlsInactiveBackgroundUnselected: Color = Color(0x00FFFFFF)
    override val controlsInactiveBorderDefault: Color = Color(0xFFF4F4F4)
    override val controlsInactiveIndicator: Color = Color(0xFFB4B4B4)
    /**
     * Dropdown items are transparent at rest with hover at 0x0D, about 5 percent, and pressed at
     * 0x1A, about 10 percent; the active item is marked by brand red content, not by background.
     */
    override val dropdownItemBackgroundDefault: Color = Color(0x00FFFFFF)
    override val dropdownItemBackgroundHover: Color = Color(0x0D121212)
    override val dropdownItemBackgroundPressed: Color = Color(0x1A121212)
    override val dropdownItemContentActive: Color = Color(0xFFCB0D25)
    override val dropdownItemContentDefault: Color = Color(0xFF121212)
    /**
     * Each feedback kind has nine tokens linked by a fixed pattern: LinkDefault equals
     * ContentDark, LinkHover equals SurfacePressed and LinkPressed equals SurfaceDefault. For
     * danger that gives 2B0000, 6B0000 and AB0303.
     */
    override val feedbackDangerContentDark: Color = Color(0xFF2B0000)
    override val feedbackDangerContentMedium: Color = Color(0xFF8B0000)
    override val feedbackDangerContentSubtle: Color = Color(0xFFFFD9D9)
    override val feedbackDangerLinkDefault: Color = Color(0xFF2B0000)
    /**
     * Link states move from dark toward lighter red on press, the reverse of the surface states,
     * which darken from AB0303 to 6B0000.
     */
    override val feedbackDangerLinkHover: Color = Color(0xFF6B0000)
    override val feedbackDangerLinkPressed: Color = Color(0xFFAB0303)
    override val feedbackDangerSurfaceDefault: Color = Color(0xFFAB0303)
    override val feedbackDangerSurfaceHover: Color = Color(0xFF9B0000)
    override val feedbackDangerSurfacePressed: Color = Color(0xFF6B0000)
    override val feedbackInformationContentDark: Color = Color(0xFF001D2B)
    /**
     * ContentMedium is repeated as colorsOnSurfaceMutedBlue and tagCustomContentBlue.
     */
    override val feedbackInformationContentMedium: Color = Color(0xFF01578E)
    override val feedbackInformationContentSubtle: Color = Color(0xFFD9F2FF)
    override val feedbackInformationLinkDefault: Color = Color(0xFF001D2B)
    override val feedbackInformationLinkHover: Color = Color(0xFF00456D)
    override val feedbackInformationLinkPressed: Color = Color(0xFF066AAE)
    /**
     * The information surface steps darker: default 066AAE, hover 03619E, pressed 00456D; hover is
     * also tracksColorDarkcyan.
     */
    override val feedbackInformationSurfaceDefault: Color = Color(0xFF066AAE)
    override val feedbackInformationSurfaceHover: Color = Color(0xFF03619E)
    override val feedbackInformationSurfacePressed: Color = Color(0xFF00456D)
    override val feedbackNeutralContentDark: Color = Color(0xFF3D3D3D)
    override val feedbackNeutralContentMedium: Color = Color(0xFF7E7E7E)
    /**
     * Neutral ContentSubtle is translucent, 10 percent near-black, where the other kinds use an
     * opaque pastel.
     */
    override val feedbackNeutralContentSubtle: Color = Color(0x1A121212)
    override val feedbackNeutralLinkDefault: Color = Color(0xFF3D3D3D)
    override val feedbackNeutralLinkHover: Color = Color(0xFF686868)
    override val feedbackNeutralLinkPressed: Color = Color(0xFF939393)
    /**
     * The neutral surface greys step 0x93, 0x88, 0x68 for default, hover and pressed, the same
     * sequence as the regular input placeholders.
     */
    override val feedbackNeutralSurfaceDefault: Color = Color(0xFF939393)
    override val feedbackNeutralSurfaceHover: Color = Color(0xFF888888)
    override val feedbackNeutralSurfacePressed: Color = Color(0xFF686868)
    override val feedbackPromotionContentDark: Color = Color(0xFF22002E)
    override val feedbackPromotionContentMedium: Color = Color(0xFF701291)
    override val feedbackPromotionContentSubtle: Color = Color(0xFFFCF2FF)
    override val feedbackPromotionLinkDefault: Color = Color(0xFF22002E)
    override val feedbackPromotionLinkHover: Color = Color(0xFF560970)
    override val feedbackPromotionLinkPressed: Color = Color(0xFF8825AA)
    override val feedbackPromotionSurfaceDefault: Color = Color(0xFF8825AA)
    override val feedbackPromotionSurfaceHover: Color = Color(0xFF7E17A1)
    override val feedbackPromotionSurfacePressed: Color = Color(0xFF560970)
    override val feedbackSuccessContentDark: Color = Color(0xFF072B00)
    override val feedbackSuccessContentMedium: Color = Color(0xFF177204)
    override val feedbackSuccessContentSubtle: Color = Color(0xFFE1FFDB)
    override val feedbackSuccessLinkDefault: Color = Color(0xFF072B00)
    override val feedbackSuccessLinkHover: Color = Color(0xFF105A01)
    override val feedbackSuccessLinkPressed: Color = Color(0xFF20890B)
    /**
     * The success surface default is repeated as toggleActiveContainerBackgroundActive, so the on
     * state of a toggle shares this green.
     */
    override val feedbackSuccessSurfaceDefault: Color = Color(0xFF20890B)
    override val feedbackSuccessSurfaceHover: Color = Color(0xFF1B7E07)
    override val feedbackSuccessSurfacePressed: Color = Color(0xFF105A01)
    override val feedbackWarningContentDark: Color = Color(0xFF2B2400)
    /**
     * Warning ContentMedium is repeated as inputFieldBorderWarning.
     */
    override val feedbackWarningContentMedium: Color = Color(0xFFCAA800)
    override val feedbackWarningContentSubtle: Color = Color(0xFFFFF9D9)
    override val feedbackWarningLinkDefault: Color = Color(0xFF2B2400)
    override val feedbackWarningLinkHover: Color = Color(0xFF9F8400)
    override val feedbackWarningLinkPressed: Color = Color(0xFFEAC200)
    override val feedbackWarningSurfaceDefault: Color = Color(0xFFEAC200)
    override val feedbackWarningSurfaceHover: Color = Color(0xFFDAB500)
    override val feedbackWarningSurfacePressed: Color = Color(0xFF9F8400)
    /**
     * Icon button tokens repeat the standard and toggable button values for the same style and
     * state, with the standard style given a transparent container.
     */
    override val iconButtonStandardContainerBrandedBranded: Color = Color(0xFFCB0D25)
    override val iconButtonStandardContainerBrandedInactive: Color = Color(0x0D121212)
    override val iconButtonStandardContainerFilledElevation: Color = Color(0xFFFFFFFF)
    override val iconButtonStandardContainerFilledInactive: Color = Color(0x0D121212)
    override val iconButtonStandardContainerOutlineBackground: Color = Color(0x00FFFFFF)
    override val iconButtonStandardContainerOutlineBorder: Color = Color(0x1A121212)
    override val iconButtonStandardContainerStandardBackground: Color = Color(0x00FFFFFF)
    override val iconButtonStandardContainerTonalBackground: Color = Color(0xFFF5B7C1)
    override val iconButtonStandardContainerTonalInactive: Color = Color(0x08121212)
    override val iconButtonStandardContentBrandedActive: Color = Color(0xFFFFFFFF)
    override val iconButtonStandardContentBrandedInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonStandardContentFilledActive: Color = Color(0xFF121212)
    override val iconButtonStandardContentFilledInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonStandardContentOutlineActive: Color = Color(0xFF121212)
    override val iconButtonStandardContentOutlineInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonStandardContentStandardActive: Color = Color(0xFF121212)
    override val iconButtonStandardContentStandardInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonStandardContentTonalActive: Color = Color(0xFF121212)
    override val iconButtonStandardContentTonalInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonToggableContainerFilledInactive: Color = Color(0x0D121212)
    override val iconButtonToggableContainerFilledSelected: Color = Color(0xFFCB0D25)
    override val iconButtonToggableContainerFilledUnselected: Color = Color(0xFFFFEBEE)
    override val iconButtonToggableContainerOutlineBorder: Color = Color(0x1A121212)
    override val iconButtonToggableContainerOutlineSelected: Color = Color(0xFF1D1D1D)
    override val iconButtonToggableContainerOutlineUnselected: Color = Color(0x00FFFFFF)
    /**
     * The standard toggable style has a single transparent container value, so selected and
     * unselected are told apart by content colour alone: brand red when selected, near-black when
     * not.
     */
    override val iconButtonToggableContainerStandardBackground: Color = Color(0x00FFFFFF)
    override val iconButtonToggableContainerTonalInactive: Color = Color(0x08121212)
    override val iconButtonToggableContainerTonalSelected: Color = Color(0xFF1D1D1D)
    override val iconButtonToggableContainerTonalUnselected: Color = Color(0xFFF5B7C1)
    override val iconButtonToggableContentFilledInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonToggableContentFilledSelected: Color = Color(0xFFFFFFFF)
    override val iconButtonToggableContentFilledUnselected: Color = Color(0xFF121212)
    override val iconButtonToggableContentOutlineInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonToggableContentOutlineSelected: Color = Color(0xFFFFFFFF)
    override val iconButtonToggableContentOutlineUnselected: Color = Color(0xFF121212)
    override val iconButtonToggableContentStandardInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonToggableContentStandardSelected: Color = Color(0xFFCB0D25)
    override val iconButtonToggableContentStandardUnselected: Color = Color(0xFF121212)
    override val iconButtonToggableContentTonalInactive: Color = Color(0xFFB4B4B4)
    override val iconButtonToggableContentTonalSelected: Color = Color(0xFFFFFFFF)
    override val iconButtonToggableContentTonalUnselected: Color = Color(0xFF121212)
    /**
     * The brand input backgrounds repeat brandSurface exactly: transparent, 10 percent hover, 3
     * percent inactive, 30 percent pressed.
     */
    override val inputFieldBackgroundBrandActive: Color = Color(0x00FFFFFF)
    override val inputFieldBackgroundBrandHover: Color = Color(0x1A121212)
    override val inputFieldBackgroundBrandInactive: Color = Color(0x08121212)
    override val inputFieldBackgroundBrandPressed: Color = Color(0x4D121212)
    override val inputFieldBackgroundRegularActive: Color = Color(0x00FFFFFF)
    override val inputFieldBackgroundRegularHover: Color = Color(0x1A121212)
    /**
     * Regular input fields turn opaque F4F4F4 when inactive, while brand fields stay translucent
     * at 3 percent.
     */
    override val inputFieldBackgroundRegularInactive: Color = Color(0xFFF4F4F4)
    override val inputFieldBackgroundRegularPressed: Color = Color(0x4D121212)
    /**
     * The focused border is the brand red, replacing the translucent state borders that follow.
     */
    override val inputFieldBorderActive: Color = Color(0xFFCB0D25)
    override val inputFieldBorderBrandDefault: Color = Color(0x33121212)
    override val inputFieldBorderBrandHover: Color = Color(0x66121212)
    override val inputFieldBorderBrandInactive: Color = Color(0x0D121212)
    override val inputFieldBorderBrandPressed: Color = Color(0x99121212)
    override val inputFieldBorderDanger: Color = Color(0xFF8B0000)
    override val inputFieldBorderRegularDefault: Color = Color(0x33121212)
    override val inputFieldBorderRegularHover: Color = Color(0x66121212)
    override val inputFieldBorderRegularInactive: Color = Color(0x0D121212)
    override val inputFieldBorderRegularPressed: Color = Color(0x99121212)
    override val inputFieldBorderWarning: Color = Color(0xFFCAA800)
    override val inputFieldContentDefault: Color = Color(0xFF121212)
    override val inputFieldContentInactive: Color = Color(0xFFB4B4B4)
    override val inputFieldContentOnBrand: Color = Color(0xFF121212)
    /**
     * The brand placeholder is 50 percent near-black, 0x80 or 128 of 255, the same literal as
     * onBrandPlaceholder; regular placeholders are opaque greys that darken on hover and press.
     */
    override val inputFieldPlaceholderBrandDefault: Color = Color(0x80121212)
    override val inputFieldPlaceholderRegularDefault: Color = Color(0xFF939393)
    override val inputFieldPlaceholderRegularHover: Color = Color(0xFF888888)
    override val inputFieldPlaceholderRegularInactive: Color = Color(0xFFB4B4B4)
    override val inputFieldPlaceholderRegularPressed: Color = Color(0xFF686868)
    /**
     * Labels follow the field: brand red when active, near-black by default, shared inactive grey
     * when disabled.
     */
    override val inputLabelActive: Color = Color(0xFFCB0D25)
    override val inputLabelDefault: Color = Color(0xFF121212)
    override val inputLabelInactive: Color = Color(0xFFB4B4B4)
    override val inputLabelOnBrand: Color = Color(0xFF121212)
    /**
     * Each marker has a Background and a Content value; content is white or near-black depending
     * on the background.
     */
    override val markerArrivalBackground: Color = Color(0xFF89B82C)
    override val markerArrivalContent: Color = Color(0xFFFFFFFF)
    override val markerDepartureBackground: Color = Color(0xFF3958F2)
    override val markerDepartureContent: Color = Color(0xFFFFFFFF)
    override val markerIntermediateBackground: Color = Color(0xFFFFFFFF)
    override val markerIntermediateContent: Color = Color(0xFF121212)
    override val markerPoiCommercialBackground: Color = Color(0xFF3958F2)
    override val markerPoiCommercialContent: Color = Color(0xFFFFFFFF)
    override val markerPoiEducationBackground: Color = Color(0xFF2898F0)
    override val markerPoiEducationContent: Color = Color(0xFFFFFFFF)
    override val markerPoiEntertainmentBackground: Color = Color(0xFFF85F9F)
    override val markerPoiEntertainmentContent: Color = Color(0xFFFFFFFF)
    /**
     * The fallback marker is the light grey D4D4D4 with near-black content, while the official
     * marker's grey BEBEBE carries white content.
     */
    override val markerPoiFallbackBackground: Color = Color(0xFFD4D4D4)
    override val markerPoiFallbackContent: Color = Color(0xFF121212)
    override val markerPoiFoodBackground: Color = Color(0xFFFFA061)
    override val markerPoiFoodContent: Color = Color(0xFF121212)
    override val markerPoiGasBackground: Color = Color(0xFFF24D4D)
    override val markerPoiGasContent: Color = Color(0xFF121212)
    override val markerPoiHomeBackground: Color = Color(0xFFD9B8E6)
    override val markerPoiHomeContent: Color = Color(0xFF121212)
    override val markerPoiMedicalBackground: Color = Color(0xFFEA8796)
    override val markerPoiMedicalContent: Color = Color(0xFFFFFFFF)
    override val markerPoiOfficialBackground: Color = Color(0xFFBEBEBE)
    override val markerPoiOfficialContent: Color = Color(0xFFFFFFFF)
    override val markerPoiParkingBackground: Color = Color(0xFFE9BD7A)
    override val markerPoiParkingContent: Color = Color(0xFF121212)
    override val markerPoiParksBackground: Color = Color(0xFF89B82C)
    override val markerPoiParksContent: Color = Color(0xFFFFFFFF)
    override val markerPoiSportBackground: Color = Color(0xFFFFDD22)
    override val markerPoiSportContent: Color = Color(0xFF121212)
    override val markerPoiStoresBackground: Color = Color(0xFFB368CC)
    override val markerPoiStoresContent: Color = Color(0xFFFFFFFF)
    override val markerPoiWorkBackground: Color = Color(0xFF65D04F)
    override val markerPoiWorkContent: Color = Color(0xFF121212)
    /**
     * Content for brand backgrounds: Adapted and Default are white; Content and Contrast are
     * near-black.
     */
    override val onBrandAdapted: Color = Color(0xFFFFFFFF)
    override val onBrandContent: Color = Color(0xFF121212)
    override val onBrandContrast: Color = Color(0xFF121212)
    override val onBrandDefault: Color = Color(0xFFFFFFFF)
    override val onBrandPlaceholder: Color = Color(0x80121212)
    /**
     * Opacity suffixes are percentages rounded to the nearest alpha byte: 35 percent of 255 is
     * 89.25, giving 0x59, and 50 percent is 127.5, giving 0x80, 128.
     */
    override val opacitiesB2W1: Color = Color(0x03121212)
    override val opacitiesB2W10: Color = Color(0x1A121212)
    override val opacitiesB2W15: Color = Color(0x26121212)
    override val opacitiesB2W20: Color = Color(0x33121212)
    override val opacitiesB2W25: Color = Color(0x40121212)
    /**
     * Members are ordered by name, so 3 falls between 25 and 30 and 5 between 45 and 50; find an
     * entry by its suffix, not by position.
     */
    override val opacitiesB2W3: Color = Color(0x08121212)
    override val opacitiesB2W30: Color = Color(0x4D121212)
    override val opacitiesB2W35: Color = Color(0x59121212)
    override val opacitiesB2W40: Color = Color(0x66121212)
    override val opacitiesB2W45: Color = Color(0x73121212)
    override val opacitiesB2W5: Color = Color(0x0D121212)
    override val opacitiesB2W50: Color = Color(0x80121212)
    override val opacitiesB2W55: Color = Color(0x8C121212)
    override val opacitiesB2W60: Color = Color(0x99121212)
    override val opacitiesB2W65: Color = Color(0xA6121212)
    override val opacitiesB2W70: Color = Color(0xB3121212)
    override val opacitiesB2W75: Color = Color(0xBF121212)
    override val opacitiesB2W80: Color = Color(0xCC121212)
    override val opacitiesB2W85: Color = Color(0xD9121212)
    override val opacitiesB2W90: Color = Color(0xE6121212)
    override val opacitiesB2W95: Color = Color(0xF2121212)
    /**
     * The opacitiesBlack entries hold the same literals as opacitiesB2W in this variant, step for
     * step.
     */
    override val opacitiesBlack1: Color = Color(0x03121212)
    override val opacitiesBlack10: Color = Color(0x1A121212)
    override val opacitiesBlack15: Color = Color(0x26121212)
    override val opacitiesBlack20: Color = Color(0x33121212)
    override val opacitiesBlack25: Color = Color(0x40121212)
    override val opacitiesBlack3: Color = Color(0x08121212)
    override val opacitiesBlack30: Color = Color(0x4D121212)
    override val opacitiesBlack35: Color = Color(0x59121212)
    override val opacitiesBlack40: Color = Color(0x66121212)
    override val opacitiesBlack45: Color = Color(0x73121212)
    override val opacitiesBlack5: Color = Color(0x0D121212)
    override val opacitiesBlack50: Color = Color(0x80121212)
    override val opacitiesBlack55: Color = Color(0x8C121212)
    override val opacitiesBlack60: Color = Color(0x99121212)
    override val opacitiesBlack65: Color = Color(0xA6121212)
    override val opacitiesBlack70: Color = Color(0xB3121212)
    override val opacitiesBlack75: Color = Color(0xBF121212)
    override val opacitiesBlack80: Color = Color(0xCC121212)
    override val opacitiesBlack85: Color = Color(0xD9121212)
    override val opacitiesBlack90: Color = Color(0xE6121212)
    override val opacitiesBlack95: Color = Color(0xF2121212)
    /**
     * Both W2B and White entries apply the same alpha steps to white, 0xFFFFFF, and are equal in
     * this variant.
     */
    override val opacitiesW2B1: Color = Color(0x03FFFFFF)
    override val opacitiesW2B10: Color = Color(0x1AFFFFFF)
    override val opacitiesW2B15: Color = Color(0x26FFFFFF)
    override val opacitiesW2B20: Color = Color(0x33FFFFFF)
    override val opacitiesW2B25: Color = Color(0x40FFFFFF)
    override val opacitiesW2B3: Color = Color(0x08FFFFFF)
    override val opacitiesW2B30: Color = Color(0x4DFFFFFF)
    override val opacitiesW2B35: Color = Color(0x59FFFFFF)
    override val opacitiesW2B40: Color = Color(0x66FFFFFF)
    override val opacitiesW2B45: Color = Color(0x73FFFFFF)
    override val opacitiesW2B5: Color = Color(0x0DFFFFFF)
    override val opacitiesW2B50: Color = Color(0x80FFFFFF)
    override val opacitiesW2B55: Color = Color(0x8CFFFFFF)
    override val opacitiesW2B60: Color = Color(0x99FFFFFF)
    override val opacitiesW2B65: Color = Color(0xA6FFFFFF)
    override val opacitiesW2B70: Color = Color(0xB3FFFFFF)
    override val opacitiesW2B75: Color = Color(0xBFFFFFFF)
    override val opacitiesW2B80: Color = Color(0xCCFFFFFF)
    override val opacitiesW2B85: Color = Color(0xD9FFFFFF)
    override val opacitiesW2B90: Color = Color(0xE6FFFFFF)
    override val opacitiesW2B95: Color = Color(0xF2FFFFFF)
    override val opacitiesWhite1: Color = Color(0x03FFFFFF)
    override val opacitiesWhite10: Color = Color(0x1AFFFFFF)
    override val opacitiesWhite15: Color = Color(0x26FFFFFF)
    override val opacitiesWhite20: Color = Color(0x33FFFFFF)
    override val opacitiesWhite25: Color = Color(0x40FFFFFF)
    override val opacitiesWhite3: Color = Color(0x08FFFFFF)
    override val opacitiesWhite30: Color = Color(0x4DFFFFFF)
    override val opacitiesWhite35: Color = Color(0x59FFFFFF)
    override val opacitiesWhite40: Color = Color(0x66FFFFFF)
    override val opacitiesWhite45: Color = Color(0x73FFFFFF)
    override val opacitiesWhite5: Color = Color(0x0DFFFFFF)
    override val opacitiesWhite50: Color = Color(0x80FFFFFF)
    override val opacitiesWhite55: Color = Color(0x8CFFFFFF)
    override val opacitiesWhite60: Color = Color(0x99FFFFFF)
    override val opacitiesWhite65: Color = Color(0xA6FFFFFF)
    override val opacitiesWhite70: Color = Color(0xB3FFFFFF)
    override val opacitiesWhite75: Color = Color(0xBFFFFFFF)
    override val opacitiesWhite80: Color = Color(0xCCFFFFFF)
    override val opacitiesWhite85: Color = Color(0xD9FFFFFF)
    override val opacitiesWhite90: Color = Color(0xE6FFFFFF)
    override val opacitiesWhite95: Color = Color(0xF2FFFFFF)
    /**
     * The brand scale reuses the alpha bytes of the neutral scales over 0xCB0D25 and adds Brand0,
     * which is fully transparent but keeps the red channels.
     */
    override val opacityBrand0: Color = Color(0x00CB0D25)
    override val opacityBrand10: Color = Color(0x1ACB0D25)
    override val opacityBrand15: Color = Color(0x26CB0D25)
    override val opacityBrand20: Color = Color(0x33CB0D25)
    override val opacityBrand25: Color = Color(0x40CB0D25)
    override val opacityBrand30: Color = Color(0x4DCB0D25)
    override val opacityBrand35: Color = Color(0x59CB0D25)
    override val opacityBrand40: Color = Color(0x66CB0D25)
    override val opacityBrand45: Color = Color(0x73CB0D25)
    override val opacityBrand5: Color = Color(0x0DCB0D25)
    override val opacityBrand50: Color = Color(0x80CB0D25)
    override val opacityBrand55: Color = Color(0x8CCB0D25)
    override val opacityBrand60: Color = Color(0x99CB0D25)
    override val opacityBrand65: Color = Color(0xA6CB0D25)
    override val opacityBrand70: Color = Color(0xB3CB0D25)
    override val opacityBrand75: Color = Color(0xBFCB0D25)
    override val opacityBrand80: Color = Color(0xCCCB0D25)
    override val opacityBrand85: Color = Color(0xD9CB0D25)
    override val opacityBrand90: Color = Color(0xE6CB0D25)
    override val opacityBrand95: Color = Color(0xF2CB0D25)
    /**
     * The track is a 5 percent near-black and the fill the opaque brand red.
     */
    override val progressindicatorContainer: Color = Color(0x0D121212)
    override val progressindicatorIndicator: Color = Color(0xFFCB0D25)
    /**
     * Only the active segment is filled, with the tonal pink; default and inactive segments stay
     * transparent and differ by border, 0x80 about 50 percent against 0x1A about 10 percent, and
     * by content.
     */
    override val segmentedcontrolBackgroundActive: Color = Color(0xFFF5B7C1)
    override val segmentedcontrolBackgroundDefault: Color = Color(0x00FFFFFF)
    override val segmentedcontrolBackgroundInactive: Color = Color(0x00FFFFFF)
    override val segmentedcontrolBorderDefault: Color = Color(0x80121212)
    override val segmentedcontrolBorderInactive: Color = Color(0x1A121212)
    override val segmentedcontrolContentActive: Color = Color(0xFF121212)
    override val segmentedcontrolContentDefault: Color = Color(0xFF121212)
    override val segmentedcontrolContentInactive: Color = Color(0xFFB4B4B4)
    /**
     * Selected tiles sit on dark surfaces, 323232 active and 1D1D1D inactive, so their primary
     * content is white; unselected tiles are white with near-black content.
     */
    override val selecttileOnSurfaceSelectedPrimaryActive: Color = Color(0xFFFFFFFF)
    override val selecttileOnSurfaceSelectedPrimaryInactive: Color = Color(0xFFB4B4B4)
    override val selecttileOnSurfaceSelectedSecondaryActive: Color = Color(0xFF939393)
    override val selecttileOnSurfaceSelectedSecondaryInactive: Color = Color(0x40121212)
    override val selecttileOnSurfaceUnselectedPrimaryActive: Color = Color(0xFF121212)
    override val selecttileOnSurfaceUnselectedPrimaryInactive: Color = Color(0xFFB4B4B4)
    override val selecttileOnSurfaceUnselectedSecondaryActive: Color = Color(0xFF939393)
    override val selecttileOnSurfaceUnselectedSecondaryInactive: Color = Color(0x40FFFFFF)
    override val selecttileSurfaceSelectedActive: Color = Color(0xFF323232)
    override val selecttileSurfaceSelectedInactive: Color = Color(0xFF1D1D1D)
    override val selecttileSurfaceUnselectedActive: Color = Color(0xFFFFFFFF)
    override val selecttileSurfaceUnselectedInactive: Color = Color(0xFFFFFFFF)
    /**
     * Both shadow colours are 0x0D, 13 of 255, about 5 percent, near-black.
     */
    override val shadowColorConstant: Color = Color(0x0D121212)
    override val shadowColorRegular: Color = Color(0x0D121212)
    /**
     * State-layer suffixes do not equal the alpha: Brand10 is 0x0D, about 5 percent; Brand15 is
     * 0x1A, about 10; Brand20 is 0x26, about 15. Copy these by alpha byte rather than by name.
     */
    override val statelayerBrand10: Color = Color(0x0DCB0D25)
    override val statelayerBrand15: Color = Color(0x1ACB0D25)
    override val statelayerBrand20: Color = Color(0x26CB0D25)
    /**
     * The OnPrimary layers are white at 0x26, 0x33 and 0x40, about 15, 20 and 25 percent.
     */
    override val statelayerOnPrimary10: Color = Color(0x26FFFFFF)
    override val statelayerOnPrimary15: Color = Color(0x33FFFFFF)
    override val statelayerOnPrimary20: Color = Color(0x40FFFFFF)
    /**
     * The OnTonal layers are near-black at 0x08, 0x0D and 0x1A, about 3, 5 and 10 percent.
     */
    override val statelayerOnTonal10: Color = Color(0x08121212)
    override val statelayerOnTonal15: Color = Color(0x0D121212)
    override val statelayerOnTonal20: Color = Color(0x1A121212)
    /**
     * Surface borders use the same 5 percent near-black as the shadows.
     */
    override val surfaceBorder: Color = Color(0x0D121212)
    /**
     * The black elevation greys step about 11 per level through 1D, 27, 32, 3D, 48 and 53. Option2
     * sits one level darker than Option1 and Option3 one level lighter, so Option1 at level 1,
     * 272727, equals Option3 at level 0.
     */
    override val surfaceElevationBlackLevel0Option1: Color = Color(0xFF1D1D1D)
    override val surfaceElevationBlackLevel0Option2: Color = Color(0xFF121212)
    override val surfaceElevationBlackLevel0Option3: Color = Color(0xFF272727)
    override val surfaceElevationBlackLevel1Option1: Color = Color(0xFF272727)
    override val surfaceElevationBlackLevel1Option2: Color = Color(0xFF1D1D1D)
    override val surfaceElevationBlackLevel1Option3: Color = Color(0xFF323232)
    override val surfaceElevationBlackLevel2Option1: Color = Color(0xFF323232)
    override val surfaceElevationBlackLevel2Option2: Color = Color(0xFF272727)
    override val surfaceElevationBlackLevel2Option3: Color = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel3Option1: Color = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel3Option2: Color = Color(0xFF323232)
    override val surfaceElevationBlackLevel3Option3: Color = Color(0xFF484848)
    override val surfaceElevationBlackLevel4Option1: Color = Color(0xFF484848)
    override val surfaceElevationBlackLevel4Option2: Color = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel4Option3: Color = Color(0xFF535353)
    /**
     * Level minus one collapses all three options to the darkest value, 0xFF121212.
     */
    override val surfaceElevationBlackLevelMinus1Option1: Color = Color(0xFF121212)
    override val surfaceElevationBlackLevelMinus1Option2: Color = Color(0xFF121212)
    override val surfaceElevationBlackLevelMinus1Option3: Color = Color(0xFF121212)
    /**
     * The inverse elevation set holds the same literals as the black set in this variant.
     */
    override val surfaceElevationInverseLevel0Option1: Color = Color(0xFF1D1D1D)
    override val surfaceElevationInverseLevel0Option2: Color = Color(0xFF121212)
    override val surfaceElevationInverseLevel0Option3: Color = Color(0xFF272727)
    override val surfaceElevationInverseLevel1Option1: Color = Color(0xFF272727)
    override val surfaceElevationInverseLevel1Option2: Color = Color(0xFF1D1D1D)
    override val surfaceElevationInverseLevel1Option3: Color = Color(0xFF323232)
    override val surfaceElevationInverseLevel2Option1: Color = Color(0xFF323232)
    override val surfaceElevationInverseLevel2Option2: Color = Color(0xFF272727)
    override val surfaceElevationInverseLevel2Option3: Color = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel3Option1: Color = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel3Option2: Color = Color(0xFF323232)
    override val surfaceElevationInverseLevel3Option3: Color = Color(0xFF484848)
    override val surfaceElevationInverseLevel4Option1: Color = Color(0xFF484848)
    override val surfaceElevationInverseLevel4Option2: Color = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel4Option3: Color = Color(0xFF535353)
    override val surfaceElevationInverseLevelMinus1Option1: Color = Color(0xFF121212)
    override val surfaceElevationInverseLevelMinus1Option2: Color = Color(0xFF121212)
    override val surfaceElevationInverseLevelMinus1Option3: Color = Color(0xFF121212)
    /**
     * The regular elevation greys do not change with level: every level from 0 to 4 uses FFFFFF,
     * F4F4F4 and E9E9E9 for options 1 to 3.
     */
    override val surfaceElevationRegularLevel0Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel0Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel0Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel1Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel1Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel1Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel2Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel2Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel2Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel3Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel3Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel3Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel4Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel4Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel4Option3: Color = Color(0xFFE9E9E9)
    /**
     * Level minus one shifts each option one step darker, ending at DFDFDF for Option3.
     */
    override val surfaceElevationRegularLevelMinus1Option1: Color = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevelMinus1Option2: Color = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevelMinus1Option3: Color = Color(0xFFDFDFDF)
    /**
     * The white elevation set repeats the regular set value for value.
     */
    override val surfaceElevationWhiteLevel0Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel0Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel0Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel1Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel1Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel1Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel2Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel2Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel2Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel3Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel3Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel3Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel4Option1: Color = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel4Option2: Color = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel4Option3: Color = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevelMinus1Option1: Color = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevelMinus1Option2: Color = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevelMinus1Option3: Color = Color(0xFFDFDFDF)
    /**
     * Interactive surfaces darken slightly on hover, to F8F8F8, and more on press, to F3F3F3,
     * while inactive is the barely grey FDFDFD.
     */
    override val surfaceInteractiveLevel1Default: Color = Color(0xFFFFFFFF)
    override val surfaceInteractiveLevel1Hover: Color = Color(0xFFF8F8F8)
    override val surfaceInteractiveLevel1Inactive: Color = Color(0xFFFDFDFD)
    override val surfaceInteractiveLevel1Pressed: Color = Color(0xFFF3F3F3)
    /**
     * The Level set and the Level1 set above hold identical values.
     */
    override val surfaceInteractiveLevelDefault: Color = Color(0xFFFFFFFF)
    override val surfaceInteractiveLevelHover: Color = Color(0xFFF8F8F8)
    override val surfaceInteractiveLevelInactive: Color = Color(0xFFFDFDFD)
    override val surfaceInteractiveLevelPressed: Color = Color(0xFFF3F3F3)
    /**
     * Custom tag backgrounds and contents repeat colorsSurfaceMuted and colorsOnSurfaceMuted per
     * hue.
     */
    override val tagCustomBackgroundBlue: Color = Color(0xFFD9F2FF)
    override val tagCustomBackgroundGrass: Color = Color(0xFFF2FFD9)
    override val tagCustomBackgroundGreen: Color = Color(0xFFE1FFDB)
    /**
     * Indigo uses the values named Cobalt in the colours family, D9DFFF and 0726BC.
     */
    override val tagCustomBackgroundIndigo: Color = Color(0xFFD9DFFF)
    override val tagCustomBackgroundOrange: Color = Color(0xFFFFF7F2)
    override val tagCustomBackgroundPink: Color = Color(0xFFFFD9E9)
    override val tagCustomBackgroundPurple: Color = Color(0xFFFCF2FF)
    override val tagCustomBackgroundRed: Color = Color(0xFFFFD9D9)
    override val tagCustomBackgroundYellow: Color = Color(0xFFFFF9D9)
    override val tagCustomContentBlue: Color = Color(0xFF01578E)
    override val tagCustomContentGrass: Color = Color(0xFF4D7204)
    override val tagCustomContentGreen: Color = Color(0xFF177204)
    override val tagCustomContentIndigo: Color = Color(0xFF0726BC)
    override val tagCustomContentOrange: Color = Color(0xFFCB5100)
    override val tagCustomContentPink: Color = Color(0xFFBC0753)
    override val tagCustomContentPurple: Color = Color(0xFF701291)
    override val tagCustomContentRed: Color = Color(0xFF8B0000)
    override val tagCustomContentYellow: Color = Color(0xFF9F8400)
    /**
     * Status tags share their literals with the callouts and feedback subtle and dark content.
     */
    override val tagStatusBackgroundDanger: Color = Color(0xFFFFD9D9)
    override val tagStatusBackgroundInformation: Color = Color(0xFFD9F2FF)
    override val tagStatusBackgroundNeutral: Color = Color(0x1A121212)
    override val tagStatusBackgroundPromotion: Color = Color(0xFFFCF2FF)
    override val tagStatusBackgroundSuccess: Color = Color(0xFFE1FFDB)
    override val tagStatusBackgroundWarning: Color = Color(0xFFFFF9D9)
    override val tagStatusContentDanger: Color = Color(0xFF2B0000)
    override val tagStatusContentInformation: Color = Color(0xFF001D2B)
    override val tagStatusContentNeutral: Color = Color(0xFF3D3D3D)
    override val tagStatusContentPromotion: Color = Color(0xFF22002E)
    override val tagStatusContentSuccess: Color = Color(0xFF072B00)
    override val tagStatusContentWarning: Color = Color(0xFF2B2400)
    /**
     * The on track is the success green 20890B; the off track is 20 percent near-black, and the
     * handle is white in both states.
     */
    override val toggleActiveContainerBackgroundActive: Color = Color(0xFF20890B)
    override val toggleActiveContainerBackgroundDefault: Color = Color(0x33121212)
    override val toggleActiveHandleBackgroundDefault: Color = Color(0xFFFFFFFF)
    override val toggleActiveLabelsActive: Color = Color(0xFFFFFFFF)
    /**
     * Default labels are 0x99, about 60 percent, near-black; active labels turn white to read on
     * the green track.
     */
    override val toggleActiveLabelsDefault: Color = Color(0x99121212)
    override val toggleInactiveContainerBackground: Color = Color(0x33121212)
    /**
     * When inactive, the handle takes the same 20 percent near-black as the container, leaving
     * only the labels at the opaque inactive grey.
     */
    override val toggleInactiveHandleBackgroundDefault: Color = Color(0x33121212)
    override val toggleInactiveLabels: Color = Color(0xFFB4B4B4)
    /**
     * Touch tiles switch from a 5 percent to a 95 percent near-black fill when active, with
     * content switching from near-black to white.
     */
    override val touchtileBackgroundActive: Color = Color(0xF2121212)
    override val touchtileBackgroundDefault: Color = Color(0x0D121212)
    override val touchtileContentActive: Color = Color(0xFFFFFFFF)
    override val touchtileContentDefault: Color = Color(0xFF121212)
    /**
     * Several dark track colours equal feedback hover surfaces: Darkred 9B0000, Darkgreen 1B7E07,
     * Darkcyan 03619E, Darkyellow DAB500 and Darkgray 888888.
     */
    override val tracksColorBlack: Color = Color(0xFF121212)
    override val tracksColorBlue: Color = Color(0xFF4C68F5)
    override val tracksColorCyan: Color = Color(0xFF3DA6F3)
    override val tracksColorDarkblue: Color = Color(0xFF0C2CCA)
    override val tracksColorDarkcyan: Color = Color(0xFF03619E)
    override val tracksColorDarkgray: Color = Color(0xFF888888)
    override val tracksColorDarkgreen: Color = Color(0xFF1B7E07)
    override val tracksColorDarkmagenta: Color = Color(0xFF9B2E68)
    override val tracksColorDarkred: Color = Color(0xFF9B0000)
    override val tracksColorDarkyellow: Color = Color(0xFFDAB500)
    override val tracksColorGray: Color = Color(0xFFC9C9C9)
    override val tracksColorGreen: Color = Color(0xFF53C43D)
    override val tracksColorMagenta: Color = Color(0xFFDC87B6)
    override val tracksColorRed: Color = Color(0xFFEE3737)
    /**
     * Fully transparent, so a track drawn with it shows nothing.
     */
    override val tracksColorTransparent: Color = Color(0x00FFFFFF)
    override val tracksColorWhite: Color = Color(0xFFFFFFFF)
    override val tracksColorYellow: Color = Color(0xFFFFE239)
    /**
     * Waypoint arrival, departure and intermediate pairs hold the same literals as the marker
     * pairs with those names.
     */
    override val waypointArrivalBackground: Color = Color(0xFF89B82C)
    override val waypointArrivalContent: Color = Color(0xFFFFFFFF)
    override val waypointDepartureBackground: Color = Color(0xFF3958F2)
    override val waypointDepartureContent: Color = Color(0xFFFFFFFF)
    override val waypointIntermediateBackground: Color = Color(0xFFFFFFFF)
    override val waypointIntermediateContent: Color = Color(0xFF121212)
}
