/*
 * Defines one complete dark palette for the NitroColors contract: every member is a Compose Color
 * built once, at construction, from a packed 32-bit ARGB literal, so reads do no work and always
 * return the same value. Components reach the palette through the NitroColors interface, normally
 * via the shared companion instance, and can tell it from a light palette by isLight, which stays
 * false. The same few literals recur across many groups (surfaces, buttons, feedback, tags,
 * markers). Changing one shade consistently therefore means editing every member that repeats that
 * literal, and the comments below point out which groups share values.
 */
package com.pelverix.nitro.ktm

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Each Color(...) argument is read as ARGB with alpha in the top byte, then red, green and blue.
 * For example, 4294967295 is 0xFFFFFFFF, opaque white; 872415231 is 0x33FFFFFF, white at alpha
 * 51/255, about 20%; 0 has alpha zero and draws nothing. Literals above Int.MAX_VALUE (2147483647)
 * are Long; this covers every color with alpha 0x80 or more. The Long overload takes the low 32
 * bits, and smaller literals use the Int overload with the same result. Every member overrides
 * NitroColors, so an interface member without a default body must get a value here.
 */
class KTMDarkNitroColors : NitroColors {
    /**
     * Initialised to false, and the private setter means only this class can assign it; nothing
     * shown here does, so every instance reports itself as a dark palette and any code branching
     * on isLight takes the dark path.
     */
    override var isLight: Boolean = false
        private set

    /**
     * The on-surface value is white at 20% (the opacitiesWhite20 literal). The surface value is
     * 0x26FF8330, the brand RGB at alpha 0x26, which is the same literal as opacityBrand15. The
     * focus tint therefore follows a brand change only if both places are edited.
     */
    override val accessibilityFocusOnSurface: Color = Color(872415231)
    override val accessibilityFocusSurface: Color = Color(654279472)
    override val assistFocus: Color = Color(4285104376L)
    override val assistRequired: Color = Color(4290326062L)
    /**
     * Opaque 0xFF1D1D1D. The same literal is the inactive fill of the danger, primary and
     * secondary buttons, controlsInactiveBackgroundSelected and the level-0 option-1 elevation
     * surfaces, so disabled elements sit on one shared gray.
     */
    override val backgroundInactive: Color = Color(4280098077L)
    override val bottomsheetBackground: Color = Color(4280756007L)
    override val bottomsheetContent: Color = Color(4294967295L)
    /**
     * White at alpha 0x1A (26/255, about 10%), the opacitiesWhite10 literal; being translucent,
     * the shade actually seen depends on what it is drawn over.
     */
    override val bottomsheetHandle: Color = Color(452984831)
    /**
     * 0xFF121212 (0xFF000000 plus 0x121212). This literal is shared by the adapted, contrast and
     * default brand backgrounds, the minus-one elevation surfaces and tracksColorBlack. It is also
     * most dark content placed on bright fills, such as buttonPrimaryContentDefault.
     */
    override val brandBackgroundAdaptedOpaque: Color = Color(4279374354L)
    override val brandBackgroundAdaptedTransparent: Color = Color(4279374354L)
    /**
     * 0xFFFF8330 is the brand fill used across this palette: primary buttons, selected toggles,
     * the progress indicator, and active input borders and labels. The opacityBrand ladder further
     * down keeps the same RGB 0xFF8330 and varies only alpha.
     */
    override val brandBackgroundBranded: Color = Color(4294935344L)
    /**
     * Translucent white washes at alpha 0x1A, 0x26 and 0x0D (10%, 15%, 5%). They lighten whatever
     * surface they cover rather than replacing it, unlike the opaque brand backgrounds around
     * them.
     */
    override val brandBackgroundContrastOpacity10: Color = Color(452984831)
    override val brandBackgroundContrastOpacity15: Color = Color(654311423)
    override val brandBackgroundContrastOpacity5: Color = Color(234881023)
    override val brandBackgroundContrastOpaque: Color = Color(4279374354L)
    override val brandBackgroundContrastTransparent: Color = Color(4279374354L)
    override val brandBackgroundDefault: Color = Color(4279374354L)
    override val brandBackgroundSecondary: Color = Color(4280098077L)
    override val brandBackgroundWhite: Color = Color(4294967295L)
    /**
     * Border states scale white alpha with interaction: default 0x33 (20%), hover 0x66 (40%),
     * inactive 0x0D (5%), pressed 0x99 (60%). The identical quartet is used for
     * inputFieldBorderBrand and inputFieldBorderRegular, so a change here does not reach those
     * borders unless repeated.
     */
    override val brandBorderDefault: Color = Color(872415231)
    override val brandBorderHover: Color = Color(1728053247)
    override val brandBorderInactive: Color = Color(234881023)
    override val brandBorderPressed: Color = Color(2583691263L)
    /**
     * brandPrimaryDefault is 0xFFFF6600 while the moded set starts from 0xFFFF8330. Moded hover
     * and pressed raise green and blue step by step (low bytes 0x8330, 0x9249, 0xBD91), so
     * interaction lightens the fill. These three literals are reused verbatim for
     * buttonPrimaryBackground Default, Hover and Pressed. Moded inactive is 0xFFE8701F.
     */
    override val brandPrimaryDefault: Color = Color(4294927872L)
    override val brandPrimaryModedDefault: Color = Color(4294935344L)
    override val brandPrimaryModedHovered: Color = Color(4294939209L)
    override val brandPrimaryModedInactive: Color = Color(4293423135L)
    override val brandPrimaryModedPressed: Color = Color(4294950289L)
    /**
     * The tonal pair is 0xFF8C4B1F (default) and 0xFF472E1F (inactive). They recur in
     * chipToggableBackgroundSelected, in the tonal button and icon-button containers, and the
     * inactive one also as colorsSurfaceMutedOrange and tagCustomBackgroundOrange.
     */
    override val brandPrimaryTonalDefault: Color = Color(4287384351L)
    override val brandPrimaryTonalInactive: Color = Color(4282854943L)
    /**
     * Brand surface states are transparent at rest, white 10% on hover, white 3% (alpha 0x08) when
     * inactive and white 30% (alpha 0x4D) when pressed. The surface only becomes visible through
     * interaction. inputFieldBackgroundBrand uses exactly the same four literals.
     */
    override val brandSurfaceDefault: Color = Color(0)
    override val brandSurfaceHover: Color = Color(452984831)
    override val brandSurfaceInactive: Color = Color(150994943)
    override val brandSurfacePressed: Color = Color(1308622847)
    /**
     * The danger, primary and secondary button groups share the inactive fill 0xFF1D1D1D and
     * inactive content 0xFF5D5D5D, so disabled buttons look alike whatever their kind. The danger
     * Default, Hover and Pressed fills are the same literals as feedbackDangerSurface Default,
     * Hover and Pressed.
     */
    override val buttonDangerBackgroundDefault: Color = Color(4292097333L)
    override val buttonDangerBackgroundHover: Color = Color(4292951614L)
    override val buttonDangerBackgroundInactive: Color = Color(4280098077L)
    override val buttonDangerBackgroundPressed: Color = Color(4294138201L)
    override val buttonDangerContentDefault: Color = Color(4294967295L)
    override val buttonDangerContentInactive: Color = Color(4284308829L)
    /**
     * Content on the primary fill is the dark 0xFF121212, while the danger and secondary groups
     * put white content on their fills.
     */
    override val buttonPrimaryBackgroundDefault: Color = Color(4294935344L)
    override val buttonPrimaryBackgroundHover: Color = Color(4294939209L)
    override val buttonPrimaryBackgroundInactive: Color = Color(4280098077L)
    override val buttonPrimaryBackgroundPressed: Color = Color(4294950289L)
    override val buttonPrimaryContentDefault: Color = Color(4279374354L)
    override val buttonPrimaryContentInactive: Color = Color(4284308829L)
    /**
     * Secondary fills are neutral grays. Default is 0xFF272727 (also bottomsheetBackground and
     * level-1 elevation), hover is 0xFF686868, and pressed is 0xFF535353, which is also the
     * level-4 option-3 surface and the official POI marker.
     */
    override val buttonSecondaryBackgroundDefault: Color = Color(4280756007L)
    override val buttonSecondaryBackgroundHover: Color = Color(4285032552L)
    override val buttonSecondaryBackgroundInactive: Color = Color(4280098077L)
    override val buttonSecondaryBackgroundPressed: Color = Color(4283650899L)
    override val buttonSecondaryContentDefault: Color = Color(4294967295L)
    override val buttonSecondaryContentInactive: Color = Color(4284308829L)
    /**
     * Standard-button containers come in Branded, Filled, Outline, Text and Tonal variants. Their
     * inactive fills are translucent white (alpha 0x0D or 0x08) instead of the opaque 0xFF1D1D1D
     * used by the danger, primary and secondary groups. The outline and text variants have
     * transparent backgrounds, leaving the outline's 10% white border as its only visible edge.
     */
    override val buttonStandardContainerBrandedBranded: Color = Color(4294935344L)
    override val buttonStandardContainerBrandedElevation: Color = Color(4280098077L)
    override val buttonStandardContainerBrandedInactive: Color = Color(234881023)
    override val buttonStandardContainerFilledElevation: Color = Color(4280098077L)
    override val buttonStandardContainerFilledInactive: Color = Color(234881023)
    override val buttonStandardContainerOutlineBackground: Color = Color(0)
    override val buttonStandardContainerOutlineBorder: Color = Color(452984831)
    override val buttonStandardContainerTextBackground: Color = Color(0)
    override val buttonStandardContainerTonalActive: Color = Color(4287384351L)
    override val buttonStandardContainerTonalInactive: Color = Color(150994943)
    /**
     * Active content is white for Filled, Outline and Tonal, and dark 0xFF121212 for Branded,
     * which sits on the 0xFFFF8330 fill. Text, which has no fill, uses 0xFFFF6600
     * (brandPrimaryDefault). Every inactive content value is 0xFF5D5D5D.
     */
    override val buttonStandardContentBrandedActive: Color = Color(4279374354L)
    override val buttonStandardContentBrandedInactive: Color = Color(4284308829L)
    override val buttonStandardContentFilledActive: Color = Color(4294967295L)
    override val buttonStandardContentFilledInactive: Color = Color(4284308829L)
    override val buttonStandardContentOutlineActive: Color = Color(4294967295L)
    override val buttonStandardContentOutlineInactive: Color = Color(4284308829L)
    override val buttonStandardContentTextActive: Color = Color(4294927872L)
    override val buttonStandardContentTextInactive: Color = Color(4284308829L)
    override val buttonStandardContentTonalActive: Color = Color(4294967295L)
    override val buttonStandardContentTonalInactive: Color = Color(4284308829L)
    /**
     * Tertiary buttons are transparent at rest and when inactive; only hover (white 5%) and
     * pressed (white 15%) add a visible wash.
     */
    override val buttonTertiaryBackgroundDefault: Color = Color(0)
    override val buttonTertiaryBackgroundHover: Color = Color(234881023)
    override val buttonTertiaryBackgroundInactive: Color = Color(0)
    override val buttonTertiaryBackgroundPressed: Color = Color(654311423)
    override val buttonTertiaryContentDefault: Color = Color(4294967295L)
    override val buttonTertiaryContentInactive: Color = Color(4284308829L)
    /**
     * Each toggable variant has Selected, Unselected and Inactive container states. Filled goes
     * from 0xFF472E1F unselected to the brand 0xFFFF8330 selected, and Tonal goes from 0xFF8C4B1F
     * to white. Standard goes from transparent to brand, and Outline from transparent to white
     * behind a 10% white border. Inactive is translucent white at 5% or 3%.
     */
    override val buttonToggableContainerFilledInactive: Color = Color(234881023)
    override val buttonToggableContainerFilledSelected: Color = Color(4294935344L)
    override val buttonToggableContainerFilledUnselected: Color = Color(4282854943L)
    override val buttonToggableContainerOutlineBorder: Color = Color(452984831)
    override val buttonToggableContainerOutlineSelected: Color = Color(4294967295L)
    override val buttonToggableContainerOutlineUnselected: Color = Color(0)
    override val buttonToggableContainerStandardInactive: Color = Color(150994943)
    override val buttonToggableContainerStandardSelected: Color = Color(4294935344L)
    override val buttonToggableContainerStandardUnselected: Color = Color(0)
    override val buttonToggableContainerTonalInactive: Color = Color(150994943)
    override val buttonToggableContainerTonalSelected: Color = Color(4294967295L)
    override val buttonToggableContainerTonalUnselected: Color = Color(4287384351L)
    /**
     * Selected content for the Filled, Standard and Tonal variants is the dark 0xFF121212, set
     * against their bright selected containers. Unselected content is white, except Standard,
     * which shows the brand 0xFFFF8330 on its transparent container. All inactive content is
     * 0xFF5D5D5D.
     */
    override val buttonToggableContentFilledInactive: Color = Color(4284308829L)
    override val buttonToggableContentFilledSelected: Color = Color(4279374354L)
    override val buttonToggableContentFilledUnselected: Color = Color(4294967295L)
    override val buttonToggableContentOutlineInactive: Color = Color(4284308829L)
    override val buttonToggableContentOutlineSelected: Color = Color(4294967295L)
    override val buttonToggableContentOutlineUnselected: Color = Color(4294967295L)
    override val buttonToggableContentStandardInactive: Color = Color(4284308829L)
    override val buttonToggableContentStandardSelected: Color = Color(4279374354L)
    override val buttonToggableContentStandardUnselected: Color = Color(4294935344L)
    override val buttonToggableContentTonalInactive: Color = Color(4284308829L)
    override val buttonToggableContentTonalSelected: Color = Color(4279374354L)
    override val buttonToggableContentTonalUnselected: Color = Color(4294967295L)
    /**
     * Each callout pairs an opaque background with a light content color, except neutral, whose
     * background is white 10%. The pairs are reused unchanged. tagStatus uses the same literals,
     * the backgrounds equal the matching colorsSurfaceMuted and feedback ContentSubtle values, and
     * the contents equal feedback ContentDark and LinkDefault. Example: danger is 0xFF4F2B2B
     * behind 0xFFFFD9D9.
     */
    override val calloutDangerBackground: Color = Color(4283378475L)
    override val calloutDangerContent: Color = Color(4294957529L)
    override val calloutInformationBackground: Color = Color(4280236100L)
    override val calloutInformationContent: Color = Color(4292473599L)
    override val calloutNeutralBackground: Color = Color(452984831)
    override val calloutNeutralContent: Color = Color(4292138196L)
    override val calloutPromotionBackground: Color = Color(4282327369L)
    override val calloutPromotionContent: Color = Color(4294767359L)
    override val calloutSuccessBackground: Color = Color(4280961316L)
    override val calloutSuccessContent: Color = Color(4293001179L)
    override val calloutWarningBackground: Color = Color(4282662431L)
    override val calloutWarningContent: Color = Color(4294965721L)
    /**
     * Selectable chips invert when selected: the background jumps from white 5% to white 95%
     * (alpha 0xF2 = 242), and content goes from 0xFF7E7E7E to 0xFF121212. Inactive states keep the
     * same ordering at lower strength. Selected inactive is white 30% behind white 50% content,
     * and unselected inactive is white 3% behind white 25% content.
     */
    override val chipSelectableBackgroundSelectedDefault: Color = Color(4076863487L)
    override val chipSelectableBackgroundSelectedInactive: Color = Color(1308622847)
    override val chipSelectableBackgroundUnselectedDefault: Color = Color(234881023)
    override val chipSelectableBackgroundUnselectedInactive: Color = Color(150994943)
    override val chipSelectableContentSelectedDefault: Color = Color(4279374354L)
    override val chipSelectableContentSelectedInactive: Color = Color(2164260863L)
    override val chipSelectableContentUnselectedDefault: Color = Color(4286479998L)
    override val chipSelectableContentUnselectedInactive: Color = Color(1090519039)
    /**
     * Toggable chips differ from selectable chips only when selected: they use the tonal pair
     * 0xFF8C4B1F / 0xFF472E1F with white content (0xFF5D5D5D when inactive). Their unselected
     * backgrounds and contents are the same literals as chipSelectable's.
     */
    override val chipToggableBackgroundSelectedDefault: Color = Color(4287384351L)
    override val chipToggableBackgroundSelectedInactive: Color = Color(4282854943L)
    override val chipToggableBackgroundUnselectedDefault: Color = Color(234881023)
    override val chipToggableBackgroundUnselectedInactive: Color = Color(150994943)
    override val chipToggableContentSelectedDefault: Color = Color(4294967295L)
    override val chipToggableContentSelectedInactive: Color = Color(4284308829L)
    override val chipToggableContentUnselectedDefault: Color = Color(4286479998L)
    override val chipToggableContentUnselectedInactive: Color = Color(1090519039)
    /**
     * Every emphasis on-surface color is opaque white regardless of hue, so content over any
     * colorsSurfaceEmphasis fill needs no per-hue choice in this palette; the muted set below
     * carries a distinct color per hue.
     */
    override val colorsOnSurfaceEmphasisBlue: Color = Color(4294967295L)
    override val colorsOnSurfaceEmphasisCobalt: Color = Color(4294967295L)
    override val colorsOnSurfaceEmphasisGrass: Color = Color(4294967295L)
    override val colorsOnSurfaceEmphasisGreen: Color = Color(4294967295L)
    override val colorsOnSurfaceEmphasisOrange: Color = Color(4294967295L)
    override val colorsOnSurfaceEmphasisPink: Color = Color(4294967295L)
    override val colorsOnSurfaceEmphasisPurple: Color = Color(4294967295L)
    override val colorsOnSurfaceEmphasisRed: Color = Color(4294967295L)
    override val colorsOnSurfaceEmphasisYellow: Color = Color(4294967295L)
    /**
     * Content colors for muted surfaces, one per hue. They are the same literals as
     * tagCustomContent, where the Cobalt value appears under the name Indigo. The Red entry,
     * 0xFFEE4747, is also the danger border and danger control color.
     */
    override val colorsOnSurfaceMutedBlue: Color = Color(4282557682L)
    override val colorsOnSurfaceMutedCobalt: Color = Color(4283789300L)
    override val colorsOnSurfaceMutedGrass: Color = Color(4287215660L)
    override val colorsOnSurfaceMutedGreen: Color = Color(4282628140L)
    override val colorsOnSurfaceMutedOrange: Color = Color(4294942817L)
    override val colorsOnSurfaceMutedPink: Color = Color(4294203032L)
    override val colorsOnSurfaceMutedPurple: Color = Color(4289947852L)
    override val colorsOnSurfaceMutedRed: Color = Color(4293805895L)
    override val colorsOnSurfaceMutedYellow: Color = Color(4294960721L)
    /**
     * Strong hue fills, several of which are reused by map markers. Grass serves arrival and
     * parks, Cobalt serves departure and commercial POIs, Blue serves education, Orange food,
     * Purple stores and Yellow sport. Recoloring a hue here leaves those marker fields unchanged
     * unless they are edited too.
     */
    override val colorsSurfaceEmphasisBlue: Color = Color(4280249244L)
    override val colorsSurfaceEmphasisCobalt: Color = Color(4280960197L)
    override val colorsSurfaceEmphasisGrass: Color = Color(4284646178L)
    override val colorsSurfaceEmphasisGreen: Color = Color(4281828903L)
    override val colorsSurfaceEmphasisOrange: Color = Color(4291913247L)
    override val colorsSurfaceEmphasisPink: Color = Color(4291044712L)
    override val colorsSurfaceEmphasisPurple: Color = Color(4286787999L)
    override val colorsSurfaceEmphasisRed: Color = Color(4288621355L)
    override val colorsSurfaceEmphasisYellow: Color = Color(4291669005L)
    /**
     * Muted hue surfaces, paired with colorsOnSurfaceMuted. The same literals serve as
     * tagCustomBackground, with Cobalt again named Indigo there. Blue, Green, Purple, Red and
     * Yellow also equal the information, success, promotion, danger and warning callout
     * backgrounds.
     */
    override val colorsSurfaceMutedBlue: Color = Color(4280236100L)
    override val colorsSurfaceMutedCobalt: Color = Color(4280560201L)
    override val colorsSurfaceMutedGrass: Color = Color(4281877535L)
    override val colorsSurfaceMutedGreen: Color = Color(4280961316L)
    override val colorsSurfaceMutedOrange: Color = Color(4282854943L)
    override val colorsSurfaceMutedPink: Color = Color(4282654510L)
    override val colorsSurfaceMutedPurple: Color = Color(4282327369L)
    override val colorsSurfaceMutedRed: Color = Color(4283378475L)
    override val colorsSurfaceMutedYellow: Color = Color(4282662431L)
    /**
     * Regular primary content is white and inverse primary content is 0xFF121212; both drop to
     * 0xFF5D5D5D when inactive. contentBlackInactive and contentWhiteInactive share 0xFFB4B4B4.
     */
    override val contentBlackDefault: Color = Color(4279374354L)
    override val contentBlackInactive: Color = Color(4290032820L)
    override val contentPrimaryInverseDefault: Color = Color(4279374354L)
    override val contentPrimaryInverseInactive: Color = Color(4284308829L)
    override val contentPrimaryRegularDefault: Color = Color(4294967295L)
    override val contentPrimaryRegularInactive: Color = Color(4284308829L)
    /**
     * Both secondary defaults are 0xFF7E7E7E, but the inactive values differ. Inverse is
     * 0x403D3D3D (the opacitiesBlack25 literal) and regular is 0x40FFFFFF (opacitiesWhite25), both
     * at alpha 0x40 = 64/255, about 25%.
     */
    override val contentSecondaryInverseDefault: Color = Color(4286479998L)
    override val contentSecondaryInverseInactive: Color = Color(1077755197)
    override val contentSecondaryRegularDefault: Color = Color(4286479998L)
    override val contentSecondaryRegularInactive: Color = Color(1090519039)
    override val contentWhiteDefault: Color = Color(4294967295L)
    override val contentWhiteInactive: Color = Color(4290032820L)
    /**
     * Active controls use 0xFFEE4747 for the danger background and border. Selected is a white
     * background and border with a 0xFF121212 checkbox indicator, and unselected is transparent
     * with a white 20% border. The inactive controls that follow use 0xFF1D1D1D for selected fills
     * and borders and 0xFF5D5D5D for the indicator.
     */
    override val controlsActiveBackgroundDanger: Color = Color(4293805895L)
    override val controlsActiveBackgroundSelected: Color = Color(4294967295L)
    override val controlsActiveBackgroundUnselected: Color = Color(0)
    override val controlsActiveBorderDanger: Color = Color(4293805895L)
    override val controlsActiveBorderSelected: Color = Color(4294967295L)
    override val controlsActiveBorderUnselected: Color = Color(872415231)
    override val controlsActiveIndicatorCheckbox: Color = Color(4279374354L)
    override val controlsActiveIndicatorRadio: Color = Color(4294967295L)
    override val controlsInactiveBackgroundSelected: Color = Color(4280098077L)
    override val controlsInactiveBackgroundUnselected: Color = Color(0)
    override val controlsInactiveBorderDefault: Color = Color(4280098077L)
    override val controlsInactiveIndicator: Color = Color(4284308829L)
    /**
     * Dropdown rows are transparent until touched (white 5% on hover, 10% pressed), and the active
     * item's content switches from white to the brand 0xFFFF8330.
     */
    override val dropdownItemBackgroundDefault: Color = Color(0)
    override val dropdownItemBackgroundHover: Color = Color(234881023)
    override val dropdownItemBackgroundPressed: Color = Color(452984831)
    override val dropdownItemContentActive: Color = Color(4294935344L)
    override val dropdownItemContentDefault: Color = Color(4294967295L)
    /**
     * Each feedback hue (danger, information, neutral, promotion, success, warning) has three
     * content strengths, three link states and three surface states. The links reuse other
     * members: LinkDefault equals ContentDark, LinkHover equals SurfacePressed, and LinkPressed
     * equals SurfaceDefault. Example for danger: LinkPressed 4292097333 is the same literal as
     * SurfaceDefault and buttonDangerBackgroundDefault.
     */
    override val feedbackDangerContentDark: Color = Color(4294957529L)
    override val feedbackDangerContentMedium: Color = Color(4293805895L)
    override val feedbackDangerContentSubtle: Color = Color(4283378475L)
    override val feedbackDangerLinkDefault: Color = Color(4294957529L)
    override val feedbackDangerLinkHover: Color = Color(4294138201L)
    override val feedbackDangerLinkPressed: Color = Color(4292097333L)
    override val feedbackDangerSurfaceDefault: Color = Color(4292097333L)
    override val feedbackDangerSurfaceHover: Color = Color(4292951614L)
    override val feedbackDangerSurfacePressed: Color = Color(4294138201L)
    override val feedbackInformationContentDark: Color = Color(4292473599L)
    override val feedbackInformationContentMedium: Color = Color(4282557682L)
    override val feedbackInformationContentSubtle: Color = Color(4280236100L)
    override val feedbackInformationLinkDefault: Color = Color(4292473599L)
    override val feedbackInformationLinkHover: Color = Color(4283610101L)
    override val feedbackInformationLinkPressed: Color = Color(4281241301L)
    override val feedbackInformationSurfaceDefault: Color = Color(4281241301L)
    override val feedbackInformationSurfaceHover: Color = Color(4281833956L)
    override val feedbackInformationSurfacePressed: Color = Color(4283610101L)
    /**
     * Neutral feedback is gray. Subtle content is white 10%, medium is 0xFF939393 and dark is
     * 0xFFD4D4D4. The surface default, hover and pressed values are 0xFF7E7E7E, 0xFF888888 and
     * 0xFFA9A9A9, the same grays as the regular placeholder states.
     */
    override val feedbackNeutralContentDark: Color = Color(4292138196L)
    override val feedbackNeutralContentMedium: Color = Color(4287861651L)
    override val feedbackNeutralContentSubtle: Color = Color(452984831)
    override val feedbackNeutralLinkDefault: Color = Color(4292138196L)
    override val feedbackNeutralLinkHover: Color = Color(4289309097L)
    override val feedbackNeutralLinkPressed: Color = Color(4286479998L)
    override val feedbackNeutralSurfaceDefault: Color = Color(4286479998L)
    override val feedbackNeutralSurfaceHover: Color = Color(4287137928L)
    override val feedbackNeutralSurfacePressed: Color = Color(4289309097L)
    override val feedbackPromotionContentDark: Color = Color(4294767359L)
    override val feedbackPromotionContentMedium: Color = Color(4289947852L)
    override val feedbackPromotionContentSubtle: Color = Color(4282327369L)
    override val feedbackPromotionLinkDefault: Color = Color(4294767359L)
    override val feedbackPromotionLinkHover: Color = Color(4291465693L)
    override val feedbackPromotionLinkPressed: Color = Color(4289288899L)
    override val feedbackPromotionSurfaceDefault: Color = Color(4289288899L)
    override val feedbackPromotionSurfaceHover: Color = Color(4289420998L)
    override val feedbackPromotionSurfacePressed: Color = Color(4291465693L)
    /**
     * Success surface default 0xFF3BA725 is also toggleActiveContainerBackgroundActive, so the
     * active toggle track follows a change here only if both are edited.
     */
    override val feedbackSuccessContentDark: Color = Color(4293001179L)
    override val feedbackSuccessContentMedium: Color = Color(4282628140L)
    override val feedbackSuccessContentSubtle: Color = Color(4280961316L)
    override val feedbackSuccessLinkDefault: Color = Color(4293001179L)
    override val feedbackSuccessLinkHover: Color = Color(4284862543L)
    override val feedbackSuccessLinkPressed: Color = Color(4282099493L)
    override val feedbackSuccessSurfaceDefault: Color = Color(4282099493L)
    override val feedbackSuccessSurfaceHover: Color = Color(4281904417L)
    override val feedbackSuccessSurfacePressed: Color = Color(4284862543L)
    /**
     * Warning medium content and surface hover are 0xFFFFDD22, the same literal as
     * inputFieldBorderWarning and tracksColorDarkyellow.
     */
    override val feedbackWarningContentDark: Color = Color(4294965721L)
    override val feedbackWarningContentMedium: Color = Color(4294958370L)
    override val feedbackWarningContentSubtle: Color = Color(4282662431L)
    override val feedbackWarningLinkDefault: Color = Color(4294965721L)
    override val feedbackWarningLinkHover: Color = Color(4294960721L)
    override val feedbackWarningLinkPressed: Color = Color(4294956032L)
    override val feedbackWarningSurfaceDefault: Color = Color(4294956032L)
    override val feedbackWarningSurfaceHover: Color = Color(4294958370L)
    override val feedbackWarningSurfacePressed: Color = Color(4294960721L)
    /**
     * Standard icon buttons reuse the standard-button literals for the branded, filled, outline
     * and tonal variants. They add a Standard variant with a transparent background and white
     * active content. The tonal background is the same 0xFF8C4B1F as
     * buttonStandardContainerTonalActive, and all inactive content is 0xFF5D5D5D.
     */
    override val iconButtonStandardContainerBrandedBranded: Color = Color(4294935344L)
    override val iconButtonStandardContainerBrandedInactive: Color = Color(234881023)
    override val iconButtonStandardContainerFilledElevation: Color = Color(4280098077L)
    override val iconButtonStandardContainerFilledInactive: Color = Color(234881023)
    override val iconButtonStandardContainerOutlineBackground: Color = Color(0)
    override val iconButtonStandardContainerOutlineBorder: Color = Color(452984831)
    override val iconButtonStandardContainerStandardBackground: Color = Color(0)
    override val iconButtonStandardContainerTonalBackground: Color = Color(4287384351L)
    override val iconButtonStandardContainerTonalInactive: Color = Color(150994943)
    override val iconButtonStandardContentBrandedActive: Color = Color(4279374354L)
    override val iconButtonStandardContentBrandedInactive: Color = Color(4284308829L)
    override val iconButtonStandardContentFilledActive: Color = Color(4294967295L)
    override val iconButtonStandardContentFilledInactive: Color = Color(4284308829L)
    override val iconButtonStandardContentOutlineActive: Color = Color(4294967295L)
    override val iconButtonStandardContentOutlineInactive: Color = Color(4284308829L)
    override val iconButtonStandardContentStandardActive: Color = Color(4294967295L)
    override val iconButtonStandardContentStandardInactive: Color = Color(4284308829L)
    override val iconButtonStandardContentTonalActive: Color = Color(4294967295L)
    override val iconButtonStandardContentTonalInactive: Color = Color(4284308829L)
    /**
     * The Filled, Outline and Tonal toggable containers match buttonToggable's literals, while the
     * Standard variant has a single transparent background. The content values do not all match
     * buttonToggable: here Standard selected is the brand 0xFFFF8330 and Standard unselected is
     * white. The two groups must therefore be edited separately.
     */
    override val iconButtonToggableContainerFilledInactive: Color = Color(234881023)
    override val iconButtonToggableContainerFilledSelected: Color = Color(4294935344L)
    override val iconButtonToggableContainerFilledUnselected: Color = Color(4282854943L)
    override val iconButtonToggableContainerOutlineBorder: Color = Color(452984831)
    override val iconButtonToggableContainerOutlineSelected: Color = Color(4294967295L)
    override val iconButtonToggableContainerOutlineUnselected: Color = Color(0)
    override val iconButtonToggableContainerStandardBackground: Color = Color(0)
    override val iconButtonToggableContainerTonalInactive: Color = Color(150994943)
    override val iconButtonToggableContainerTonalSelected: Color = Color(4294967295L)
    override val iconButtonToggableContainerTonalUnselected: Color = Color(4287384351L)
    override val iconButtonToggableContentFilledInactive: Color = Color(4284308829L)
    override val iconButtonToggableContentFilledSelected: Color = Color(4279374354L)
    override val iconButtonToggableContentFilledUnselected: Color = Color(4294967295L)
    override val iconButtonToggableContentOutlineInactive: Color = Color(4284308829L)
    override val iconButtonToggableContentOutlineSelected: Color = Color(4279374354L)
    override val iconButtonToggableContentOutlineUnselected: Color = Color(4294967295L)
    override val iconButtonToggableContentStandardInactive: Color = Color(4284308829L)
    override val iconButtonToggableContentStandardSelected: Color = Color(4294935344L)
    override val iconButtonToggableContentStandardUnselected: Color = Color(4294967295L)
    override val iconButtonToggableContentTonalInactive: Color = Color(4284308829L)
    override val iconButtonToggableContentTonalSelected: Color = Color(4279374354L)
    override val iconButtonToggableContentTonalUnselected: Color = Color(4294967295L)
    /**
     * Brand and Regular input backgrounds share the active (transparent), hover (white 10%) and
     * pressed (white 30%) values. They differ only when inactive, Brand being white 3% and Regular
     * opaque 0xFF1D1D1D.
     */
    override val inputFieldBackgroundBrandActive: Color = Color(0)
    override val inputFieldBackgroundBrandHover: Color = Color(452984831)
    override val inputFieldBackgroundBrandInactive: Color = Color(150994943)
    override val inputFieldBackgroundBrandPressed: Color = Color(1308622847)
    override val inputFieldBackgroundRegularActive: Color = Color(0)
    override val inputFieldBackgroundRegularHover: Color = Color(452984831)
    override val inputFieldBackgroundRegularInactive: Color = Color(4280098077L)
    override val inputFieldBackgroundRegularPressed: Color = Color(1308622847)
    /**
     * The active border is the brand 0xFFFF8330. The Brand and Regular border states repeat the
     * brandBorder quartet exactly, and the danger and warning borders are 0xFFEE4747 and
     * 0xFFFFDD22.
     */
    override val inputFieldBorderActive: Color = Color(4294935344L)
    override val inputFieldBorderBrandDefault: Color = Color(872415231)
    override val inputFieldBorderBrandHover: Color = Color(1728053247)
    override val inputFieldBorderBrandInactive: Color = Color(234881023)
    override val inputFieldBorderBrandPressed: Color = Color(2583691263L)
    override val inputFieldBorderDanger: Color = Color(4293805895L)
    override val inputFieldBorderRegularDefault: Color = Color(872415231)
    override val inputFieldBorderRegularHover: Color = Color(1728053247)
    override val inputFieldBorderRegularInactive: Color = Color(234881023)
    override val inputFieldBorderRegularPressed: Color = Color(2583691263L)
    override val inputFieldBorderWarning: Color = Color(4294958370L)
    /**
     * Regular placeholders brighten with interaction: 0xFF7E7E7E by default, 0xFF888888 on hover
     * and 0xFFA9A9A9 when pressed, dropping to 0xFF5D5D5D when inactive. On brand fills the
     * placeholder is white at alpha 0x80 (128/255, about 50%), the same literal as
     * onBrandPlaceholder.
     */
    override val inputFieldContentDefault: Color = Color(4294967295L)
    override val inputFieldContentInactive: Color = Color(4284308829L)
    override val inputFieldContentOnBrand: Color = Color(4294967295L)
    override val inputFieldPlaceholderBrandDefault: Color = Color(2164260863L)
    override val inputFieldPlaceholderRegularDefault: Color = Color(4286479998L)
    override val inputFieldPlaceholderRegularHover: Color = Color(4287137928L)
    override val inputFieldPlaceholderRegularInactive: Color = Color(4284308829L)
    override val inputFieldPlaceholderRegularPressed: Color = Color(4289309097L)
    /**
     * Labels become the brand 0xFFFF8330 when active, matching inputFieldBorderActive. Otherwise
     * they are white, or 0xFF5D5D5D when inactive.
     */
    override val inputLabelActive: Color = Color(4294935344L)
    override val inputLabelDefault: Color = Color(4294967295L)
    override val inputLabelInactive: Color = Color(4284308829L)
    override val inputLabelOnBrand: Color = Color(4294967295L)
    /**
     * Every marker content color is opaque white. Arrival and departure backgrounds are the Grass
     * and Cobalt emphasis surfaces, and intermediate is 0xFF272727. The waypoint group at the end
     * of the class repeats these three pairs literal for literal.
     */
    override val markerArrivalBackground: Color = Color(4284646178L)
    override val markerArrivalContent: Color = Color(4294967295L)
    override val markerDepartureBackground: Color = Color(4280960197L)
    override val markerDepartureContent: Color = Color(4294967295L)
    override val markerIntermediateBackground: Color = Color(4280756007L)
    override val markerIntermediateContent: Color = Color(4294967295L)
    /**
     * Each POI category has its own background. Fallback is 0xFF3D3D3D and official is 0xFF535353,
     * both from the elevation gray ramp. Commercial, education, food, parks, sport and stores
     * borrow emphasis-hue literals.
     */
    override val markerPoiCommercialBackground: Color = Color(4280960197L)
    override val markerPoiCommercialContent: Color = Color(4294967295L)
    override val markerPoiEducationBackground: Color = Color(4280249244L)
    override val markerPoiEducationContent: Color = Color(4294967295L)
    override val markerPoiEntertainmentBackground: Color = Color(4288880727L)
    override val markerPoiEntertainmentContent: Color = Color(4294967295L)
    override val markerPoiFallbackBackground: Color = Color(4282203453L)
    override val markerPoiFallbackContent: Color = Color(4294967295L)
    override val markerPoiFoodBackground: Color = Color(4291913247L)
    override val markerPoiFoodContent: Color = Color(4294967295L)
    override val markerPoiGasBackground: Color = Color(4286851883L)
    override val markerPoiGasContent: Color = Color(4294967295L)
    override val markerPoiHomeBackground: Color = Color(4288768181L)
    override val markerPoiHomeContent: Color = Color(4294967295L)
    override val markerPoiMedicalBackground: Color = Color(4286457905L)
    override val markerPoiMedicalContent: Color = Color(4294967295L)
    override val markerPoiOfficialBackground: Color = Color(4283650899L)
    override val markerPoiOfficialContent: Color = Color(4294967295L)
    override val markerPoiParkingBackground: Color = Color(4288837176L)
    override val markerPoiParkingContent: Color = Color(4294967295L)
    override val markerPoiParksBackground: Color = Color(4284646178L)
    override val markerPoiParksContent: Color = Color(4294967295L)
    override val markerPoiSportBackground: Color = Color(4291669005L)
    override val markerPoiSportContent: Color = Color(4294967295L)
    override val markerPoiStoresBackground: Color = Color(4286787999L)
    override val markerPoiStoresContent: Color = Color(4294967295L)
    override val markerPoiWorkBackground: Color = Color(4281430309L)
    override val markerPoiWorkContent: Color = Color(4294967295L)
    /**
     * On-brand content is white except onBrandDefault, which is 0xFF121212.
     */
    override val onBrandAdapted: Color = Color(4294967295L)
    override val onBrandContent: Color = Color(4294967295L)
    override val onBrandContrast: Color = Color(4294967295L)
    override val onBrandDefault: Color = Color(4279374354L)
    override val onBrandPlaceholder: Color = Color(2164260863L)
    /**
     * Opacity ladders keep one RGB and vary only alpha. The alpha byte is the percentage of 255
     * rounded to nearest, half up: 1% gives 2.55 → 3 (0x03), 5% gives 12.75 → 13 (0x0D), 30% gives
     * 76.5 → 77 (0x4D), 50% gives 127.5 → 128 (0x80), and 95% gives 242.25 → 242 (0xF2). Members
     * are in alphabetical order, so suffix 3 follows 25 and 5 follows 45. In this palette every
     * B2W value equals the opacitiesWhite value with the same suffix.
     */
    override val opacitiesB2W1: Color = Color(67108863)
    override val opacitiesB2W10: Color = Color(452984831)
    override val opacitiesB2W15: Color = Color(654311423)
    override val opacitiesB2W20: Color = Color(872415231)
    override val opacitiesB2W25: Color = Color(1090519039)
    override val opacitiesB2W3: Color = Color(150994943)
    override val opacitiesB2W30: Color = Color(1308622847)
    override val opacitiesB2W35: Color = Color(1509949439)
    override val opacitiesB2W40: Color = Color(1728053247)
    override val opacitiesB2W45: Color = Color(1946157055)
    override val opacitiesB2W5: Color = Color(234881023)
    override val opacitiesB2W50: Color = Color(2164260863L)
    override val opacitiesB2W55: Color = Color(2365587455L)
    override val opacitiesB2W60: Color = Color(2583691263L)
    override val opacitiesB2W65: Color = Color(2801795071L)
    override val opacitiesB2W70: Color = Color(3019898879L)
    override val opacitiesB2W75: Color = Color(3221225471L)
    override val opacitiesB2W80: Color = Color(3439329279L)
    override val opacitiesB2W85: Color = Color(3657433087L)
    override val opacitiesB2W90: Color = Color(3875536895L)
    override val opacitiesB2W95: Color = Color(4076863487L)
    /**
     * From Black10 upward, each Black value is the W2B literal with the same suffix, on RGB
     * 0x3D3D3D. For example, Black50 is 2151497021 = 0x803D3D3D.
     */
    override val opacitiesBlack1: Color = Color(67108863)
    override val opacitiesBlack10: Color = Color(440220989)
    override val opacitiesBlack15: Color = Color(641547581)
    override val opacitiesBlack20: Color = Color(859651389)
    override val opacitiesBlack25: Color = Color(1077755197)
    override val opacitiesBlack3: Color = Color(150994943)
    override val opacitiesBlack30: Color = Color(1295859005)
    override val opacitiesBlack35: Color = Color(1497185597)
    override val opacitiesBlack40: Color = Color(1715289405)
    override val opacitiesBlack45: Color = Color(1933393213)
    override val opacitiesBlack5: Color = Color(234881023)
    override val opacitiesBlack50: Color = Color(2151497021L)
    override val opacitiesBlack55: Color = Color(2352823613L)
    override val opacitiesBlack60: Color = Color(2570927421L)
    override val opacitiesBlack65: Color = Color(2789031229L)
    override val opacitiesBlack70: Color = Color(3007135037L)
    override val opacitiesBlack75: Color = Color(3208461629L)
    override val opacitiesBlack80: Color = Color(3426565437L)
    override val opacitiesBlack85: Color = Color(3644669245L)
    override val opacitiesBlack90: Color = Color(3862773053L)
    override val opacitiesBlack95: Color = Color(4064099645L)
    /**
     * W2B keeps RGB 0x3D3D3D on every step. For example, W2B1 is 54345021 = 0x033D3D3D and W2B5 is
     * 222117181 = 0x0D3D3D3D, which is also the shadowColorConstant literal.
     */
    override val opacitiesW2B1: Color = Color(54345021)
    override val opacitiesW2B10: Color = Color(440220989)
    override val opacitiesW2B15: Color = Color(641547581)
    override val opacitiesW2B20: Color = Color(859651389)
    override val opacitiesW2B25: Color = Color(1077755197)
    override val opacitiesW2B3: Color = Color(138231101)
    override val opacitiesW2B30: Color = Color(1295859005)
    override val opacitiesW2B35: Color = Color(1497185597)
    override val opacitiesW2B40: Color = Color(1715289405)
    override val opacitiesW2B45: Color = Color(1933393213)
    override val opacitiesW2B5: Color = Color(222117181)
    override val opacitiesW2B50: Color = Color(2151497021L)
    override val opacitiesW2B55: Color = Color(2352823613L)
    override val opacitiesW2B60: Color = Color(2570927421L)
    override val opacitiesW2B65: Color = Color(2789031229L)
    override val opacitiesW2B70: Color = Color(3007135037L)
    override val opacitiesW2B75: Color = Color(3208461629L)
    override val opacitiesW2B80: Color = Color(3426565437L)
    override val opacitiesW2B85: Color = Color(3644669245L)
    override val opacitiesW2B90: Color = Color(3862773053L)
    override val opacitiesW2B95: Color = Color(4064099645L)
    /**
     * The White ladder uses RGB 0xFFFFFF, and its literals are reused widely for washes, borders
     * and inactive fills. For example, White5 (0x0DFFFFFF) serves inactive containers and White20
     * (0x33FFFFFF) default borders.
     */
    override val opacitiesWhite1: Color = Color(67108863)
    override val opacitiesWhite10: Color = Color(452984831)
    override val opacitiesWhite15: Color = Color(654311423)
    override val opacitiesWhite20: Color = Color(872415231)
    override val opacitiesWhite25: Color = Color(1090519039)
    override val opacitiesWhite3: Color = Color(150994943)
    override val opacitiesWhite30: Color = Color(1308622847)
    override val opacitiesWhite35: Color = Color(1509949439)
    override val opacitiesWhite40: Color = Color(1728053247)
    override val opacitiesWhite45: Color = Color(1946157055)
    override val opacitiesWhite5: Color = Color(234881023)
    override val opacitiesWhite50: Color = Color(2164260863L)
    override val opacitiesWhite55: Color = Color(2365587455L)
    override val opacitiesWhite60: Color = Color(2583691263L)
    override val opacitiesWhite65: Color = Color(2801795071L)
    override val opacitiesWhite70: Color = Color(3019898879L)
    override val opacitiesWhite75: Color = Color(3221225471L)
    override val opacitiesWhite80: Color = Color(3439329279L)
    override val opacitiesWhite85: Color = Color(3657433087L)
    override val opacitiesWhite90: Color = Color(3875536895L)
    override val opacitiesWhite95: Color = Color(4076863487L)
    /**
     * The brand ladder keeps RGB 0xFF8330, the low 24 bits of brandBackgroundBranded. So
     * opacityBrand0 is 16745264 = 0x00FF8330: fully transparent like Color(0), but carrying the
     * brand channels. Brand10 is 0x1AFF8330 and Brand50 is 0x80FF8330, following the same rounding
     * rule as the other ladders.
     */
    override val opacityBrand0: Color = Color(16745264)
    override val opacityBrand10: Color = Color(452952880)
    override val opacityBrand15: Color = Color(654279472)
    override val opacityBrand20: Color = Color(872383280)
    override val opacityBrand25: Color = Color(1090487088)
    override val opacityBrand30: Color = Color(1308590896)
    override val opacityBrand35: Color = Color(1509917488)
    override val opacityBrand40: Color = Color(1728021296)
    override val opacityBrand45: Color = Color(1946125104)
    override val opacityBrand5: Color = Color(234849072)
    override val opacityBrand50: Color = Color(2164228912L)
    override val opacityBrand55: Color = Color(2365555504L)
    override val opacityBrand60: Color = Color(2583659312L)
    override val opacityBrand65: Color = Color(2801763120L)
    override val opacityBrand70: Color = Color(3019866928L)
    override val opacityBrand75: Color = Color(3221193520L)
    override val opacityBrand80: Color = Color(3439297328L)
    override val opacityBrand85: Color = Color(3657401136L)
    override val opacityBrand90: Color = Color(3875504944L)
    override val opacityBrand95: Color = Color(4076831536L)
    /**
     * The progress track is white 5% and the indicator is the brand fill 0xFFFF8330.
     */
    override val progressindicatorContainer: Color = Color(234881023)
    override val progressindicatorIndicator: Color = Color(4294935344L)
    /**
     * The active segment is filled with the tonal 0xFF8C4B1F. Default and inactive segments are
     * both transparent and differ only in border alpha (white 50% versus 10%) and in content
     * (white versus 0xFF5D5D5D).
     */
    override val segmentedcontrolBackgroundActive: Color = Color(4287384351L)
    override val segmentedcontrolBackgroundDefault: Color = Color(0)
    override val segmentedcontrolBackgroundInactive: Color = Color(0)
    override val segmentedcontrolBorderDefault: Color = Color(2164260863L)
    override val segmentedcontrolBorderInactive: Color = Color(452984831)
    override val segmentedcontrolContentActive: Color = Color(4294967295L)
    override val segmentedcontrolContentDefault: Color = Color(4294967295L)
    override val segmentedcontrolContentInactive: Color = Color(4284308829L)
    /**
     * Select-tile content depends on the tile surface. Selected tiles are white whether active or
     * inactive, so their primary content is 0xFF121212; unselected tiles are 0xFF323232 with white
     * primary content. Secondary content is 0xFF7E7E7E when active. Inactive secondary content is
     * white 25% on selected tiles and 0x403D3D3D on unselected ones.
     */
    override val selecttileOnSurfaceSelectedPrimaryActive: Color = Color(4279374354L)
    override val selecttileOnSurfaceSelectedPrimaryInactive: Color = Color(4284308829L)
    override val selecttileOnSurfaceSelectedSecondaryActive: Color = Color(4286479998L)
    override val selecttileOnSurfaceSelectedSecondaryInactive: Color = Color(1090519039)
    override val selecttileOnSurfaceUnselectedPrimaryActive: Color = Color(4294967295L)
    override val selecttileOnSurfaceUnselectedPrimaryInactive: Color = Color(4284308829L)
    override val selecttileOnSurfaceUnselectedSecondaryActive: Color = Color(4286479998L)
    override val selecttileOnSurfaceUnselectedSecondaryInactive: Color = Color(1077755197)
    override val selecttileSurfaceSelectedActive: Color = Color(4294967295L)
    override val selecttileSurfaceSelectedInactive: Color = Color(4294967295L)
    override val selecttileSurfaceUnselectedActive: Color = Color(4281479730L)
    override val selecttileSurfaceUnselectedInactive: Color = Color(4281479730L)
    /**
     * shadowColorConstant is 0x0D3D3D3D, a 5% gray. shadowColorRegular is transparent, so any
     * shadow drawn with it in this palette shows nothing.
     */
    override val shadowColorConstant: Color = Color(222117181)
    override val shadowColorRegular: Color = Color(0)
    /**
     * State layers reuse ladder literals. Brand10, 15 and 20 take opacityBrand5, 10 and 15.
     * OnPrimary10, 15 and 20 take opacitiesBlack15, 20 and 25. OnTonal10, 15 and 20 take
     * opacitiesWhite3, 5 and 10.
     */
    override val statelayerBrand10: Color = Color(234849072)
    override val statelayerBrand15: Color = Color(452952880)
    override val statelayerBrand20: Color = Color(654279472)
    override val statelayerOnPrimary10: Color = Color(641547581)
    override val statelayerOnPrimary15: Color = Color(859651389)
    override val statelayerOnPrimary20: Color = Color(1077755197)
    override val statelayerOnTonal10: Color = Color(150994943)
    override val statelayerOnTonal15: Color = Color(234881023)
    override val statelayerOnTonal20: Color = Color(452984831)
    /**
     * A 5% white line (0x0DFFFFFF), the same literal as several inactive container fills.
     */
    override val surfaceBorder: Color = Color(234881023)
    /**
     * The dark elevation ramp steps each channel by about 0x0B: 0x12, 0x1D, 0x27, 0x32, 0x3D,
     * 0x48, 0x53. Option1 at level n is step n+1, so level 0 is 0x1D and level 4 is 0x48. Option2
     * sits one step lower and Option3 one step higher; level 2, for example, gives 0x32, 0x27 and
     * 0x3D. Level minus one is 0xFF121212 for all three options.
     */
    override val surfaceElevationBlackLevel0Option1: Color = Color(4280098077L)
    override val surfaceElevationBlackLevel0Option2: Color = Color(4279374354L)
    override val surfaceElevationBlackLevel0Option3: Color = Color(4280756007L)
    override val surfaceElevationBlackLevel1Option1: Color = Color(4280756007L)
    override val surfaceElevationBlackLevel1Option2: Color = Color(4280098077L)
    override val surfaceElevationBlackLevel1Option3: Color = Color(4281479730L)
    override val surfaceElevationBlackLevel2Option1: Color = Color(4281479730L)
    override val surfaceElevationBlackLevel2Option2: Color = Color(4280756007L)
    override val surfaceElevationBlackLevel2Option3: Color = Color(4282203453L)
    override val surfaceElevationBlackLevel3Option1: Color = Color(4282203453L)
    override val surfaceElevationBlackLevel3Option2: Color = Color(4281479730L)
    override val surfaceElevationBlackLevel3Option3: Color = Color(4282927176L)
    override val surfaceElevationBlackLevel4Option1: Color = Color(4282927176L)
    override val surfaceElevationBlackLevel4Option2: Color = Color(4282203453L)
    override val surfaceElevationBlackLevel4Option3: Color = Color(4283650899L)
    override val surfaceElevationBlackLevelMinus1Option1: Color = Color(4279374354L)
    override val surfaceElevationBlackLevelMinus1Option2: Color = Color(4279374354L)
    override val surfaceElevationBlackLevelMinus1Option3: Color = Color(4279374354L)
    /**
     * Inverse surfaces are light. Every level from 0 to 4 gives 0xFFFFFFFF, 0xFFF4F4F4 and
     * 0xFFE9E9E9 for options 1 to 3, so elevation does not change them. Only level minus one steps
     * further down, to 0xFFF4F4F4, 0xFFE9E9E9 and 0xFFDFDFDF.
     */
    override val surfaceElevationInverseLevel0Option1: Color = Color(4294967295L)
    override val surfaceElevationInverseLevel0Option2: Color = Color(4294243572L)
    override val surfaceElevationInverseLevel0Option3: Color = Color(4293519849L)
    override val surfaceElevationInverseLevel1Option1: Color = Color(4294967295L)
    override val surfaceElevationInverseLevel1Option2: Color = Color(4294243572L)
    override val surfaceElevationInverseLevel1Option3: Color = Color(4293519849L)
    override val surfaceElevationInverseLevel2Option1: Color = Color(4294967295L)
    override val surfaceElevationInverseLevel2Option2: Color = Color(4294243572L)
    override val surfaceElevationInverseLevel2Option3: Color = Color(4293519849L)
    override val surfaceElevationInverseLevel3Option1: Color = Color(4294967295L)
    override val surfaceElevationInverseLevel3Option2: Color = Color(4294243572L)
    override val surfaceElevationInverseLevel3Option3: Color = Color(4293519849L)
    override val surfaceElevationInverseLevel4Option1: Color = Color(4294967295L)
    override val surfaceElevationInverseLevel4Option2: Color = Color(4294243572L)
    override val surfaceElevationInverseLevel4Option3: Color = Color(4293519849L)
    override val surfaceElevationInverseLevelMinus1Option1: Color = Color(4294243572L)
    override val surfaceElevationInverseLevelMinus1Option2: Color = Color(4293519849L)
    override val surfaceElevationInverseLevelMinus1Option3: Color = Color(4292861919L)
    /**
     * Identical to the Black elevation group above, value for value.
     */
    override val surfaceElevationRegularLevel0Option1: Color = Color(4280098077L)
    override val surfaceElevationRegularLevel0Option2: Color = Color(4279374354L)
    override val surfaceElevationRegularLevel0Option3: Color = Color(4280756007L)
    override val surfaceElevationRegularLevel1Option1: Color = Color(4280756007L)
    override val surfaceElevationRegularLevel1Option2: Color = Color(4280098077L)
    override val surfaceElevationRegularLevel1Option3: Color = Color(4281479730L)
    override val surfaceElevationRegularLevel2Option1: Color = Color(4281479730L)
    override val surfaceElevationRegularLevel2Option2: Color = Color(4280756007L)
    override val surfaceElevationRegularLevel2Option3: Color = Color(4282203453L)
    override val surfaceElevationRegularLevel3Option1: Color = Color(4282203453L)
    override val surfaceElevationRegularLevel3Option2: Color = Color(4281479730L)
    override val surfaceElevationRegularLevel3Option3: Color = Color(4282927176L)
    override val surfaceElevationRegularLevel4Option1: Color = Color(4282927176L)
    override val surfaceElevationRegularLevel4Option2: Color = Color(4282203453L)
    override val surfaceElevationRegularLevel4Option3: Color = Color(4283650899L)
    override val surfaceElevationRegularLevelMinus1Option1: Color = Color(4279374354L)
    override val surfaceElevationRegularLevelMinus1Option2: Color = Color(4279374354L)
    override val surfaceElevationRegularLevelMinus1Option3: Color = Color(4279374354L)
    /**
     * White surfaces match Inverse at levels 0 to 4, but level minus one is dark here (0xFF1D1D1D,
     * 0xFF272727, 0xFF323232), so White and Inverse are not interchangeable below level 0.
     */
    override val surfaceElevationWhiteLevel0Option1: Color = Color(4294967295L)
    override val surfaceElevationWhiteLevel0Option2: Color = Color(4294243572L)
    override val surfaceElevationWhiteLevel0Option3: Color = Color(4293519849L)
    override val surfaceElevationWhiteLevel1Option1: Color = Color(4294967295L)
    override val surfaceElevationWhiteLevel1Option2: Color = Color(4294243572L)
    override val surfaceElevationWhiteLevel1Option3: Color = Color(4293519849L)
    override val surfaceElevationWhiteLevel2Option1: Color = Color(4294967295L)
    override val surfaceElevationWhiteLevel2Option2: Color = Color(4294243572L)
    override val surfaceElevationWhiteLevel2Option3: Color = Color(4293519849L)
    override val surfaceElevationWhiteLevel3Option1: Color = Color(4294967295L)
    override val surfaceElevationWhiteLevel3Option2: Color = Color(4294243572L)
    override val surfaceElevationWhiteLevel3Option3: Color = Color(4293519849L)
    override val surfaceElevationWhiteLevel4Option1: Color = Color(4294967295L)
    override val surfaceElevationWhiteLevel4Option2: Color = Color(4294243572L)
    override val surfaceElevationWhiteLevel4Option3: Color = Color(4293519849L)
    override val surfaceElevationWhiteLevelMinus1Option1: Color = Color(4280098077L)
    override val surfaceElevationWhiteLevelMinus1Option2: Color = Color(4280756007L)
    override val surfaceElevationWhiteLevelMinus1Option3: Color = Color(4281479730L)
    /**
     * Interactive surfaces start at 0xFF272727 and move up the gray ramp with state: inactive is
     * 0xFF292929, hover 0xFF2D2D2D and pressed 0xFF323232. The Level1 and Level sets hold
     * identical literals.
     */
    override val surfaceInteractiveLevel1Default: Color = Color(4280756007L)
    override val surfaceInteractiveLevel1Hover: Color = Color(4281150765L)
    override val surfaceInteractiveLevel1Inactive: Color = Color(4280887593L)
    override val surfaceInteractiveLevel1Pressed: Color = Color(4281479730L)
    override val surfaceInteractiveLevelDefault: Color = Color(4280756007L)
    override val surfaceInteractiveLevelHover: Color = Color(4281150765L)
    override val surfaceInteractiveLevelInactive: Color = Color(4280887593L)
    override val surfaceInteractiveLevelPressed: Color = Color(4281479730L)
    /**
     * Custom tags reuse the muted hue pairs: backgrounds equal colorsSurfaceMuted and contents
     * equal colorsOnSurfaceMuted for the same hue, with Indigo here holding the Cobalt values.
     */
    override val tagCustomBackgroundBlue: Color = Color(4280236100L)
    override val tagCustomBackgroundGrass: Color = Color(4281877535L)
    override val tagCustomBackgroundGreen: Color = Color(4280961316L)
    override val tagCustomBackgroundIndigo: Color = Color(4280560201L)
    override val tagCustomBackgroundOrange: Color = Color(4282854943L)
    override val tagCustomBackgroundPink: Color = Color(4282654510L)
    override val tagCustomBackgroundPurple: Color = Color(4282327369L)
    override val tagCustomBackgroundRed: Color = Color(4283378475L)
    override val tagCustomBackgroundYellow: Color = Color(4282662431L)
    override val tagCustomContentBlue: Color = Color(4282557682L)
    override val tagCustomContentGrass: Color = Color(4287215660L)
    override val tagCustomContentGreen: Color = Color(4282628140L)
    override val tagCustomContentIndigo: Color = Color(4283789300L)
    override val tagCustomContentOrange: Color = Color(4294942817L)
    override val tagCustomContentPink: Color = Color(4294203032L)
    override val tagCustomContentPurple: Color = Color(4289947852L)
    override val tagCustomContentRed: Color = Color(4293805895L)
    override val tagCustomContentYellow: Color = Color(4294960721L)
    /**
     * Status tags repeat the callout pairs exactly, including the translucent white 10% neutral
     * background.
     */
    override val tagStatusBackgroundDanger: Color = Color(4283378475L)
    override val tagStatusBackgroundInformation: Color = Color(4280236100L)
    override val tagStatusBackgroundNeutral: Color = Color(452984831)
    override val tagStatusBackgroundPromotion: Color = Color(4282327369L)
    override val tagStatusBackgroundSuccess: Color = Color(4280961316L)
    override val tagStatusBackgroundWarning: Color = Color(4282662431L)
    override val tagStatusContentDanger: Color = Color(4294957529L)
    override val tagStatusContentInformation: Color = Color(4292473599L)
    override val tagStatusContentNeutral: Color = Color(4292138196L)
    override val tagStatusContentPromotion: Color = Color(4294767359L)
    override val tagStatusContentSuccess: Color = Color(4293001179L)
    override val tagStatusContentWarning: Color = Color(4294965721L)
    /**
     * The active toggle track is 0xFF3BA725 (feedbackSuccessSurfaceDefault) and white 20%
     * otherwise. The active handle and active labels are 0xFF121212, and default labels are white
     * 60%. The inactive track and handle are both white 20%, with 0xFF5D5D5D labels.
     */
    override val toggleActiveContainerBackgroundActive: Color = Color(4282099493L)
    override val toggleActiveContainerBackgroundDefault: Color = Color(872415231)
    override val toggleActiveHandleBackgroundDefault: Color = Color(4279374354L)
    override val toggleActiveLabelsActive: Color = Color(4279374354L)
    override val toggleActiveLabelsDefault: Color = Color(2583691263L)
    override val toggleInactiveContainerBackground: Color = Color(872415231)
    override val toggleInactiveHandleBackgroundDefault: Color = Color(872415231)
    override val toggleInactiveLabels: Color = Color(4284308829L)
    /**
     * Touch tiles invert when active. The background goes from white 5% to white 95%, the same
     * pair as selectable chips, and content goes from white to 0xFF121212.
     */
    override val touchtileBackgroundActive: Color = Color(4076863487L)
    override val touchtileBackgroundDefault: Color = Color(234881023)
    override val touchtileContentActive: Color = Color(4279374354L)
    override val touchtileContentDefault: Color = Color(4294967295L)
    /**
     * Track colors form a separate named set, though some share literals with other groups. Black
     * is 0xFF121212, Darkgray 0xFF888888 and Gray 0xFF484848. Darkred is the danger hover fill,
     * Darkyellow the warning border 0xFFFFDD22, and Darkcyan and Darkgreen are the information and
     * success surface hovers. Transparent is Color(0).
     */
    override val tracksColorBlack: Color = Color(4279374354L)
    override val tracksColorBlue: Color = Color(4280827829L)
    override val tracksColorCyan: Color = Color(4280247181L)
    override val tracksColorDarkblue: Color = Color(4283066096L)
    override val tracksColorDarkcyan: Color = Color(4281833956L)
    override val tracksColorDarkgray: Color = Color(4287137928L)
    override val tracksColorDarkgreen: Color = Color(4281904417L)
    override val tracksColorDarkmagenta: Color = Color(4291915941L)
    override val tracksColorDarkred: Color = Color(4292951614L)
    override val tracksColorDarkyellow: Color = Color(4294958370L)
    override val tracksColorGray: Color = Color(4282927176L)
    override val tracksColorGreen: Color = Color(4281629478L)
    override val tracksColorMagenta: Color = Color(4287576935L)
    override val tracksColorRed: Color = Color(4287703851L)
    override val tracksColorTransparent: Color = Color(0)
    override val tracksColorWhite: Color = Color(4294967295L)
    override val tracksColorYellow: Color = Color(4290551834L)
    /**
     * Duplicates the arrival, departure and intermediate marker pairs, so both groups must be
     * edited together to stay identical.
     */
    override val waypointArrivalBackground: Color = Color(4284646178L)
    override val waypointArrivalContent: Color = Color(4294967295L)
    override val waypointDepartureBackground: Color = Color(4280960197L)
    override val waypointDepartureContent: Color = Color(4294967295L)
    override val waypointIntermediateBackground: Color = Color(4280756007L)
    override val waypointIntermediateContent: Color = Color(4294967295L)

    companion object {
        // Created once during class initialisation and returned on every read, so all callers
        // share one palette object. Every color is a fixed val and nothing shown assigns isLight,
        // so every read sees the same values. Calling KTMDarkNitroColors() directly builds a
        // separate object with the same values.
        val instance: KTMDarkNitroColors = KTMDarkNitroColors()
    }
}
