/*
 * Supplies the light-theme color tokens for the GG brand by implementing NitroColors, mapping each
 * semantic slot (component, part and interaction state) to a Compose Color. Values come either
 * from named GGPalette entries or from inline Color(0xAARRGGBB) literals, where the top byte is
 * alpha: 0xFF is opaque and lower bytes give a translucent overlay that tints whatever lies
 * beneath. There are no methods and no mutable state. Every token is a val fixed when the object
 * is built, and code reading through NitroColors normally gets these values via the shared
 * companion instance. Many literals are repeated in several tokens rather than shared, so a retune
 * must be made at each site.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

// Light-theme colors of the GG brand, shared through the companion's instance.
class GGLightNitroColors : NitroColors {
    /**
     * Orange350 is the palette entry this class reuses most for brand emphasis: brand borders,
     * tonal content, selected controls, the input active border and departure markers all point at
     * it. Editing the palette entry shifts all of them at once, while editing this line shifts
     * only this token.
     */
    override val brandPrimaryDefault = GGPalette.Orange350

    override val brandSurfaceDefault = GGPalette.Orange10

    /**
     * Hover and pressed surfaces are opaque literals (alpha byte FF) that step darker from FCEEE3
     * to FADEC9. inputFieldBackgroundBrandHover and inputFieldBackgroundBrandPressed repeat the
     * same two values, so keep both pairs in step when retuning.
     */
    override val brandSurfaceHover = Color(0xFFFCEEE3)

    override val brandSurfacePressed = Color(0xFFFADEC9)

    /**
     * Color(Long) reads the literal as 0xAARRGGBB: alpha 0x08 is 8/255, about 3.1%, over RGB
     * 462D09. This is the same value as opacitiesB2W3 further down.
     */
    override val brandSurfaceInactive = Color(0x08462D09)

    override val brandBorderDefault = GGPalette.Orange350

    /**
     * A58977 is also inputFieldBorderBrandHover, so a hovered brand border looks the same on plain
     * brand borders and on brand input fields.
     */
    override val brandBorderHover = Color(0xFFA58977)

    override val brandBorderPressed = GGPalette.Orange300

    /**
     * Alpha 0x14 is 20/255, about 7.8%, which falls between the 5% and 10% steps of the opacity
     * scales below. Its RGB ends in 1F rather than the 09 of the other 462D tokens, so it equals
     * none of them.
     */
    override val brandBorderInactive = Color(0x14462D1F)

    /**
     * The moded tokens form a shade ramp on one hue: from default CA7622 to hovered B1651C to
     * pressed A25E1C, red and green fall at each step and blue drops once. Inactive F4B37B raises
     * all three channels instead. CA7622 is also the RGB of every opacityBrand step and of
     * dropdownItemContentActive.
     */
    override val brandPrimaryModedDefault = Color(0xFFCA7622)

    override val brandPrimaryModedHovered = Color(0xFFB1651C)

    override val brandPrimaryModedInactive = Color(0xFFF4B37B)

    override val brandPrimaryModedPressed = Color(0xFFA25E1C)

    override val brandPrimaryTonalDefault = GGPalette.Orange350

    override val brandPrimaryTonalInactive = GGPalette.Orange150

    override val brandBackgroundDefault = GGPalette.Orange100

    override val brandBackgroundBranded = GGPalette.Orange400

    override val brandBackgroundWhite = GGPalette.White100

    override val brandBackgroundSecondary = GGPalette.Orange10

    /**
     * Alpha byte 00 makes this fully transparent whatever the F0D2B3 channels hold, so nothing is
     * drawn directly. The RGB only shows up in code that reads channels or blends toward this
     * color.
     */
    override val brandBackgroundAdaptedTransparent = Color(0x00F0D2B3)

    override val brandBackgroundAdaptedOpaque = GGPalette.Orange50

    /**
     * ContrastTransparent and the three ContrastOpacity tokens share RGB FFF7EF and differ only in
     * alpha: 00, then 0D (13/255, about 5.1%), 1A (26/255, about 10.2%) and 26 (38/255, about
     * 14.9%). The names' 5, 10 and 15 round these bytes.
     */
    override val brandBackgroundContrastTransparent = Color(0x00FFF7EF)

    override val brandBackgroundContrastOpaque = GGPalette.White100

    override val brandBackgroundContrastOpacity5 = Color(0x0DFFF7EF)

    override val brandBackgroundContrastOpacity10 = Color(0x1AFFF7EF)

    override val brandBackgroundContrastOpacity15 = Color(0x26FFF7EF)

    override val backgroundInactive = Color(0xFFE5E5E5)

    override val bottomsheetBackground = GGPalette.Grey20

    override val bottomsheetHandle = Color(0xFFD9DCDE)

    override val bottomsheetContent = GGPalette.White100

    /**
     * Enabled primary buttons draw White100 content on Orange400. Disabled ones switch to Grey075
     * on the opaque F7E4D5, a literal repeated by the branded standard button and branded icon
     * button inactive containers.
     */
    override val buttonPrimaryContentDefault = GGPalette.White100

    override val buttonPrimaryContentInactive = GGPalette.Grey075

    override val buttonPrimaryBackgroundDefault = GGPalette.Orange400

    /**
     * Hover and pressed are literals rather than palette entries, so they do not follow changes
     * made to Orange400 in GGPalette.
     */
    override val buttonPrimaryBackgroundHover = Color(0xFFBB7136)

    override val buttonPrimaryBackgroundPressed = Color(0xFF936942)

    override val buttonPrimaryBackgroundInactive = Color(0xFFF7E4D5)

    override val buttonSecondaryContentDefault = GGPalette.Grey1000

    override val buttonSecondaryContentInactive = GGPalette.Grey075

    /**
     * The secondary background is Grey100 at rest, Grey030 when pressed, and Grey020 both on hover
     * and when inactive. Hover and inactive backgrounds therefore match, and only the Grey075
     * inactive content tells them apart.
     */
    override val buttonSecondaryBackgroundDefault = GGPalette.Grey100

    override val buttonSecondaryBackgroundHover = GGPalette.Grey020

    override val buttonSecondaryBackgroundPressed = GGPalette.Grey030

    override val buttonSecondaryBackgroundInactive = GGPalette.Grey020

    override val buttonTertiaryContentDefault = GGPalette.Grey1000

    override val buttonTertiaryContentInactive = GGPalette.Grey075

    /**
     * The tertiary button has no fill at rest or when inactive (alpha 00). Hover adds 0x0A2C0000
     * (10/255, about 3.9%) and pressed adds 0x14462D09 (about 7.8%) over what lies behind.
     */
    override val buttonTertiaryBackgroundDefault = Color(0x00000000)

    override val buttonTertiaryBackgroundHover = Color(0x0A2C0000)

    override val buttonTertiaryBackgroundPressed = Color(0x14462D09)

    override val buttonTertiaryBackgroundInactive = Color(0x00000000)

    override val buttonDangerContentDefault = GGPalette.White100

    override val buttonDangerContentInactive = GGPalette.Grey075

    /**
     * Danger red DB2222 is shared with inputFieldBorderDanger, the active control danger
     * background and border, and assistRequired. Hover C41F1F and pressed A11919 lower all three
     * channels at each step, while the inactive FFE7E7 is an opaque pale tint.
     */
    override val buttonDangerBackgroundDefault = Color(0xFFDB2222)

    override val buttonDangerBackgroundHover = Color(0xFFC41F1F)

    override val buttonDangerBackgroundPressed = Color(0xFFA11919)

    override val buttonDangerBackgroundInactive = Color(0xFFFFE7E7)

    /**
     * Standard buttons come in branded, filled, outline, text and tonal styles, each with content
     * colors per state plus container colors. The branded style repeats the primary button's
     * White100, Grey075, Orange400 and F7E4D5 choices.
     */
    override val buttonStandardContentBrandedActive = GGPalette.White100

    override val buttonStandardContentBrandedInactive = GGPalette.Grey075

    override val buttonStandardContainerBrandedBranded = GGPalette.Orange400

    override val buttonStandardContainerBrandedInactive = Color(0xFFF7E4D5)

    override val buttonStandardContainerBrandedElevation = GGPalette.White100

    override val buttonStandardContentFilledActive = GGPalette.Grey075

    override val buttonStandardContentFilledInactive = GGPalette.Grey1000

    override val buttonStandardContainerFilledElevation = GGPalette.White100

    override val buttonStandardContainerFilledInactive = GGPalette.Grey010

    override val buttonStandardContentOutlineActive = GGPalette.Grey1000

    override val buttonStandardContentOutlineInactive = GGPalette.Grey075

    override val buttonStandardContainerOutlineBackground = GGPalette.Grey010

    /**
     * The outline border 0x14462D09 has alpha of about 7.8%, the same literal as the tertiary
     * pressed background.
     */
    override val buttonStandardContainerOutlineBorder = Color(0x14462D09)

    override val buttonStandardContentTextActive = GGPalette.Grey1000

    override val buttonStandardContentTextInactive = GGPalette.Grey075

    override val buttonStandardContainerTextBackground = GGPalette.Grey010

    override val buttonStandardContentTonalActive = GGPalette.Grey1000

    override val buttonStandardContentTonalInactive = GGPalette.Grey075

    /**
     * The tonal active container 0x0A2C0000 has alpha 10/255, about 3.9%. The same literal appears
     * in tertiary hover, the tonal icon button container, inputFieldBorderRegularInactive and the
     * unselected tonal toggable containers.
     */
    override val buttonStandardContainerTonalActive = Color(0x0A2C0000)

    override val buttonStandardContainerTonalInactive = GGPalette.Grey010

    /**
     * Icon buttons mirror the standard button styles, with a plain standard style in place of the
     * text style.
     */
    override val iconButtonStandardContentBrandedActive = GGPalette.White100

    override val iconButtonStandardContentBrandedInactive = GGPalette.Grey075

    override val iconButtonStandardContainerBrandedBranded = GGPalette.Orange400

    override val iconButtonStandardContainerBrandedInactive = Color(0xFFF7E4D5)

    override val iconButtonStandardContentFilledActive = GGPalette.Grey1000

    override val iconButtonStandardContentFilledInactive = GGPalette.Grey075

    override val iconButtonStandardContainerFilledElevation = GGPalette.White100

    override val iconButtonStandardContainerFilledInactive = GGPalette.White100

    override val iconButtonStandardContentOutlineActive = GGPalette.Grey1000

    override val iconButtonStandardContentOutlineInactive = GGPalette.Grey075

    /**
     * The outline container is transparent, so only the border marks the button edge: 0x33462D09
     * is 51/255, 20%, equal to opacitiesB2W20 and inputFieldBorderRegularPressed.
     */
    override val iconButtonStandardContainerOutlineBackground = Color(0x00000000)

    override val iconButtonStandardContainerOutlineBorder = Color(0x33462D09)

    override val iconButtonStandardContentStandardActive = GGPalette.Grey1000

    override val iconButtonStandardContentStandardInactive = GGPalette.Grey075

    override val iconButtonStandardContainerStandardBackground = Color(0x00000000)

    override val iconButtonStandardContentTonalActive = GGPalette.Grey1000

    override val iconButtonStandardContentTonalInactive = GGPalette.Grey075

    override val iconButtonStandardContainerTonalBackground = Color(0x0A2C0000)

    /**
     * E8E8E8 is an opaque grey used for the tonal icon button inactive container and for the
     * toggable filled and tonal inactive containers. Each token repeats the literal, so editing
     * one does not update the others.
     */
    override val iconButtonStandardContainerTonalInactive = Color(0xFFE8E8E8)

    /**
     * Toggable icon buttons pick content and container by selected, unselected or inactive.
     * Unselected content is Orange350 in every style, and inactive content is always Grey075.
     */
    override val iconButtonToggableContentFilledSelected = GGPalette.Grey960

    override val iconButtonToggableContentFilledUnselected = GGPalette.Orange350

    override val iconButtonToggableContentFilledInactive = GGPalette.Grey075

    override val iconButtonToggableContainerFilledSelected = GGPalette.Grey960

    override val iconButtonToggableContainerFilledUnselected = GGPalette.Grey010

    override val iconButtonToggableContainerFilledInactive = Color(0xFFE8E8E8)

    override val iconButtonToggableContentOutlineSelected = GGPalette.Grey1000

    override val iconButtonToggableContentOutlineUnselected = GGPalette.Orange350

    override val iconButtonToggableContentOutlineInactive = GGPalette.Grey075

    override val iconButtonToggableContainerOutlineSelected = Color(0x00000000)

    override val iconButtonToggableContainerOutlineUnselected = Color(0x00000000)

    /**
     * Outline border alpha 0x4D is 77/255, about 30.2%, matching opacitiesB2W30 and
     * inputFieldBorderRegularDefault. Both outline containers are transparent, so this border is
     * the only visible edge in either selection state.
     */
    override val iconButtonToggableContainerOutlineBorder = Color(0x4D462D09)

    override val iconButtonToggableContentStandardSelected = GGPalette.Grey1000

    override val iconButtonToggableContentStandardUnselected = GGPalette.Orange350

    override val iconButtonToggableContentStandardInactive = GGPalette.Grey075

    override val iconButtonToggableContainerStandardBackground = Color(0x00000000)

    /**
     * In the tonal style, selection swaps the roles: Orange350 moves from unselected content to
     * selected container, and Orange100 becomes the selected content.
     */
    override val iconButtonToggableContentTonalSelected = GGPalette.Orange100

    override val iconButtonToggableContentTonalUnselected = GGPalette.Orange350

    override val iconButtonToggableContentTonalInactive = GGPalette.Grey075

    override val iconButtonToggableContainerTonalSelected = GGPalette.Orange350

    override val iconButtonToggableContainerTonalUnselected = Color(0x0A2C0000)

    override val iconButtonToggableContainerTonalInactive = Color(0xFFE8E8E8)

    /**
     * For the filled, outline and tonal toggable styles, the selected container is Orange350.
     * Unselected containers differ by style: Grey010 for filled, transparent for outline and
     * 0x0A2C0000 for tonal.
     */
    override val buttonToggableContentFilledSelected = GGPalette.Orange100

    override val buttonToggableContentFilledUnselected = GGPalette.Orange350

    override val buttonToggableContentFilledInactive = GGPalette.Grey075

    override val buttonToggableContainerFilledSelected = GGPalette.Orange350

    override val buttonToggableContainerFilledUnselected = GGPalette.Grey010

    override val buttonToggableContainerFilledInactive = Color(0xFFE8E8E8)

    override val buttonToggableContentOutlineSelected = GGPalette.Orange100

    override val buttonToggableContentOutlineUnselected = GGPalette.Orange350

    override val buttonToggableContentOutlineInactive = GGPalette.Grey075

    override val buttonToggableContainerOutlineSelected = GGPalette.Orange350

    override val buttonToggableContainerOutlineUnselected = Color(0x00000000)

    override val buttonToggableContainerOutlineBorder = Color(0x14462D09)

    override val buttonToggableContentStandardSelected = GGPalette.Orange350

    override val buttonToggableContentStandardUnselected = GGPalette.Orange350

    override val buttonToggableContentStandardInactive = GGPalette.Grey075

    /**
     * All three container states resolve to Orange10, and selected and unselected content are both
     * Orange350. In this style, only the inactive state changes what is drawn.
     */
    override val buttonToggableContainerStandardSelected = GGPalette.Orange10

    override val buttonToggableContainerStandardUnselected = GGPalette.Orange10

    override val buttonToggableContainerStandardInactive = GGPalette.Orange10

    override val buttonToggableContentTonalSelected = GGPalette.Black100

    override val buttonToggableContentTonalUnselected = GGPalette.Orange350

    override val buttonToggableContentTonalInactive = GGPalette.Grey075

    override val buttonToggableContainerTonalSelected = GGPalette.Orange350

    override val buttonToggableContainerTonalUnselected = Color(0x0A2C0000)

    override val buttonToggableContainerTonalInactive = GGPalette.Grey010

    /**
     * Selectable and toggable chips differ only in the selected default background: Orange10 for
     * selectable, Orange30040 for toggable. Every other chip token matches pairwise, including the
     * opaque EDD6C0 selected inactive background, which controlsInactiveBackgroundSelected also
     * uses.
     */
    override val chipSelectableContentUnselectedDefault = GGPalette.Black100

    override val chipSelectableContentUnselectedInactive = GGPalette.Grey075

    override val chipSelectableBackgroundUnselectedDefault = GGPalette.Grey100

    override val chipSelectableBackgroundUnselectedInactive = GGPalette.Grey020

    override val chipSelectableContentSelectedDefault = GGPalette.Black100

    override val chipSelectableContentSelectedInactive = GGPalette.Grey075

    override val chipSelectableBackgroundSelectedDefault = GGPalette.Orange10

    override val chipSelectableBackgroundSelectedInactive = Color(0xFFEDD6C0)

    override val chipToggableContentUnselectedDefault = GGPalette.Black100

    override val chipToggableContentUnselectedInactive = GGPalette.Grey075

    override val chipToggableBackgroundUnselectedDefault = GGPalette.Grey100

    override val chipToggableBackgroundUnselectedInactive = GGPalette.Grey020

    override val chipToggableContentSelectedDefault = GGPalette.Black100

    override val chipToggableContentSelectedInactive = GGPalette.Grey075

    override val chipToggableBackgroundSelectedDefault = GGPalette.Orange30040

    override val chipToggableBackgroundSelectedInactive = Color(0xFFEDD6C0)

    /**
     * Regular input backgrounds go from near-white FCFCFC on hover and FAFAFA when pressed to
     * White100 when active. Brand backgrounds reuse the brand surface hover and pressed literals
     * and use Orange30040 when active, the same entry as the selected toggable chip.
     */
    override val inputFieldBackgroundRegularHover = Color(0xFFFCFCFC)

    override val inputFieldBackgroundRegularPressed = Color(0xFFFAFAFA)

    override val inputFieldBackgroundRegularActive = GGPalette.White100

    override val inputFieldBackgroundRegularInactive = GGPalette.Grey020

    override val inputFieldBackgroundBrandHover = Color(0xFFFCEEE3)

    override val inputFieldBackgroundBrandPressed = Color(0xFFFADEC9)

    override val inputFieldBackgroundBrandActive = GGPalette.Orange30040

    override val inputFieldBackgroundBrandInactive = Color(0xFFE6D2BE)

    /**
     * Regular border alphas are 0x14 for hover (about 7.8%), 0x33 for pressed (20%), 0x4D for
     * default (about 30.2%) and 0x0A for inactive (about 3.9%, on RGB 2C0000).
     * inputFieldBorderActive is the opaque Orange350.
     */
    override val inputFieldBorderRegularHover = Color(0x14462D09)

    override val inputFieldBorderRegularPressed = Color(0x33462D09)

    override val inputFieldBorderActive = GGPalette.Orange350

    override val inputFieldBorderRegularDefault = Color(0x4D462D09)

    override val inputFieldBorderRegularInactive = Color(0x0A2C0000)

    override val inputFieldBorderBrandPressed = GGPalette.Orange300

    override val inputFieldBorderBrandHover = Color(0xFFA58977)

    override val inputFieldBorderBrandDefault = GGPalette.Orange350

    /**
     * Alpha 0x1A is 26/255, about 10.2%, over RGB 833318.
     */
    override val inputFieldBorderBrandInactive = Color(0x1A833318)

    /**
     * The danger border reuses the DB2222 danger red, while the warning border reuses Orange350,
     * the same entry as inputFieldBorderBrandDefault.
     */
    override val inputFieldBorderDanger = Color(0xFFDB2222)

    override val inputFieldBorderWarning = GGPalette.Orange350

    override val inputFieldPlaceholderRegularDefault = GGPalette.Grey075

    override val inputFieldPlaceholderRegularHover = GGPalette.Grey075

    override val inputFieldPlaceholderRegularPressed = GGPalette.Grey075

    override val inputFieldPlaceholderRegularInactive = GGPalette.Grey1000

    /**
     * The brand placeholder 0xCC83410A has alpha 204/255, 80%, so the field background partly
     * shows through the placeholder text.
     */
    override val inputFieldPlaceholderBrandDefault = Color(0xCC83410A)

    override val inputFieldContentOnBrand = GGPalette.White100

    override val inputFieldContentDefault = GGPalette.Grey1000

    override val inputFieldContentInactive = GGPalette.Grey075

    override val inputLabelActive = GGPalette.Grey075

    override val inputLabelDefault = GGPalette.Grey1000

    override val inputLabelInactive = GGPalette.Grey100

    override val inputLabelOnBrand = GGPalette.White100

    /**
     * Dropdown item hover and pressed reuse Grey020 and Grey030, the pair the secondary button
     * uses. Active content uses the CA7622 of brandPrimaryModedDefault.
     */
    override val dropdownItemBackgroundDefault = GGPalette.White100

    override val dropdownItemBackgroundHover = GGPalette.Grey020

    override val dropdownItemBackgroundPressed = GGPalette.Grey030

    override val dropdownItemContentDefault = GGPalette.Grey1000

    override val dropdownItemContentActive = Color(0xFFCA7622)

    /**
     * In the active control group, checkbox and radio indicators get separate colors, while
     * background and border each have unselected, selected and danger variants. The inactive group
     * has one indicator and one border color for every case.
     */
    override val controlsActiveIndicatorCheckbox = GGPalette.Grey010

    override val controlsActiveIndicatorRadio = GGPalette.White100

    override val controlsActiveBackgroundUnselected = Color(0xFFB4B4B5)

    override val controlsActiveBackgroundSelected = GGPalette.Orange350

    override val controlsActiveBackgroundDanger = Color(0xFFDB2222)

    override val controlsActiveBorderUnselected = GGPalette.Grey1000

    override val controlsActiveBorderSelected = GGPalette.Orange350

    override val controlsActiveBorderDanger = Color(0xFFDB2222)

    override val controlsInactiveIndicator = GGPalette.Grey075

    override val controlsInactiveBackgroundUnselected = GGPalette.Grey010

    override val controlsInactiveBackgroundSelected = Color(0xFFEDD6C0)

    override val controlsInactiveBorderDefault = GGPalette.Grey075

    override val progressindicatorIndicator = GGPalette.Grey1000

    override val progressindicatorContainer = GGPalette.Grey030

    override val segmentedcontrolBackgroundDefault = GGPalette.Grey020

    override val segmentedcontrolBackgroundInactive = GGPalette.Grey010

    override val segmentedcontrolBackgroundActive = GGPalette.Grey100

    override val segmentedcontrolBorderDefault = GGPalette.Grey1000

    override val segmentedcontrolBorderInactive = GGPalette.Grey075

    /**
     * Every callout kind resolves to the same Grey020 background and Grey960 content, so callout
     * kinds are not told apart by color here. Changing one kind means editing only its own pair.
     */
    override val calloutSuccessBackground = GGPalette.Grey020

    override val calloutSuccessContent = GGPalette.Grey960

    override val calloutInformationBackground = GGPalette.Grey020

    override val calloutInformationContent = GGPalette.Grey960

    override val calloutPromotionBackground = GGPalette.Grey020

    override val calloutPromotionContent = GGPalette.Grey960

    override val calloutDangerBackground = GGPalette.Grey020

    override val calloutDangerContent = GGPalette.Grey960

    override val calloutNeutralBackground = GGPalette.Grey020

    override val calloutNeutralContent = GGPalette.Grey960

    override val calloutWarningBackground = GGPalette.Grey020

    override val calloutWarningContent = GGPalette.Grey960

    /**
     * Each feedback kind uses the same surface trio: transparent default, 0x0D7E7E7E hover
     * (13/255, about 5.1%) and 0x1A7E7E7E pressed (about 10.2%), a grey wash over whatever lies
     * beneath. Only content and link colors differ by kind.
     */
    override val feedbackDangerSurfaceDefault = Color(0x00000000)

    override val feedbackDangerSurfaceHover = Color(0x0D7E7E7E)

    override val feedbackDangerSurfacePressed = Color(0x1A7E7E7E)

    /**
     * Danger and promotion content and links point at Red and Orange palette entries, while
     * information, success, warning and neutral use literals. Only the first two follow palette
     * edits.
     */
    override val feedbackDangerContentSubtle = GGPalette.Red350

    override val feedbackDangerContentMedium = GGPalette.Red400

    override val feedbackDangerContentDark = GGPalette.Red500

    override val feedbackDangerLinkDefault = GGPalette.Red300

    override val feedbackDangerLinkHover = Color(0xFFFFFFFF)

    override val feedbackDangerLinkPressed = Color(0xFFFFFFFF)

    override val feedbackPromotionSurfaceDefault = Color(0x00000000)

    override val feedbackPromotionSurfaceHover = Color(0x0D7E7E7E)

    override val feedbackPromotionSurfacePressed = Color(0x1A7E7E7E)

    override val feedbackPromotionContentSubtle = GGPalette.Orange300

    override val feedbackPromotionContentMedium = GGPalette.Orange400

    override val feedbackPromotionContentDark = GGPalette.Orange500

    override val feedbackPromotionLinkDefault = GGPalette.Orange400

    override val feedbackPromotionLinkHover = GGPalette.Orange300

    override val feedbackPromotionLinkPressed = GGPalette.Orange400

    override val feedbackInformationSurfaceDefault = Color(0x00000000)

    override val feedbackInformationSurfaceHover = Color(0x0D7E7E7E)

    override val feedbackInformationSurfacePressed = Color(0x1A7E7E7E)

    /**
     * Information, success, warning and neutral each set subtle, medium and dark content. Their
     * link default equals medium, and link hover and pressed both equal subtle.
     */
    override val feedbackInformationContentSubtle = Color(0xFF2D5EB2)

    override val feedbackInformationContentMedium = Color(0xFF2765C6)

    override val feedbackInformationContentDark = Color(0xFF0C39A1)

    override val feedbackInformationLinkDefault = Color(0xFF2765C6)

    override val feedbackInformationLinkHover = Color(0xFF2D5EB2)

    override val feedbackInformationLinkPressed = Color(0xFF2D5EB2)

    override val feedbackSuccessSurfaceDefault = Color(0x00000000)

    override val feedbackSuccessSurfaceHover = Color(0x0D7E7E7E)

    override val feedbackSuccessSurfacePressed = Color(0x1A7E7E7E)

    override val feedbackSuccessContentSubtle = Color(0xFF1A8D6A)

    override val feedbackSuccessContentMedium = Color(0xFF07663E)

    override val feedbackSuccessContentDark = Color(0xFF005833)

    override val feedbackSuccessLinkDefault = Color(0xFF07663E)

    override val feedbackSuccessLinkHover = Color(0xFF1A8D6A)

    override val feedbackSuccessLinkPressed = Color(0xFF1A8D6A)

    override val feedbackWarningSurfaceDefault = Color(0x00000000)

    override val feedbackWarningSurfaceHover = Color(0x0D7E7E7E)

    override val feedbackWarningSurfacePressed = Color(0x1A7E7E7E)

    override val feedbackWarningContentSubtle = Color(0xFF707578)

    override val feedbackWarningContentMedium = Color(0xFF495157)

    /**
     * Warning and neutral share the dark content literal 262E32.
     */
    override val feedbackWarningContentDark = Color(0xFF262E32)

    override val feedbackWarningLinkDefault = Color(0xFF495157)

    override val feedbackWarningLinkHover = Color(0xFF707578)

    override val feedbackWarningLinkPressed = Color(0xFF707578)

    override val feedbackNeutralSurfaceDefault = Color(0x00000000)

    override val feedbackNeutralSurfaceHover = Color(0x0D7E7E7E)

    override val feedbackNeutralSurfacePressed = Color(0x1A7E7E7E)

    override val feedbackNeutralContentSubtle = Color(0xFF626B74)

    override val feedbackNeutralContentMedium = Color(0xFF323B43)

    override val feedbackNeutralContentDark = Color(0xFF262E32)

    override val feedbackNeutralLinkDefault = Color(0xFF323B43)

    override val feedbackNeutralLinkHover = Color(0xFF626B74)

    override val feedbackNeutralLinkPressed = Color(0xFF626B74)

    /**
     * Markers pair a background with White100 content, except the intermediate marker, which draws
     * Grey1000 on White100. Arrival uses Grey1000 and departure Orange350.
     */
    override val markerArrivalBackground = GGPalette.Grey1000

    override val markerArrivalContent = GGPalette.White100

    override val markerDepartureBackground = GGPalette.Orange350

    override val markerDepartureContent = GGPalette.White100

    override val markerIntermediateBackground = GGPalette.White100

    override val markerIntermediateContent = GGPalette.Grey1000

    /**
     * Point-of-interest categories map to palette hues, and some share one: Blue500 serves
     * education, official and parking, and Red500 serves gas and medical. Fallback uses Grey789,
     * the same entry as contentSecondaryRegularDefault.
     */
    override val markerPoiCommercialBackground = GGPalette.Purple400

    override val markerPoiCommercialContent = GGPalette.White100

    override val markerPoiEducationBackground = GGPalette.Blue500

    override val markerPoiEducationContent = GGPalette.White100

    override val markerPoiEntertainmentBackground = GGPalette.Pink500

    override val markerPoiEntertainmentContent = GGPalette.White100

    override val markerPoiFallbackBackground = GGPalette.Grey789

    override val markerPoiFallbackContent = GGPalette.White100

    override val markerPoiFoodBackground = GGPalette.Orange400

    override val markerPoiFoodContent = GGPalette.White100

    override val markerPoiGasBackground = GGPalette.Red500

    override val markerPoiGasContent = GGPalette.White100

    override val markerPoiHomeBackground = GGPalette.Cobalt550

    override val markerPoiHomeContent = GGPalette.White100

    override val markerPoiMedicalBackground = GGPalette.Red500

    override val markerPoiMedicalContent = GGPalette.White100

    override val markerPoiOfficialBackground = GGPalette.Blue500

    override val markerPoiOfficialContent = GGPalette.White100

    override val markerPoiParkingBackground = GGPalette.Blue500

    override val markerPoiParkingContent = GGPalette.White100

    override val markerPoiParksBackground = GGPalette.Grass500

    override val markerPoiParksContent = GGPalette.White100

    override val markerPoiSportBackground = GGPalette.Green550

    override val markerPoiSportContent = GGPalette.White100

    override val markerPoiStoresBackground = GGPalette.Purple450

    override val markerPoiStoresContent = GGPalette.White100

    override val markerPoiWorkBackground = GGPalette.Cobalt500

    override val markerPoiWorkContent = GGPalette.White100

    /**
     * Default, content and placeholder all resolve to White100, adapted to Grey100 and contrast to
     * Grey1000.
     */
    override val onBrandDefault = GGPalette.White100

    override val onBrandContent = GGPalette.White100

    override val onBrandPlaceholder = GGPalette.White100

    override val onBrandAdapted = GGPalette.Grey100

    override val onBrandContrast = GGPalette.Grey1000

    override val contentWhiteDefault = GGPalette.White100

    /**
     * A9A9AA is the only literal among the opaque content tokens; the rest come from the White and
     * Grey palette entries.
     */
    override val contentWhiteInactive = Color(0xFFA9A9AA)

    override val contentBlackDefault = GGPalette.Grey1000

    override val contentBlackInactive = GGPalette.Grey900

    override val contentPrimaryRegularDefault = GGPalette.Grey1000

    override val contentPrimaryRegularInactive = GGPalette.Grey880

    override val contentSecondaryRegularDefault = GGPalette.Grey789

    override val contentSecondaryRegularInactive = GGPalette.Grey860

    override val contentPrimaryInverseDefault = GGPalette.White100

    override val contentPrimaryInverseInactive = GGPalette.Grey220

    /**
     * The secondary inverse default is white at alpha 0xB3, 179/255, about 70.2%.
     */
    override val contentSecondaryInverseDefault = Color(0xB3FFFFFF)

    override val contentSecondaryInverseInactive = GGPalette.Grey230

    /**
     * Each hue has an emphasis surface and a muted surface, each paired with an on-surface color.
     * Every pair comes from GGPalette except colorsOnSurfaceMutedBlue, a literal equal to
     * feedbackInformationContentMedium.
     */
    override val colorsSurfaceEmphasisCobalt = GGPalette.Blue020

    override val colorsOnSurfaceEmphasisCobalt = GGPalette.Cobalt550

    override val colorsSurfaceMutedCobalt = GGPalette.Blue050

    override val colorsOnSurfaceMutedCobalt = GGPalette.Cobalt500

    override val colorsSurfaceEmphasisBlue = GGPalette.Blue075

    override val colorsOnSurfaceEmphasisBlue = GGPalette.Blue500

    override val colorsSurfaceMutedBlue = GGPalette.Blue040

    override val colorsOnSurfaceMutedBlue = Color(0xFF2765C6)

    override val colorsSurfaceEmphasisPurple = GGPalette.Purple080

    override val colorsOnSurfaceEmphasisPurple = GGPalette.Purple400

    override val colorsSurfaceMutedPurple = GGPalette.Purple050

    override val colorsOnSurfaceMutedPurple = GGPalette.Purple450

    override val colorsSurfaceEmphasisOrange = GGPalette.Orange200

    override val colorsOnSurfaceEmphasisOrange = GGPalette.Orange400

    override val colorsSurfaceMutedOrange = GGPalette.Orange100

    override val colorsOnSurfaceMutedOrange = GGPalette.Orange500

    override val colorsSurfaceEmphasisYellow = GGPalette.Yellow060

    override val colorsOnSurfaceEmphasisYellow = GGPalette.Yellow400

    override val colorsSurfaceMutedYellow = GGPalette.Yellow040

    override val colorsOnSurfaceMutedYellow = GGPalette.Yellow450

    override val colorsSurfaceEmphasisGrass = GGPalette.Grass060

    override val colorsOnSurfaceEmphasisGrass = GGPalette.Grass500

    override val colorsSurfaceMutedGrass = GGPalette.Grass040

    override val colorsOnSurfaceMutedGrass = GGPalette.Grass550

    override val colorsSurfaceEmphasisGreen = GGPalette.Green055

    override val colorsOnSurfaceEmphasisGreen = GGPalette.Green550

    override val colorsSurfaceMutedGreen = GGPalette.Green040

    override val colorsOnSurfaceMutedGreen = GGPalette.Green600

    override val colorsSurfaceEmphasisRed = GGPalette.Red060

    override val colorsOnSurfaceEmphasisRed = GGPalette.Red500

    override val colorsSurfaceMutedRed = GGPalette.Red040

    override val colorsOnSurfaceMutedRed = GGPalette.Red650

    override val colorsSurfaceEmphasisPink = GGPalette.Pink055

    override val colorsOnSurfaceEmphasisPink = GGPalette.Pink500

    override val colorsSurfaceMutedPink = GGPalette.Pink040

    override val colorsOnSurfaceMutedPink = GGPalette.Pink550

    /**
     * Each opacity scale fixes one RGB, here 462D09, and varies only the alpha byte, which the
     * name's number approximates as a percentage of 255. For example, 10 is 0x1A (26/255, 10.2%),
     * 50 is 0x80 (128/255, 50.2%) and 95 is 0xF2 (242/255, 94.9%). The in-between steps from 1 to
     * 85 are declared after 95, so declaration order is not numeric order.
     */
    override val opacitiesB2W10 = Color(0x1A462D09)

    override val opacitiesB2W20 = Color(0x33462D09)

    override val opacitiesB2W30 = Color(0x4D462D09)

    override val opacitiesB2W40 = Color(0x66462D09)

    override val opacitiesB2W50 = Color(0x80462D09)

    override val opacitiesB2W60 = Color(0x99462D09)

    override val opacitiesB2W70 = Color(0xB3462D09)

    override val opacitiesB2W80 = Color(0xCC462D09)

    override val opacitiesB2W90 = Color(0xE6462D09)

    override val opacitiesB2W95 = Color(0xF2462D09)

    /**
     * The fine steps are 0x03 (3/255, 1.2%), 0x08 (8/255, 3.1%) and 0x0D (13/255, 5.1%).
     * opacitiesB2W3 equals brandSurfaceInactive.
     */
    override val opacitiesB2W1 = Color(0x03462D09)

    override val opacitiesB2W3 = Color(0x08462D09)

    override val opacitiesB2W5 = Color(0x0D462D09)

    override val opacitiesB2W15 = Color(0x26462D09)

    override val opacitiesB2W25 = Color(0x40462D09)

    override val opacitiesB2W35 = Color(0x59462D09)

    override val opacitiesB2W45 = Color(0x73462D09)

    override val opacitiesB2W55 = Color(0x8C462D09)

    override val opacitiesB2W65 = Color(0xA6462D09)

    override val opacitiesB2W75 = Color(0xBF462D09)

    override val opacitiesB2W85 = Color(0xD9462D09)

    /**
     * The Black scale repeats the B2W alpha bytes over RGB 070501 instead of 462D09. The same
     * number gives the same transparency over a darker base.
     */
    override val opacitiesBlack10 = Color(0x1A070501)

    override val opacitiesBlack20 = Color(0x33070501)

    override val opacitiesBlack30 = Color(0x4D070501)

    override val opacitiesBlack40 = Color(0x66070501)

    override val opacitiesBlack50 = Color(0x80070501)

    override val opacitiesBlack60 = Color(0x99070501)

    override val opacitiesBlack70 = Color(0xB3070501)

    override val opacitiesBlack80 = Color(0xCC070501)

    override val opacitiesBlack90 = Color(0xE6070501)

    override val opacitiesBlack95 = Color(0xF2070501)

    override val opacitiesBlack1 = Color(0x03070501)

    override val opacitiesBlack3 = Color(0x08070501)

    override val opacitiesBlack5 = Color(0x0D070501)

    override val opacitiesBlack15 = Color(0x26070501)

    override val opacitiesBlack25 = Color(0x40070501)

    override val opacitiesBlack35 = Color(0x59070501)

    override val opacitiesBlack45 = Color(0x73070501)

    override val opacitiesBlack55 = Color(0x8C070501)

    override val opacitiesBlack65 = Color(0xA6070501)

    override val opacitiesBlack75 = Color(0xBF070501)

    override val opacitiesBlack85 = Color(0xD9070501)

    /**
     * The White scale uses the same alpha bytes over RGB FAFAFB.
     */
    override val opacitiesWhite10 = Color(0x1AFAFAFB)

    override val opacitiesWhite20 = Color(0x33FAFAFB)

    override val opacitiesWhite30 = Color(0x4DFAFAFB)

    override val opacitiesWhite40 = Color(0x66FAFAFB)

    override val opacitiesWhite50 = Color(0x80FAFAFB)

    override val opacitiesWhite60 = Color(0x99FAFAFB)

    override val opacitiesWhite70 = Color(0xB3FAFAFB)

    override val opacitiesWhite80 = Color(0xCCFAFAFB)

    override val opacitiesWhite90 = Color(0xE6FAFAFB)

    override val opacitiesWhite95 = Color(0xF2FAFAFB)

    override val opacitiesWhite1 = Color(0x03FAFAFB)

    override val opacitiesWhite3 = Color(0x08FAFAFB)

    override val opacitiesWhite5 = Color(0x0DFAFAFB)

    override val opacitiesWhite15 = Color(0x26FAFAFB)

    override val opacitiesWhite25 = Color(0x40FAFAFB)

    override val opacitiesWhite35 = Color(0x59FAFAFB)

    override val opacitiesWhite45 = Color(0x73FAFAFB)

    override val opacitiesWhite55 = Color(0x8CFAFAFB)

    override val opacitiesWhite65 = Color(0xA6FAFAFB)

    override val opacitiesWhite75 = Color(0xBFFAFAFB)

    override val opacitiesWhite85 = Color(0xD9FAFAFB)

    /**
     * W2B repeats the White scale value for value, with the same RGB and the same alpha per
     * number, but is declared in ascending order. For example, opacitiesW2B30 and opacitiesWhite30
     * are both 0x4DFAFAFB, and editing one scale does not update the other.
     */
    override val opacitiesW2B1 = Color(0x03FAFAFB)

    override val opacitiesW2B3 = Color(0x08FAFAFB)

    override val opacitiesW2B5 = Color(0x0DFAFAFB)

    override val opacitiesW2B10 = Color(0x1AFAFAFB)

    override val opacitiesW2B15 = Color(0x26FAFAFB)

    override val opacitiesW2B20 = Color(0x33FAFAFB)

    override val opacitiesW2B25 = Color(0x40FAFAFB)

    override val opacitiesW2B30 = Color(0x4DFAFAFB)

    override val opacitiesW2B35 = Color(0x59FAFAFB)

    override val opacitiesW2B40 = Color(0x66FAFAFB)

    override val opacitiesW2B45 = Color(0x73FAFAFB)

    override val opacitiesW2B50 = Color(0x80FAFAFB)

    override val opacitiesW2B55 = Color(0x8CFAFAFB)

    override val opacitiesW2B60 = Color(0x99FAFAFB)

    override val opacitiesW2B65 = Color(0xA6FAFAFB)

    override val opacitiesW2B70 = Color(0xB3FAFAFB)

    override val opacitiesW2B75 = Color(0xBFFAFAFB)

    override val opacitiesW2B80 = Color(0xCCFAFAFB)

    override val opacitiesW2B85 = Color(0xD9FAFAFB)

    override val opacitiesW2B90 = Color(0xE6FAFAFB)

    override val opacitiesW2B95 = Color(0xF2FAFAFB)

    /**
     * Brand opacity steps use RGB CA7622, the color of brandPrimaryModedDefault. They run from
     * alpha 00 (fully transparent) to F2 (about 94.9%) in 5% steps, declared in ascending order.
     */
    override val opacityBrand0 = Color(0x00CA7622)

    override val opacityBrand5 = Color(0x0DCA7622)

    override val opacityBrand10 = Color(0x1ACA7622)

    override val opacityBrand15 = Color(0x26CA7622)

    override val opacityBrand20 = Color(0x33CA7622)

    override val opacityBrand25 = Color(0x40CA7622)

    override val opacityBrand30 = Color(0x4DCA7622)

    override val opacityBrand35 = Color(0x59CA7622)

    override val opacityBrand40 = Color(0x66CA7622)

    override val opacityBrand45 = Color(0x73CA7622)

    override val opacityBrand50 = Color(0x80CA7622)

    override val opacityBrand55 = Color(0x8CCA7622)

    override val opacityBrand60 = Color(0x99CA7622)

    override val opacityBrand65 = Color(0xA6CA7622)

    override val opacityBrand70 = Color(0xB3CA7622)

    override val opacityBrand75 = Color(0xBFCA7622)

    override val opacityBrand80 = Color(0xCCCA7622)

    override val opacityBrand85 = Color(0xD9CA7622)

    override val opacityBrand90 = Color(0xE6CA7622)

    override val opacityBrand95 = Color(0xF2CA7622)

    /**
     * assistRequired reuses the DB2222 danger red shared by danger buttons, input borders and
     * controls.
     */
    override val assistFocus = Color(0xFF0572D7)

    override val assistRequired = Color(0xFFDB2222)

    /**
     * Accessibility focus pairs Orange400 with a White100 surface.
     */
    override val accessibilityFocusOnSurface = GGPalette.Orange400

    override val accessibilityFocusSurface = GGPalette.White100

    /**
     * The only member that is not a Color; it marks this set as light for code that reads
     * NitroColors through the interface.
     */
    override val isLight = true

    /**
     * The companion builds one instance when it is first initialized. Every member is a val with a
     * constant initializer, so the shared instance never changes, and any other instance built
     * with the public constructor holds equal colors.
     */
    companion object {
        val instance = GGLightNitroColors()
    }
}
