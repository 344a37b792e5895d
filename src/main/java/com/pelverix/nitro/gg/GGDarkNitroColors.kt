/*
 * Supplies a fixed dark-mode palette of Compose colors that meets the NitroColors contract, with
 * one immutable property per design token. Nothing is computed: every property is a literal 32-bit
 * ARGB value, stored once when an instance is constructed. Callers read these fields from the
 * shared companion instance, or from any other instance, which holds the same values. Many tokens
 * repeat the same literal across groups such as buttons, chips, inputs, tags and markers, but each
 * copy is its own literal, so editing one leaves its twins unchanged. Any alpha below 0xff makes a
 * token translucent, so what appears on screen also depends on the surface it is drawn over.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.graphics.Color

import com.pelverix.nitro.common.NitroColors

/**
 * Implements NitroColors with constant overrides and has no constructor parameters or mutable
 * state, so every instance carries identical colors. Compose Color is a value class, so two tokens
 * with the same literal compare equal with ==, whichever instance they come from.
 */
class GGDarkNitroColors : NitroColors {
    companion object {
        /**
         * Created once, when the class is first initialized, and then shared by every caller that
         * reads it. The constructor is still public, so other instances can be made, but they hold
         * exactly the same values.
         */
        val instance = GGDarkNitroColors()
    }

    /**
     * Reports this palette as dark. It is a constant, so anything that branches on it always takes
     * the dark path for this class.
     */
    override val isLight: Boolean = false

    /**
     * How every literal below is read: Compose treats the number as 0xAARRGGBB in sRGB. Literals
     * up to 0x7fffffff, like this one, are Kotlin Int values and go through Color(Int). Larger
     * ones such as 0xff6980f8 are Long values and go through Color(Long). Both overloads use the
     * same ARGB layout, so the hex digits mean the same either way. Here alpha 0x33 = 51 of 255,
     * which is 20% opaque white.
     */
    override val accessibilityFocusOnSurface: Color = Color(0x33ffffff)
    /**
     * Alpha 0x26 = 38 of 255, about 15%, over the RGB d34d5f. It is the same literal as
     * opacityBrand15 further down, but it is kept as its own copy.
     */
    override val accessibilityFocusSurface: Color = Color(0x26d34d5f)
    override val assistFocus: Color = Color(0xff6980f8)
    override val assistRequired: Color = Color(0xffb92e2e)
    /**
     * The opaque 1d1d1d used here is also repeated as the inactive background of the danger,
     * primary and secondary buttons, so all four disabled fills look the same until one literal is
     * edited.
     */
    override val backgroundInactive: Color = Color(0xff1d1d1d)
    override val bottomsheetBackground: Color = Color(0xff272727)
    override val bottomsheetContent: Color = Color(0xffffffff)
    /**
     * A 10% white handle with alpha 0x1a = 26 of 255. Drawn with ordinary source-over blending on
     * bottomsheetBackground 0x27, each channel becomes 39 + (255 − 39) × 26 / 255 ≈ 61, which is
     * 0x3d. That gives a handle only slightly lighter than the sheet.
     */
    override val bottomsheetHandle: Color = Color(0x1affffff)
    /**
     * The same literal as brandPrimaryDefault. The two are separate copies, so changing the
     * primary brand value does not carry over here.
     */
    override val brandBackgroundAdaptedOpaque: Color = Color(0xffcb0d25)
    /**
     * Keeps the RGB of brandBackgroundBranded but has alpha 0x00, so it draws nothing by itself.
     * The two literals differ only in their alpha byte.
     */
    override val brandBackgroundAdaptedTransparent: Color = Color(0x00d34d5f)
    override val brandBackgroundBranded: Color = Color(0xffd34d5f)
    /**
     * Translucent 3d3d3d at alpha 0x1a ≈ 10% and, on the next line, 0x26 ≈ 15%. The percentage in
     * each name matches its alpha byte divided by 255.
     */
    override val brandBackgroundContrastOpacity10: Color = Color(0x1a3d3d3d)
    override val brandBackgroundContrastOpacity15: Color = Color(0x263d3d3d)
    override val brandBackgroundContrastOpacity5: Color = Color(0x0dffffff)
    override val brandBackgroundContrastOpaque: Color = Color(0xffffffff)
    override val brandBackgroundContrastTransparent: Color = Color(0xffffffff)
    /**
     * Light neutrals f4f4f4, e9e9e9 and ffffff in an otherwise dark palette. The same three values
     * form Option2, Option3 and Option1 of the inverse and white elevation surfaces.
     */
    override val brandBackgroundDefault: Color = Color(0xfff4f4f4)
    override val brandBackgroundSecondary: Color = Color(0xffe9e9e9)
    override val brandBackgroundWhite: Color = Color(0xffffffff)
    /**
     * Brand border ladder over 3d3d3d: default alpha 0x33 (20%), hover 0x66 (40%) and pressed 0x99
     * (60%), so the border grows stronger with each interaction step. The inactive state instead
     * uses 5% white. inputFieldBorderBrand* repeats all four literals.
     */
    override val brandBorderDefault: Color = Color(0x333d3d3d)
    override val brandBorderHover: Color = Color(0x663d3d3d)
    override val brandBorderInactive: Color = Color(0x0dffffff)
    override val brandBorderPressed: Color = Color(0x993d3d3d)
    override val brandPrimaryDefault: Color = Color(0xffcb0d25)
    /**
     * Moded brand ladder. Hover d55769 and pressed e38e9b raise every channel above default
     * d34d5f, so each step is lighter. Inactive ad3442 lowers every channel.
     * buttonPrimaryBackground default, hover and pressed reuse these three literals, but its
     * inactive value is the neutral 1d1d1d.
     */
    override val brandPrimaryModedDefault: Color = Color(0xffd34d5f)
    override val brandPrimaryModedHovered: Color = Color(0xffd55769)
    override val brandPrimaryModedInactive: Color = Color(0xffad3442)
    override val brandPrimaryModedPressed: Color = Color(0xffe38e9b)
    /**
     * The tonal brand pair is 5f2227 when active and 3e1e21 when inactive. The active value recurs
     * in the tonal button, icon-button and chip containers and in the active segmented-control
     * background.
     */
    override val brandPrimaryTonalDefault: Color = Color(0xff5f2227)
    override val brandPrimaryTonalInactive: Color = Color(0xff3e1e21)
    /**
     * Brand surface states: fully transparent by default, 10% 3d3d3d on hover, 30% (0x4d = 77 of
     * 255) on press, and 3% white (0x08) when inactive. inputFieldBackgroundBrand* copies these
     * four literals.
     */
    override val brandSurfaceDefault: Color = Color(0x00000000)
    override val brandSurfaceHover: Color = Color(0x1a3d3d3d)
    override val brandSurfaceInactive: Color = Color(0x08ffffff)
    override val brandSurfacePressed: Color = Color(0x4d3d3d3d)
    /**
     * The danger button background steps d43535 → e13e3e → f35959 for default, hover and pressed.
     * These are the same three literals as feedbackDangerSurface default, hover and pressed.
     */
    override val buttonDangerBackgroundDefault: Color = Color(0xffd43535)
    override val buttonDangerBackgroundHover: Color = Color(0xffe13e3e)
    override val buttonDangerBackgroundInactive: Color = Color(0xff1d1d1d)
    override val buttonDangerBackgroundPressed: Color = Color(0xfff35959)
    override val buttonDangerContentDefault: Color = Color(0xffffffff)
    /**
     * Disabled content across buttons, icon buttons, inputs and toggles is the opaque mid-grey
     * 5d5d5d. It pairs with the 1d1d1d or translucent-white inactive containers.
     */
    override val buttonDangerContentInactive: Color = Color(0xff5d5d5d)
    override val buttonPrimaryBackgroundDefault: Color = Color(0xffd34d5f)
    override val buttonPrimaryBackgroundHover: Color = Color(0xffd55769)
    override val buttonPrimaryBackgroundInactive: Color = Color(0xff1d1d1d)
    override val buttonPrimaryBackgroundPressed: Color = Color(0xffe38e9b)
    /**
     * Primary button content is the dark 121212 rather than white, because it sits on the bright
     * brand fill from buttonPrimaryBackgroundDefault.
     */
    override val buttonPrimaryContentDefault: Color = Color(0xff121212)
    override val buttonPrimaryContentInactive: Color = Color(0xff5d5d5d)
    override val buttonSecondaryBackgroundDefault: Color = Color(0xff272727)
    /**
     * Secondary states are not ordered by brightness the way the brand ladder is. Hover 686868 is
     * lighter than pressed 535353, and both are well above default 272727.
     */
    override val buttonSecondaryBackgroundHover: Color = Color(0xff686868)
    override val buttonSecondaryBackgroundInactive: Color = Color(0xff1d1d1d)
    override val buttonSecondaryBackgroundPressed: Color = Color(0xff535353)
    override val buttonSecondaryContentDefault: Color = Color(0xffffffff)
    override val buttonSecondaryContentInactive: Color = Color(0xff5d5d5d)
    override val buttonStandardContainerBrandedBranded: Color = Color(0xffd34d5f)
    override val buttonStandardContainerBrandedElevation: Color = Color(0xff1d1d1d)
    override val buttonStandardContainerBrandedInactive: Color = Color(0x0dffffff)
    override val buttonStandardContainerFilledElevation: Color = Color(0xff1d1d1d)
    override val buttonStandardContainerFilledInactive: Color = Color(0x0dffffff)
    /**
     * An outline button has no fill (alpha 0) and shows only the 10% white border on the next
     * line. What shows through comes entirely from the surface underneath.
     */
    override val buttonStandardContainerOutlineBackground: Color = Color(0x00000000)
    override val buttonStandardContainerOutlineBorder: Color = Color(0x1affffff)
    override val buttonStandardContainerTextBackground: Color = Color(0x00000000)
    override val buttonStandardContainerTonalActive: Color = Color(0xff5f2227)
    override val buttonStandardContainerTonalInactive: Color = Color(0x08ffffff)
    /**
     * Content on a branded container is dark 121212, while content on filled, outline and tonal
     * containers is white. Each inactive variant falls back to 5d5d5d.
     */
    override val buttonStandardContentBrandedActive: Color = Color(0xff121212)
    override val buttonStandardContentBrandedInactive: Color = Color(0xff5d5d5d)
    override val buttonStandardContentFilledActive: Color = Color(0xffffffff)
    override val buttonStandardContentFilledInactive: Color = Color(0xff5d5d5d)
    override val buttonStandardContentOutlineActive: Color = Color(0xffffffff)
    override val buttonStandardContentOutlineInactive: Color = Color(0xff5d5d5d)
    /**
     * Text-style buttons take their active content from brandPrimaryDefault cb0d25, not from the
     * moded d34d5f used by the branded container.
     */
    override val buttonStandardContentTextActive: Color = Color(0xffcb0d25)
    override val buttonStandardContentTextInactive: Color = Color(0xff5d5d5d)
    override val buttonStandardContentTonalActive: Color = Color(0xffffffff)
    override val buttonStandardContentTonalInactive: Color = Color(0xff5d5d5d)
    /**
     * Tertiary buttons have no fill at rest or when disabled. Hover adds 5% white and press adds
     * 15%. Over a 121212 surface, 15% white (0x26) gives 18 + 237 × 38 / 255 ≈ 53 per channel,
     * which is 0x35.
     */
    override val buttonTertiaryBackgroundDefault: Color = Color(0x00000000)
    override val buttonTertiaryBackgroundHover: Color = Color(0x0dffffff)
    override val buttonTertiaryBackgroundInactive: Color = Color(0x00000000)
    override val buttonTertiaryBackgroundPressed: Color = Color(0x26ffffff)
    override val buttonTertiaryContentDefault: Color = Color(0xffffffff)
    override val buttonTertiaryContentInactive: Color = Color(0xff5d5d5d)
    override val buttonToggableContainerFilledInactive: Color = Color(0x0dffffff)
    override val buttonToggableContainerFilledSelected: Color = Color(0xffd34d5f)
    override val buttonToggableContainerFilledUnselected: Color = Color(0xff3e1e21)
    override val buttonToggableContainerOutlineBorder: Color = Color(0x1affffff)
    /**
     * The outline toggle turns solid white when selected and stays transparent when unselected. In
     * both states it keeps the 10% white border from the previous line.
     */
    override val buttonToggableContainerOutlineSelected: Color = Color(0xffffffff)
    override val buttonToggableContainerOutlineUnselected: Color = Color(0x00000000)
    override val buttonToggableContainerStandardInactive: Color = Color(0x08ffffff)
    override val buttonToggableContainerStandardSelected: Color = Color(0xffd34d5f)
    override val buttonToggableContainerStandardUnselected: Color = Color(0x00000000)
    override val buttonToggableContainerTonalInactive: Color = Color(0x08ffffff)
    override val buttonToggableContainerTonalSelected: Color = Color(0xffffffff)
    override val buttonToggableContainerTonalUnselected: Color = Color(0xff5f2227)
    override val buttonToggableContentFilledInactive: Color = Color(0xff5d5d5d)
    override val buttonToggableContentFilledSelected: Color = Color(0xff121212)
    override val buttonToggableContentFilledUnselected: Color = Color(0xffffffff)
    override val buttonToggableContentOutlineInactive: Color = Color(0xff5d5d5d)
    override val buttonToggableContentOutlineSelected: Color = Color(0xffffffff)
    override val buttonToggableContentOutlineUnselected: Color = Color(0xffffffff)
    override val buttonToggableContentStandardInactive: Color = Color(0xff5d5d5d)
    override val buttonToggableContentStandardSelected: Color = Color(0xff121212)
    override val buttonToggableContentStandardUnselected: Color = Color(0xffd34d5f)
    override val buttonToggableContentTonalInactive: Color = Color(0xff5d5d5d)
    override val buttonToggableContentTonalSelected: Color = Color(0xff121212)
    override val buttonToggableContentTonalUnselected: Color = Color(0xffffffff)
    /**
     * Each callout is a background/content pair: a dark opaque tint behind a very light text tint.
     * The same pairs appear as tagStatus* and as feedback*ContentSubtle/ContentDark.
     */
    override val calloutDangerBackground: Color = Color(0xff4f2b2b)
    override val calloutDangerContent: Color = Color(0xffffd9d9)
    override val calloutInformationBackground: Color = Color(0xff1f3844)
    override val calloutInformationContent: Color = Color(0xffd9f2ff)
    /**
     * The neutral callout background is 10% white instead of an opaque tint, so its shade changes
     * with the surface underneath, while its content stays opaque d4d4d4.
     */
    override val calloutNeutralBackground: Color = Color(0x1affffff)
    override val calloutNeutralContent: Color = Color(0xffd4d4d4)
    override val calloutPromotionBackground: Color = Color(0xff3f2149)
    override val calloutPromotionContent: Color = Color(0xfffcf2ff)
    override val calloutSuccessBackground: Color = Color(0xff2a4924)
    override val calloutSuccessContent: Color = Color(0xffe1ffdb)
    override val calloutWarningBackground: Color = Color(0xff443e1f)
    override val calloutWarningContent: Color = Color(0xfffff9d9)
    /**
     * The selected selectable chip is nearly solid white (0xf2 = 242 of 255, about 95%) with dark
     * 121212 content. Unselected chips invert this to 5% white with 7e7e7e content.
     */
    override val chipSelectableBackgroundSelectedDefault: Color = Color(0xf2ffffff)
    override val chipSelectableBackgroundSelectedInactive: Color = Color(0x4dffffff)
    override val chipSelectableBackgroundUnselectedDefault: Color = Color(0x0dffffff)
    override val chipSelectableBackgroundUnselectedInactive: Color = Color(0x08ffffff)
    override val chipSelectableContentSelectedDefault: Color = Color(0xff121212)
    override val chipSelectableContentSelectedInactive: Color = Color(0x80ffffff)
    override val chipSelectableContentUnselectedDefault: Color = Color(0xff7e7e7e)
    override val chipSelectableContentUnselectedInactive: Color = Color(0x40ffffff)
    /**
     * The selected toggleable chip reuses the tonal brand pair, 5f2227 for default and 3e1e21 for
     * inactive, with white content. Its unselected states match the selectable chip.
     */
    override val chipToggableBackgroundSelectedDefault: Color = Color(0xff5f2227)
    override val chipToggableBackgroundSelectedInactive: Color = Color(0xff3e1e21)
    override val chipToggableBackgroundUnselectedDefault: Color = Color(0x0dffffff)
    override val chipToggableBackgroundUnselectedInactive: Color = Color(0x08ffffff)
    override val chipToggableContentSelectedDefault: Color = Color(0xffffffff)
    override val chipToggableContentSelectedInactive: Color = Color(0xff5d5d5d)
    override val chipToggableContentUnselectedDefault: Color = Color(0xff7e7e7e)
    override val chipToggableContentUnselectedInactive: Color = Color(0x40ffffff)
    override val colorsOnSurfaceEmphasisBlue: Color = Color(0xffffffff)
    override val colorsOnSurfaceEmphasisCobalt: Color = Color(0xffffffff)
    override val colorsOnSurfaceEmphasisGrass: Color = Color(0xffffffff)
    override val colorsOnSurfaceEmphasisGreen: Color = Color(0xffffffff)
    override val colorsOnSurfaceEmphasisOrange: Color = Color(0xffffffff)
    override val colorsOnSurfaceEmphasisPink: Color = Color(0xffffffff)
    override val colorsOnSurfaceEmphasisPurple: Color = Color(0xffffffff)
    override val colorsOnSurfaceEmphasisRed: Color = Color(0xffffffff)
    override val colorsOnSurfaceEmphasisYellow: Color = Color(0xffffffff)
    /**
     * The muted on-surface hues are the same literals as tagCustomContent*, with Cobalt here
     * matching Indigo there. Editing one set does not change the other.
     */
    override val colorsOnSurfaceMutedBlue: Color = Color(0xff42a4f2)
    override val colorsOnSurfaceMutedCobalt: Color = Color(0xff556ff4)
    override val colorsOnSurfaceMutedGrass: Color = Color(0xff89b82c)
    override val colorsOnSurfaceMutedGreen: Color = Color(0xff43b82c)
    override val colorsOnSurfaceMutedOrange: Color = Color(0xffffa061)
    override val colorsOnSurfaceMutedPink: Color = Color(0xfff45698)
    override val colorsOnSurfaceMutedPurple: Color = Color(0xffb368cc)
    override val colorsOnSurfaceMutedRed: Color = Color(0xffee4747)
    override val colorsOnSurfaceMutedYellow: Color = Color(0xffffe651)
    /**
     * Emphasis surfaces are mid-dark opaque swatches. Grass 628322 and Cobalt 2a44c5 are also
     * copied into the arrival and departure marker and waypoint backgrounds.
     */
    override val colorsSurfaceEmphasisBlue: Color = Color(0xff1f6b9c)
    override val colorsSurfaceEmphasisCobalt: Color = Color(0xff2a44c5)
    override val colorsSurfaceEmphasisGrass: Color = Color(0xff628322)
    override val colorsSurfaceEmphasisGreen: Color = Color(0xff378627)
    override val colorsSurfaceEmphasisOrange: Color = Color(0xffd1661f)
    override val colorsSurfaceEmphasisPink: Color = Color(0xffc42568)
    override val colorsSurfaceEmphasisPurple: Color = Color(0xff83319f)
    override val colorsSurfaceEmphasisRed: Color = Color(0xff9f2b2b)
    override val colorsSurfaceEmphasisYellow: Color = Color(0xffcdac0d)
    /**
     * The muted surfaces match tagCustomBackground* hue for hue, with Cobalt 242a49 there named
     * Indigo. Red, Blue, Green, Purple and Yellow also match the callout and status-tag
     * backgrounds.
     */
    override val colorsSurfaceMutedBlue: Color = Color(0xff1f3844)
    override val colorsSurfaceMutedCobalt: Color = Color(0xff242a49)
    override val colorsSurfaceMutedGrass: Color = Color(0xff38441f)
    override val colorsSurfaceMutedGreen: Color = Color(0xff2a4924)
    override val colorsSurfaceMutedOrange: Color = Color(0xff472e1f)
    override val colorsSurfaceMutedPink: Color = Color(0xff441f2e)
    override val colorsSurfaceMutedPurple: Color = Color(0xff3f2149)
    override val colorsSurfaceMutedRed: Color = Color(0xff4f2b2b)
    override val colorsSurfaceMutedYellow: Color = Color(0xff443e1f)
    /**
     * The black and white content tokens keep their literal meaning in dark mode: 121212 and
     * ffffff. Both share b4b4b4 as their inactive value.
     */
    override val contentBlackDefault: Color = Color(0xff121212)
    override val contentBlackInactive: Color = Color(0xffb4b4b4)
    override val contentPrimaryInverseDefault: Color = Color(0xff121212)
    override val contentPrimaryInverseInactive: Color = Color(0xff5d5d5d)
    /**
     * Regular primary content is white with a 5d5d5d inactive value. Inverse primary content is
     * dark 121212 for use on the light inverse surfaces.
     */
    override val contentPrimaryRegularDefault: Color = Color(0xffffffff)
    override val contentPrimaryRegularInactive: Color = Color(0xff5d5d5d)
    override val contentSecondaryInverseDefault: Color = Color(0xff7e7e7e)
    override val contentSecondaryInverseInactive: Color = Color(0x403d3d3d)
    override val contentSecondaryRegularDefault: Color = Color(0xff7e7e7e)
    /**
     * Secondary inactive content is translucent at alpha 0x40 = 64 of 255, about 25%. The regular
     * variant uses white and the inverse variant uses 3d3d3d.
     */
    override val contentSecondaryRegularInactive: Color = Color(0x40ffffff)
    override val contentWhiteDefault: Color = Color(0xffffffff)
    override val contentWhiteInactive: Color = Color(0xffb4b4b4)
    /**
     * Danger controls use ee4747 for both background and border, and it is the same literal as
     * inputFieldBorderDanger.
     */
    override val controlsActiveBackgroundDanger: Color = Color(0xffee4747)
    override val controlsActiveBackgroundSelected: Color = Color(0xffffffff)
    override val controlsActiveBackgroundUnselected: Color = Color(0x00000000)
    override val controlsActiveBorderDanger: Color = Color(0xffee4747)
    override val controlsActiveBorderSelected: Color = Color(0xffffffff)
    override val controlsActiveBorderUnselected: Color = Color(0x33ffffff)
    /**
     * A selected checkbox draws its dark indicator on the white selected background. A radio
     * indicator is white, the same as that background.
     */
    override val controlsActiveIndicatorCheckbox: Color = Color(0xff121212)
    override val controlsActiveIndicatorRadio: Color = Color(0xffffffff)
    override val controlsInactiveBackgroundSelected: Color = Color(0xff1d1d1d)
    override val controlsInactiveBackgroundUnselected: Color = Color(0x00000000)
    /**
     * Disabled controls use an opaque 1d1d1d border and fill with a 5d5d5d indicator, and an
     * unselected inactive control has no fill.
     */
    override val controlsInactiveBorderDefault: Color = Color(0xff1d1d1d)
    override val controlsInactiveIndicator: Color = Color(0xff5d5d5d)
    override val dropdownItemBackgroundDefault: Color = Color(0x00000000)
    /**
     * Dropdown items have no fill at rest. Hover adds 5% white (0x0d) and press adds 10% (0x1a),
     * and the active item's content takes the brand color.
     */
    override val dropdownItemBackgroundHover: Color = Color(0x0dffffff)
    override val dropdownItemBackgroundPressed: Color = Color(0x1affffff)
    override val dropdownItemContentActive: Color = Color(0xffd34d5f)
    override val dropdownItemContentDefault: Color = Color(0xffffffff)
    override val feedbackDangerContentDark: Color = Color(0xffffd9d9)
    override val feedbackDangerContentMedium: Color = Color(0xffee4747)
    override val feedbackDangerContentSubtle: Color = Color(0xff4f2b2b)
    override val feedbackDangerLinkDefault: Color = Color(0xffffd9d9)
    override val feedbackDangerLinkHover: Color = Color(0xfff35959)
    override val feedbackDangerLinkPressed: Color = Color(0xffd43535)
    /**
     * All six feedback families follow the same reuse rule: Surface default equals Link pressed,
     * and Surface pressed equals Link hover. For danger, d43535 and f35959 each appear twice. A
     * surface palette edit therefore has to be repeated in the link tokens to keep them aligned.
     */
    override val feedbackDangerSurfaceDefault: Color = Color(0xffd43535)
    override val feedbackDangerSurfaceHover: Color = Color(0xffe13e3e)
    override val feedbackDangerSurfacePressed: Color = Color(0xfff35959)
    override val feedbackInformationContentDark: Color = Color(0xffd9f2ff)
    /**
     * For information, the medium content 42a4f2 is also the blue muted on-surface hue and the
     * blue custom-tag content.
     */
    override val feedbackInformationContentMedium: Color = Color(0xff42a4f2)
    override val feedbackInformationContentSubtle: Color = Color(0xff1f3844)
    override val feedbackInformationLinkDefault: Color = Color(0xffd9f2ff)
    override val feedbackInformationLinkHover: Color = Color(0xff52b3f5)
    override val feedbackInformationLinkPressed: Color = Color(0xff2e8ed5)
    override val feedbackInformationSurfaceDefault: Color = Color(0xff2e8ed5)
    override val feedbackInformationSurfaceHover: Color = Color(0xff3799e4)
    override val feedbackInformationSurfacePressed: Color = Color(0xff52b3f5)
    override val feedbackNeutralContentDark: Color = Color(0xffd4d4d4)
    /**
     * The neutral family uses greys: medium content 939393, subtle content 10% white, and surfaces
     * stepping 7e7e7e → 888888 → a9a9a9 for default, hover and pressed.
     */
    override val feedbackNeutralContentMedium: Color = Color(0xff939393)
    override val feedbackNeutralContentSubtle: Color = Color(0x1affffff)
    override val feedbackNeutralLinkDefault: Color = Color(0xffd4d4d4)
    override val feedbackNeutralLinkHover: Color = Color(0xffa9a9a9)
    override val feedbackNeutralLinkPressed: Color = Color(0xff7e7e7e)
    override val feedbackNeutralSurfaceDefault: Color = Color(0xff7e7e7e)
    override val feedbackNeutralSurfaceHover: Color = Color(0xff888888)
    override val feedbackNeutralSurfacePressed: Color = Color(0xffa9a9a9)
    override val feedbackPromotionContentDark: Color = Color(0xfffcf2ff)
    /**
     * Promotion mirrors the other families: medium b368cc is the purple muted hue, and surface
     * hover ab5ec6 sits between default a95ac3 and pressed ca91dd.
     */
    override val feedbackPromotionContentMedium: Color = Color(0xffb368cc)
    override val feedbackPromotionContentSubtle: Color = Color(0xff3f2149)
    override val feedbackPromotionLinkDefault: Color = Color(0xfffcf2ff)
    override val feedbackPromotionLinkHover: Color = Color(0xffca91dd)
    override val feedbackPromotionLinkPressed: Color = Color(0xffa95ac3)
    override val feedbackPromotionSurfaceDefault: Color = Color(0xffa95ac3)
    override val feedbackPromotionSurfaceHover: Color = Color(0xffab5ec6)
    override val feedbackPromotionSurfacePressed: Color = Color(0xffca91dd)
    override val feedbackSuccessContentDark: Color = Color(0xffe1ffdb)
    override val feedbackSuccessContentMedium: Color = Color(0xff43b82c)
    override val feedbackSuccessContentSubtle: Color = Color(0xff2a4924)
    override val feedbackSuccessLinkDefault: Color = Color(0xffe1ffdb)
    override val feedbackSuccessLinkHover: Color = Color(0xff65d04f)
    override val feedbackSuccessLinkPressed: Color = Color(0xff3ba725)
    override val feedbackSuccessSurfaceDefault: Color = Color(0xff3ba725)
    override val feedbackSuccessSurfaceHover: Color = Color(0xff38ad21)
    override val feedbackSuccessSurfacePressed: Color = Color(0xff65d04f)
    override val feedbackWarningContentDark: Color = Color(0xfffff9d9)
    /**
     * In the warning family, medium content ffdd22 equals surface hover and
     * inputFieldBorderWarning, and link default fff9d9 equals the dark warning content.
     */
    override val feedbackWarningContentMedium: Color = Color(0xffffdd22)
    override val feedbackWarningContentSubtle: Color = Color(0xff443e1f)
    override val feedbackWarningLinkDefault: Color = Color(0xfffff9d9)
    override val feedbackWarningLinkHover: Color = Color(0xffffe651)
    override val feedbackWarningLinkPressed: Color = Color(0xffffd400)
    override val feedbackWarningSurfaceDefault: Color = Color(0xffffd400)
    override val feedbackWarningSurfaceHover: Color = Color(0xffffdd22)
    override val feedbackWarningSurfacePressed: Color = Color(0xffffe651)
    /**
     * Icon-button standard containers copy the button standard containers: branded d34d5f, filled
     * 1d1d1d, outline transparent with a 10% white border, and tonal 5f2227.
     */
    override val iconButtonStandardContainerBrandedBranded: Color = Color(0xffd34d5f)
    override val iconButtonStandardContainerBrandedInactive: Color = Color(0x0dffffff)
    override val iconButtonStandardContainerFilledElevation: Color = Color(0xff1d1d1d)
    override val iconButtonStandardContainerFilledInactive: Color = Color(0x0dffffff)
    override val iconButtonStandardContainerOutlineBackground: Color = Color(0x00000000)
    override val iconButtonStandardContainerOutlineBorder: Color = Color(0x1affffff)
    override val iconButtonStandardContainerStandardBackground: Color = Color(0x00000000)
    override val iconButtonStandardContainerTonalBackground: Color = Color(0xff5f2227)
    override val iconButtonStandardContainerTonalInactive: Color = Color(0x08ffffff)
    override val iconButtonStandardContentBrandedActive: Color = Color(0xff121212)
    override val iconButtonStandardContentBrandedInactive: Color = Color(0xff5d5d5d)
    override val iconButtonStandardContentFilledActive: Color = Color(0xffffffff)
    override val iconButtonStandardContentFilledInactive: Color = Color(0xff5d5d5d)
    override val iconButtonStandardContentOutlineActive: Color = Color(0xffffffff)
    override val iconButtonStandardContentOutlineInactive: Color = Color(0xff5d5d5d)
    override val iconButtonStandardContentStandardActive: Color = Color(0xffffffff)
    override val iconButtonStandardContentStandardInactive: Color = Color(0xff5d5d5d)
    override val iconButtonStandardContentTonalActive: Color = Color(0xffffffff)
    override val iconButtonStandardContentTonalInactive: Color = Color(0xff5d5d5d)
    override val iconButtonToggableContainerFilledInactive: Color = Color(0x0dffffff)
    override val iconButtonToggableContainerFilledSelected: Color = Color(0xffd34d5f)
    override val iconButtonToggableContainerFilledUnselected: Color = Color(0xff3e1e21)
    override val iconButtonToggableContainerOutlineBorder: Color = Color(0x1affffff)
    override val iconButtonToggableContainerOutlineSelected: Color = Color(0xffffffff)
    override val iconButtonToggableContainerOutlineUnselected: Color = Color(0x00000000)
    override val iconButtonToggableContainerStandardBackground: Color = Color(0x00000000)
    override val iconButtonToggableContainerTonalInactive: Color = Color(0x08ffffff)
    override val iconButtonToggableContainerTonalSelected: Color = Color(0xffffffff)
    override val iconButtonToggableContainerTonalUnselected: Color = Color(0xff5f2227)
    override val iconButtonToggableContentFilledInactive: Color = Color(0xff5d5d5d)
    override val iconButtonToggableContentFilledSelected: Color = Color(0xff121212)
    override val iconButtonToggableContentFilledUnselected: Color = Color(0xffffffff)
    override val iconButtonToggableContentOutlineInactive: Color = Color(0xff5d5d5d)
    override val iconButtonToggableContentOutlineSelected: Color = Color(0xff121212)
    override val iconButtonToggableContentOutlineUnselected: Color = Color(0xffffffff)
    override val iconButtonToggableContentStandardInactive: Color = Color(0xff5d5d5d)
    /**
     * The standard icon toggle shows brand content when selected and white when unselected. This
     * is not the same as buttonToggableContentStandard, which is dark when selected and brand when
     * unselected.
     */
    override val iconButtonToggableContentStandardSelected: Color = Color(0xffd34d5f)
    override val iconButtonToggableContentStandardUnselected: Color = Color(0xffffffff)
    override val iconButtonToggableContentTonalInactive: Color = Color(0xff5d5d5d)
    override val iconButtonToggableContentTonalSelected: Color = Color(0xff121212)
    override val iconButtonToggableContentTonalUnselected: Color = Color(0xffffffff)
    /**
     * The regular input field is transparent when active, 10% white on hover and 30% white on
     * press, and it uses an opaque 1d1d1d when inactive rather than a translucent fill.
     */
    override val inputFieldBackgroundBrandActive: Color = Color(0x00000000)
    override val inputFieldBackgroundBrandHover: Color = Color(0x1a3d3d3d)
    override val inputFieldBackgroundBrandInactive: Color = Color(0x08ffffff)
    override val inputFieldBackgroundBrandPressed: Color = Color(0x4d3d3d3d)
    override val inputFieldBackgroundRegularActive: Color = Color(0x00000000)
    override val inputFieldBackgroundRegularHover: Color = Color(0x1affffff)
    override val inputFieldBackgroundRegularInactive: Color = Color(0xff1d1d1d)
    override val inputFieldBackgroundRegularPressed: Color = Color(0x4dffffff)
    override val inputFieldBorderActive: Color = Color(0xffd34d5f)
    override val inputFieldBorderBrandDefault: Color = Color(0x333d3d3d)
    override val inputFieldBorderBrandHover: Color = Color(0x663d3d3d)
    override val inputFieldBorderBrandInactive: Color = Color(0x0dffffff)
    override val inputFieldBorderBrandPressed: Color = Color(0x993d3d3d)
    override val inputFieldBorderDanger: Color = Color(0xffee4747)
    /**
     * Regular border opacities are default 20%, hover 40% and pressed 60% white (0x33, 0x66,
     * 0x99), with inactive at 5%. This is the same ladder as the brand border but on white instead
     * of 3d3d3d.
     */
    override val inputFieldBorderRegularDefault: Color = Color(0x33ffffff)
    override val inputFieldBorderRegularHover: Color = Color(0x66ffffff)
    override val inputFieldBorderRegularInactive: Color = Color(0x0dffffff)
    override val inputFieldBorderRegularPressed: Color = Color(0x99ffffff)
    override val inputFieldBorderWarning: Color = Color(0xffffdd22)
    override val inputFieldContentDefault: Color = Color(0xffffffff)
    override val inputFieldContentInactive: Color = Color(0xff5d5d5d)
    override val inputFieldContentOnBrand: Color = Color(0xff121212)
    override val inputFieldPlaceholderBrandDefault: Color = Color(0x803d3d3d)
    /**
     * Regular placeholder steps: default 7e7e7e, hover 888888 and pressed a9a9a9, with inactive at
     * 5d5d5d.
     */
    override val inputFieldPlaceholderRegularDefault: Color = Color(0xff7e7e7e)
    override val inputFieldPlaceholderRegularHover: Color = Color(0xff888888)
    override val inputFieldPlaceholderRegularInactive: Color = Color(0xff5d5d5d)
    override val inputFieldPlaceholderRegularPressed: Color = Color(0xffa9a9a9)
    override val inputLabelActive: Color = Color(0xffd34d5f)
    override val inputLabelDefault: Color = Color(0xffffffff)
    override val inputLabelInactive: Color = Color(0xff5d5d5d)
    override val inputLabelOnBrand: Color = Color(0xff121212)
    /**
     * Every marker content color in this class is opaque white, so each marker background needs
     * enough contrast for it. The arrival, departure and intermediate backgrounds are copied into
     * the waypoint tokens at the end.
     */
    override val markerArrivalBackground: Color = Color(0xff628322)
    override val markerArrivalContent: Color = Color(0xffffffff)
    override val markerDepartureBackground: Color = Color(0xff2a44c5)
    override val markerDepartureContent: Color = Color(0xffffffff)
    override val markerIntermediateBackground: Color = Color(0xff272727)
    override val markerIntermediateContent: Color = Color(0xffffffff)
    override val markerPoiCommercialBackground: Color = Color(0xff2a44c5)
    override val markerPoiCommercialContent: Color = Color(0xffffffff)
    override val markerPoiEducationBackground: Color = Color(0xff1f6b9c)
    override val markerPoiEducationContent: Color = Color(0xffffffff)
    override val markerPoiEntertainmentBackground: Color = Color(0xffa32057)
    override val markerPoiEntertainmentContent: Color = Color(0xffffffff)
    /**
     * The fallback marker background is opaque 3d3d3d, a neutral grey. The official marker uses
     * 535353.
     */
    override val markerPoiFallbackBackground: Color = Color(0xff3d3d3d)
    override val markerPoiFallbackContent: Color = Color(0xffffffff)
    override val markerPoiFoodBackground: Color = Color(0xffd1661f)
    override val markerPoiFoodContent: Color = Color(0xffffffff)
    override val markerPoiGasBackground: Color = Color(0xff842b2b)
    override val markerPoiGasContent: Color = Color(0xffffffff)
    override val markerPoiHomeBackground: Color = Color(0xffa168b5)
    override val markerPoiHomeContent: Color = Color(0xffffffff)
    override val markerPoiMedicalBackground: Color = Color(0xff7e2831)
    override val markerPoiMedicalContent: Color = Color(0xffffffff)
    override val markerPoiOfficialBackground: Color = Color(0xff535353)
    override val markerPoiOfficialContent: Color = Color(0xffffffff)
    override val markerPoiParkingBackground: Color = Color(0xffa27638)
    override val markerPoiParkingContent: Color = Color(0xffffffff)
    override val markerPoiParksBackground: Color = Color(0xff628322)
    override val markerPoiParksContent: Color = Color(0xffffffff)
    override val markerPoiSportBackground: Color = Color(0xffcdac0d)
    override val markerPoiSportContent: Color = Color(0xffffffff)
    override val markerPoiStoresBackground: Color = Color(0xff83319f)
    override val markerPoiStoresContent: Color = Color(0xffffffff)
    override val markerPoiWorkBackground: Color = Color(0xff317125)
    override val markerPoiWorkContent: Color = Color(0xffffffff)
    /**
     * All on-brand content except onBrandAdapted is dark 121212. Adapted content is white,
     * matching its use over the darker adapted brand cb0d25.
     */
    override val onBrandAdapted: Color = Color(0xffffffff)
    override val onBrandContent: Color = Color(0xff121212)
    override val onBrandContrast: Color = Color(0xff121212)
    override val onBrandDefault: Color = Color(0xff121212)
    override val onBrandPlaceholder: Color = Color(0x803d3d3d)
    override val opacitiesB2W1: Color = Color(0x03ffffff)
    override val opacitiesB2W10: Color = Color(0x1affffff)
    override val opacitiesB2W15: Color = Color(0x26ffffff)
    override val opacitiesB2W20: Color = Color(0x33ffffff)
    override val opacitiesB2W25: Color = Color(0x40ffffff)
    override val opacitiesB2W3: Color = Color(0x08ffffff)
    override val opacitiesB2W30: Color = Color(0x4dffffff)
    override val opacitiesB2W35: Color = Color(0x59ffffff)
    override val opacitiesB2W40: Color = Color(0x66ffffff)
    override val opacitiesB2W45: Color = Color(0x73ffffff)
    override val opacitiesB2W5: Color = Color(0x0dffffff)
    override val opacitiesB2W50: Color = Color(0x80ffffff)
    override val opacitiesB2W55: Color = Color(0x8cffffff)
    override val opacitiesB2W60: Color = Color(0x99ffffff)
    override val opacitiesB2W65: Color = Color(0xa6ffffff)
    override val opacitiesB2W70: Color = Color(0xb3ffffff)
    override val opacitiesB2W75: Color = Color(0xbfffffff)
    override val opacitiesB2W80: Color = Color(0xccffffff)
    override val opacitiesB2W85: Color = Color(0xd9ffffff)
    override val opacitiesB2W90: Color = Color(0xe6ffffff)
    override val opacitiesB2W95: Color = Color(0xf2ffffff)
    override val opacitiesBlack1: Color = Color(0x03ffffff)
    /**
     * Black opacities from 10 upward are 3d3d3d with the same alpha rule, so opacitiesBlack50 is
     * 0x80 and opacitiesBlack95 is 242 = 0xf2.
     */
    override val opacitiesBlack10: Color = Color(0x1a3d3d3d)
    override val opacitiesBlack15: Color = Color(0x263d3d3d)
    override val opacitiesBlack20: Color = Color(0x333d3d3d)
    override val opacitiesBlack25: Color = Color(0x403d3d3d)
    override val opacitiesBlack3: Color = Color(0x08ffffff)
    override val opacitiesBlack30: Color = Color(0x4d3d3d3d)
    override val opacitiesBlack35: Color = Color(0x593d3d3d)
    override val opacitiesBlack40: Color = Color(0x663d3d3d)
    override val opacitiesBlack45: Color = Color(0x733d3d3d)
    override val opacitiesBlack5: Color = Color(0x0dffffff)
    override val opacitiesBlack50: Color = Color(0x803d3d3d)
    override val opacitiesBlack55: Color = Color(0x8c3d3d3d)
    override val opacitiesBlack60: Color = Color(0x993d3d3d)
    override val opacitiesBlack65: Color = Color(0xa63d3d3d)
    override val opacitiesBlack70: Color = Color(0xb33d3d3d)
    override val opacitiesBlack75: Color = Color(0xbf3d3d3d)
    override val opacitiesBlack80: Color = Color(0xcc3d3d3d)
    override val opacitiesBlack85: Color = Color(0xd93d3d3d)
    override val opacitiesBlack90: Color = Color(0xe63d3d3d)
    override val opacitiesBlack95: Color = Color(0xf23d3d3d)
    /**
     * The W2B ladder applies every step of the rule to 3d3d3d. The 5% step is 12.75, rounded to 13
     * = 0x0d, and the 3% step is 7.65, rounded to 8 = 0x08.
     */
    override val opacitiesW2B1: Color = Color(0x033d3d3d)
    override val opacitiesW2B10: Color = Color(0x1a3d3d3d)
    override val opacitiesW2B15: Color = Color(0x263d3d3d)
    override val opacitiesW2B20: Color = Color(0x333d3d3d)
    override val opacitiesW2B25: Color = Color(0x403d3d3d)
    override val opacitiesW2B3: Color = Color(0x083d3d3d)
    override val opacitiesW2B30: Color = Color(0x4d3d3d3d)
    override val opacitiesW2B35: Color = Color(0x593d3d3d)
    override val opacitiesW2B40: Color = Color(0x663d3d3d)
    override val opacitiesW2B45: Color = Color(0x733d3d3d)
    override val opacitiesW2B5: Color = Color(0x0d3d3d3d)
    override val opacitiesW2B50: Color = Color(0x803d3d3d)
    override val opacitiesW2B55: Color = Color(0x8c3d3d3d)
    override val opacitiesW2B60: Color = Color(0x993d3d3d)
    override val opacitiesW2B65: Color = Color(0xa63d3d3d)
    override val opacitiesW2B70: Color = Color(0xb33d3d3d)
    override val opacitiesW2B75: Color = Color(0xbf3d3d3d)
    override val opacitiesW2B80: Color = Color(0xcc3d3d3d)
    override val opacitiesW2B85: Color = Color(0xd93d3d3d)
    override val opacitiesW2B90: Color = Color(0xe63d3d3d)
    override val opacitiesW2B95: Color = Color(0xf23d3d3d)
    /**
     * The white opacity ladder runs from 1% (0x03) to 95% (0xf2). Its alphas match the 3d3d3d
     * ladders step for step.
     */
    override val opacitiesWhite1: Color = Color(0x03ffffff)
    override val opacitiesWhite10: Color = Color(0x1affffff)
    override val opacitiesWhite15: Color = Color(0x26ffffff)
    override val opacitiesWhite20: Color = Color(0x33ffffff)
    override val opacitiesWhite25: Color = Color(0x40ffffff)
    override val opacitiesWhite3: Color = Color(0x08ffffff)
    override val opacitiesWhite30: Color = Color(0x4dffffff)
    override val opacitiesWhite35: Color = Color(0x59ffffff)
    override val opacitiesWhite40: Color = Color(0x66ffffff)
    override val opacitiesWhite45: Color = Color(0x73ffffff)
    override val opacitiesWhite5: Color = Color(0x0dffffff)
    override val opacitiesWhite50: Color = Color(0x80ffffff)
    override val opacitiesWhite55: Color = Color(0x8cffffff)
    override val opacitiesWhite60: Color = Color(0x99ffffff)
    override val opacitiesWhite65: Color = Color(0xa6ffffff)
    override val opacitiesWhite70: Color = Color(0xb3ffffff)
    override val opacitiesWhite75: Color = Color(0xbfffffff)
    override val opacitiesWhite80: Color = Color(0xccffffff)
    override val opacitiesWhite85: Color = Color(0xd9ffffff)
    override val opacitiesWhite90: Color = Color(0xe6ffffff)
    override val opacitiesWhite95: Color = Color(0xf2ffffff)
    /**
     * The brand opacity ladder applies the same percentage-to-alpha rule to d34d5f. Step 0 is
     * fully transparent and equals brandBackgroundAdaptedTransparent, and step 50 is 0x80.
     */
    override val opacityBrand0: Color = Color(0x00d34d5f)
    override val opacityBrand10: Color = Color(0x1ad34d5f)
    override val opacityBrand15: Color = Color(0x26d34d5f)
    override val opacityBrand20: Color = Color(0x33d34d5f)
    override val opacityBrand25: Color = Color(0x40d34d5f)
    override val opacityBrand30: Color = Color(0x4dd34d5f)
    override val opacityBrand35: Color = Color(0x59d34d5f)
    override val opacityBrand40: Color = Color(0x66d34d5f)
    override val opacityBrand45: Color = Color(0x73d34d5f)
    override val opacityBrand5: Color = Color(0x0dd34d5f)
    override val opacityBrand50: Color = Color(0x80d34d5f)
    override val opacityBrand55: Color = Color(0x8cd34d5f)
    override val opacityBrand60: Color = Color(0x99d34d5f)
    override val opacityBrand65: Color = Color(0xa6d34d5f)
    override val opacityBrand70: Color = Color(0xb3d34d5f)
    override val opacityBrand75: Color = Color(0xbfd34d5f)
    override val opacityBrand80: Color = Color(0xccd34d5f)
    override val opacityBrand85: Color = Color(0xd9d34d5f)
    override val opacityBrand90: Color = Color(0xe6d34d5f)
    override val opacityBrand95: Color = Color(0xf2d34d5f)
    /**
     * The progress track is 5% white, with the brand d34d5f as its filled indicator.
     */
    override val progressindicatorContainer: Color = Color(0x0dffffff)
    override val progressindicatorIndicator: Color = Color(0xffd34d5f)
    /**
     * The active segment takes the tonal brand 5f2227. Default and inactive segments are
     * transparent, with only the 50% or 10% white border on the next lines telling them apart.
     */
    override val segmentedcontrolBackgroundActive: Color = Color(0xff5f2227)
    override val segmentedcontrolBackgroundDefault: Color = Color(0x00000000)
    override val segmentedcontrolBackgroundInactive: Color = Color(0x00000000)
    override val segmentedcontrolBorderDefault: Color = Color(0x80ffffff)
    override val segmentedcontrolBorderInactive: Color = Color(0x1affffff)
    override val segmentedcontrolContentActive: Color = Color(0xffffffff)
    override val segmentedcontrolContentDefault: Color = Color(0xffffffff)
    override val segmentedcontrolContentInactive: Color = Color(0xff5d5d5d)
    override val selecttileOnSurfaceSelectedPrimaryActive: Color = Color(0xff121212)
    override val selecttileOnSurfaceSelectedPrimaryInactive: Color = Color(0xff5d5d5d)
    override val selecttileOnSurfaceSelectedSecondaryActive: Color = Color(0xff7e7e7e)
    override val selecttileOnSurfaceSelectedSecondaryInactive: Color = Color(0x40ffffff)
    override val selecttileOnSurfaceUnselectedPrimaryActive: Color = Color(0xffffffff)
    override val selecttileOnSurfaceUnselectedPrimaryInactive: Color = Color(0xff5d5d5d)
    override val selecttileOnSurfaceUnselectedSecondaryActive: Color = Color(0xff7e7e7e)
    override val selecttileOnSurfaceUnselectedSecondaryInactive: Color = Color(0x403d3d3d)
    override val selecttileSurfaceSelectedActive: Color = Color(0xffffffff)
    override val selecttileSurfaceSelectedInactive: Color = Color(0xffffffff)
    override val selecttileSurfaceUnselectedActive: Color = Color(0xff323232)
    override val selecttileSurfaceUnselectedInactive: Color = Color(0xff323232)
    /**
     * The constant shadow is 3d3d3d at 5%. The regular shadow has alpha 0, so it draws nothing.
     */
    override val shadowColorConstant: Color = Color(0x0d3d3d3d)
    override val shadowColorRegular: Color = Color(0x00000000)
    /**
     * State-layer tints come in three sets: brand over d34d5f, on-primary over 3d3d3d, and
     * on-tonal over white. Within each trio, the alpha rises as the suffix goes from 10 to 15 to
     * 20.
     */
    override val statelayerBrand10: Color = Color(0x0dd34d5f)
    override val statelayerBrand15: Color = Color(0x1ad34d5f)
    override val statelayerBrand20: Color = Color(0x26d34d5f)
    override val statelayerOnPrimary10: Color = Color(0x263d3d3d)
    override val statelayerOnPrimary15: Color = Color(0x333d3d3d)
    override val statelayerOnPrimary20: Color = Color(0x403d3d3d)
    override val statelayerOnTonal10: Color = Color(0x08ffffff)
    override val statelayerOnTonal15: Color = Color(0x0dffffff)
    override val statelayerOnTonal20: Color = Color(0x1affffff)
    /**
     * The surface border is a 5% white hairline. Its visible shade depends on the surface it
     * borders.
     */
    override val surfaceBorder: Color = Color(0x0dffffff)
    /**
     * Dark elevation steps through the greys 12, 1d, 27, 32, 3d, 48 and 53, about 11 per step. At
     * each level Option1 is the base, Option2 is one step darker and Option3 is one step lighter.
     * Level 2 is 323232 with 272727 and 3d3d3d, and every Minus1 option is 121212.
     */
    override val surfaceElevationBlackLevel0Option1: Color = Color(0xff1d1d1d)
    override val surfaceElevationBlackLevel0Option2: Color = Color(0xff121212)
    override val surfaceElevationBlackLevel0Option3: Color = Color(0xff272727)
    override val surfaceElevationBlackLevel1Option1: Color = Color(0xff272727)
    override val surfaceElevationBlackLevel1Option2: Color = Color(0xff1d1d1d)
    override val surfaceElevationBlackLevel1Option3: Color = Color(0xff323232)
    override val surfaceElevationBlackLevel2Option1: Color = Color(0xff323232)
    override val surfaceElevationBlackLevel2Option2: Color = Color(0xff272727)
    override val surfaceElevationBlackLevel2Option3: Color = Color(0xff3d3d3d)
    override val surfaceElevationBlackLevel3Option1: Color = Color(0xff3d3d3d)
    override val surfaceElevationBlackLevel3Option2: Color = Color(0xff323232)
    override val surfaceElevationBlackLevel3Option3: Color = Color(0xff484848)
    override val surfaceElevationBlackLevel4Option1: Color = Color(0xff484848)
    override val surfaceElevationBlackLevel4Option2: Color = Color(0xff3d3d3d)
    override val surfaceElevationBlackLevel4Option3: Color = Color(0xff535353)
    override val surfaceElevationBlackLevelMinus1Option1: Color = Color(0xff121212)
    override val surfaceElevationBlackLevelMinus1Option2: Color = Color(0xff121212)
    override val surfaceElevationBlackLevelMinus1Option3: Color = Color(0xff121212)
    /**
     * The inverse levels 0 to 4 all use ffffff, f4f4f4 and e9e9e9 for options 1 to 3. Only Minus1
     * goes darker, to f4f4f4, e9e9e9 and dfdfdf.
     */
    override val surfaceElevationInverseLevel0Option1: Color = Color(0xffffffff)
    override val surfaceElevationInverseLevel0Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationInverseLevel0Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationInverseLevel1Option1: Color = Color(0xffffffff)
    override val surfaceElevationInverseLevel1Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationInverseLevel1Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationInverseLevel2Option1: Color = Color(0xffffffff)
    override val surfaceElevationInverseLevel2Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationInverseLevel2Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationInverseLevel3Option1: Color = Color(0xffffffff)
    override val surfaceElevationInverseLevel3Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationInverseLevel3Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationInverseLevel4Option1: Color = Color(0xffffffff)
    override val surfaceElevationInverseLevel4Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationInverseLevel4Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationInverseLevelMinus1Option1: Color = Color(0xfff4f4f4)
    override val surfaceElevationInverseLevelMinus1Option2: Color = Color(0xffe9e9e9)
    override val surfaceElevationInverseLevelMinus1Option3: Color = Color(0xffdfdfdf)
    /**
     * Regular elevation repeats the Black elevation literals level for level and option for
     * option. The two groups are separate copies.
     */
    override val surfaceElevationRegularLevel0Option1: Color = Color(0xff1d1d1d)
    override val surfaceElevationRegularLevel0Option2: Color = Color(0xff121212)
    override val surfaceElevationRegularLevel0Option3: Color = Color(0xff272727)
    override val surfaceElevationRegularLevel1Option1: Color = Color(0xff272727)
    override val surfaceElevationRegularLevel1Option2: Color = Color(0xff1d1d1d)
    override val surfaceElevationRegularLevel1Option3: Color = Color(0xff323232)
    override val surfaceElevationRegularLevel2Option1: Color = Color(0xff323232)
    override val surfaceElevationRegularLevel2Option2: Color = Color(0xff272727)
    override val surfaceElevationRegularLevel2Option3: Color = Color(0xff3d3d3d)
    override val surfaceElevationRegularLevel3Option1: Color = Color(0xff3d3d3d)
    override val surfaceElevationRegularLevel3Option2: Color = Color(0xff323232)
    override val surfaceElevationRegularLevel3Option3: Color = Color(0xff484848)
    override val surfaceElevationRegularLevel4Option1: Color = Color(0xff484848)
    override val surfaceElevationRegularLevel4Option2: Color = Color(0xff3d3d3d)
    override val surfaceElevationRegularLevel4Option3: Color = Color(0xff535353)
    override val surfaceElevationRegularLevelMinus1Option1: Color = Color(0xff121212)
    override val surfaceElevationRegularLevelMinus1Option2: Color = Color(0xff121212)
    override val surfaceElevationRegularLevelMinus1Option3: Color = Color(0xff121212)
    /**
     * White elevation levels 0 to 4 match the inverse levels. Its Minus1 options are the dark
     * greys 1d1d1d, 272727 and 323232, unlike the inverse Minus1 row.
     */
    override val surfaceElevationWhiteLevel0Option1: Color = Color(0xffffffff)
    override val surfaceElevationWhiteLevel0Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationWhiteLevel0Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationWhiteLevel1Option1: Color = Color(0xffffffff)
    override val surfaceElevationWhiteLevel1Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationWhiteLevel1Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationWhiteLevel2Option1: Color = Color(0xffffffff)
    override val surfaceElevationWhiteLevel2Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationWhiteLevel2Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationWhiteLevel3Option1: Color = Color(0xffffffff)
    override val surfaceElevationWhiteLevel3Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationWhiteLevel3Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationWhiteLevel4Option1: Color = Color(0xffffffff)
    override val surfaceElevationWhiteLevel4Option2: Color = Color(0xfff4f4f4)
    override val surfaceElevationWhiteLevel4Option3: Color = Color(0xffe9e9e9)
    override val surfaceElevationWhiteLevelMinus1Option1: Color = Color(0xff1d1d1d)
    override val surfaceElevationWhiteLevelMinus1Option2: Color = Color(0xff272727)
    override val surfaceElevationWhiteLevelMinus1Option3: Color = Color(0xff323232)
    /**
     * Interactive surfaces: default 272727, hover 2d2d2d, pressed 323232 and inactive 292929. The
     * Level1 and unnumbered groups carry the same four literals.
     */
    override val surfaceInteractiveLevel1Default: Color = Color(0xff272727)
    override val surfaceInteractiveLevel1Hover: Color = Color(0xff2d2d2d)
    override val surfaceInteractiveLevel1Inactive: Color = Color(0xff292929)
    override val surfaceInteractiveLevel1Pressed: Color = Color(0xff323232)
    override val surfaceInteractiveLevelDefault: Color = Color(0xff272727)
    override val surfaceInteractiveLevelHover: Color = Color(0xff2d2d2d)
    override val surfaceInteractiveLevelInactive: Color = Color(0xff292929)
    override val surfaceInteractiveLevelPressed: Color = Color(0xff323232)
    override val tagCustomBackgroundBlue: Color = Color(0xff1f3844)
    override val tagCustomBackgroundGrass: Color = Color(0xff38441f)
    override val tagCustomBackgroundGreen: Color = Color(0xff2a4924)
    override val tagCustomBackgroundIndigo: Color = Color(0xff242a49)
    override val tagCustomBackgroundOrange: Color = Color(0xff472e1f)
    override val tagCustomBackgroundPink: Color = Color(0xff441f2e)
    override val tagCustomBackgroundPurple: Color = Color(0xff3f2149)
    override val tagCustomBackgroundRed: Color = Color(0xff4f2b2b)
    override val tagCustomBackgroundYellow: Color = Color(0xff443e1f)
    override val tagCustomContentBlue: Color = Color(0xff42a4f2)
    override val tagCustomContentGrass: Color = Color(0xff89b82c)
    override val tagCustomContentGreen: Color = Color(0xff43b82c)
    override val tagCustomContentIndigo: Color = Color(0xff556ff4)
    override val tagCustomContentOrange: Color = Color(0xffffa061)
    override val tagCustomContentPink: Color = Color(0xfff45698)
    override val tagCustomContentPurple: Color = Color(0xffb368cc)
    override val tagCustomContentRed: Color = Color(0xffee4747)
    override val tagCustomContentYellow: Color = Color(0xffffe651)
    /**
     * Status tags reuse the callout pairs exactly. The neutral background is again 10% white
     * rather than an opaque tint.
     */
    override val tagStatusBackgroundDanger: Color = Color(0xff4f2b2b)
    override val tagStatusBackgroundInformation: Color = Color(0xff1f3844)
    override val tagStatusBackgroundNeutral: Color = Color(0x1affffff)
    override val tagStatusBackgroundPromotion: Color = Color(0xff3f2149)
    override val tagStatusBackgroundSuccess: Color = Color(0xff2a4924)
    override val tagStatusBackgroundWarning: Color = Color(0xff443e1f)
    override val tagStatusContentDanger: Color = Color(0xffffd9d9)
    override val tagStatusContentInformation: Color = Color(0xffd9f2ff)
    override val tagStatusContentNeutral: Color = Color(0xffd4d4d4)
    override val tagStatusContentPromotion: Color = Color(0xfffcf2ff)
    override val tagStatusContentSuccess: Color = Color(0xffe1ffdb)
    override val tagStatusContentWarning: Color = Color(0xfffff9d9)
    /**
     * An active toggle's track is solid 3ba725 with a dark handle and labels. Its default track is
     * 20% white with 60% white labels (0x99), and an inactive toggle uses 20% white for both track
     * and handle.
     */
    override val toggleActiveContainerBackgroundActive: Color = Color(0xff3ba725)
    override val toggleActiveContainerBackgroundDefault: Color = Color(0x33ffffff)
    override val toggleActiveHandleBackgroundDefault: Color = Color(0xff121212)
    override val toggleActiveLabelsActive: Color = Color(0xff121212)
    override val toggleActiveLabelsDefault: Color = Color(0x99ffffff)
    override val toggleInactiveContainerBackground: Color = Color(0x33ffffff)
    override val toggleInactiveHandleBackgroundDefault: Color = Color(0x33ffffff)
    override val toggleInactiveLabels: Color = Color(0xff5d5d5d)
    /**
     * An active touch tile is 95% white with dark content, and a default tile is 5% white with
     * white content. These are the same literals as the selected and unselected selectable chip.
     */
    override val touchtileBackgroundActive: Color = Color(0xf2ffffff)
    override val touchtileBackgroundDefault: Color = Color(0x0dffffff)
    override val touchtileContentActive: Color = Color(0xff121212)
    override val touchtileContentDefault: Color = Color(0xffffffff)
    /**
     * A flat palette of track colors with no shared structure. Several reuse literals from
     * elsewhere, such as Darkred e13e3e, the danger hover, and Darkyellow ffdd22, the warning
     * hover. Transparent has alpha 0.
     */
    override val tracksColorBlack: Color = Color(0xff121212)
    override val tracksColorBlue: Color = Color(0xff283fb5)
    override val tracksColorCyan: Color = Color(0xff1f638d)
    override val tracksColorDarkblue: Color = Color(0xff4a66f0)
    override val tracksColorDarkcyan: Color = Color(0xff3799e4)
    override val tracksColorDarkgray: Color = Color(0xff888888)
    override val tracksColorDarkgreen: Color = Color(0xff38ad21)
    override val tracksColorDarkmagenta: Color = Color(0xffd170a5)
    override val tracksColorDarkred: Color = Color(0xffe13e3e)
    override val tracksColorDarkyellow: Color = Color(0xffffdd22)
    override val tracksColorGray: Color = Color(0xff484848)
    override val tracksColorGreen: Color = Color(0xff347b26)
    override val tracksColorMagenta: Color = Color(0xff8f3b67)
    override val tracksColorRed: Color = Color(0xff912b2b)
    override val tracksColorTransparent: Color = Color(0x00000000)
    override val tracksColorWhite: Color = Color(0xffffffff)
    override val tracksColorYellow: Color = Color(0xffbca01a)
    /**
     * The waypoint colors copy the arrival, departure and intermediate marker colors, with 628322,
     * 2a44c5 and 272727 behind white content. Editing a marker color does not update the matching
     * waypoint.
     */
    override val waypointArrivalBackground: Color = Color(0xff628322)
    override val waypointArrivalContent: Color = Color(0xffffffff)
    override val waypointDepartureBackground: Color = Color(0xff2a44c5)
    override val waypointDepartureContent: Color = Color(0xffffffff)
    override val waypointIntermediateBackground: Color = Color(0xff272727)
    override val waypointIntermediateContent: Color = Color(0xffffffff)
}
