/*
 * Defines one contract that gathers every named Color a Compose UI reads, so that a single object
 * can answer for a whole theme. The interface holds no values itself: an implementing class or
 * object supplies a Color for each abstract property, and callers read them as plain getters with
 * no arguments and no required call order. Tokens fall into families by name prefix, from opacity
 * ramps through content, brand, surface and elevation roles to per-component sets such as buttons,
 * chips, inputs, markers, tags, feedback and callouts. The one non-Color member, isLight, travels
 * with the colors so a consumer can branch on it using the same object.
 */
package com.pelverix.nitro.common

import androidx.compose.ui.graphics.Color

/**
 * Every member is abstract with no default getter, so adding a property here stops every
 * implementer from compiling until it supplies a value, and removing one breaks every reader.
 * Members are val, so the interface exposes no way to change a color, though an implementer may
 * still back a val with a getter that computes its Color on each read. There is no method taking a
 * state, hue or index: a caller chooses a variant only by choosing the property.
 */
interface NitroColors {
    /**
     * The only member that is not a Color; nothing in the interface links this flag to any of the
     * colors below, so each implementation sets it on its own.
     */
    val isLight: Boolean

    /**
     * Brand ramp of twenty members with suffixes 0 to 95 in steps of 5; the suffix is only part of
     * the name, and no alpha is derived from it here, so the Color each member holds is whatever
     * the implementation returns.
     */
    val opacityBrand0: Color
    val opacityBrand5: Color
    val opacityBrand10: Color
    val opacityBrand15: Color
    val opacityBrand20: Color
    val opacityBrand25: Color
    val opacityBrand30: Color
    val opacityBrand35: Color
    val opacityBrand40: Color
    val opacityBrand45: Color
    val opacityBrand50: Color
    val opacityBrand55: Color
    val opacityBrand60: Color
    val opacityBrand65: Color
    val opacityBrand70: Color
    val opacityBrand75: Color
    val opacityBrand80: Color
    val opacityBrand85: Color
    val opacityBrand90: Color
    val opacityBrand95: Color

    /**
     * Four ramps share one suffix pattern: B2W, W2B, Black and White each run 1, 3, 5, then 10 to
     * 95 in steps of 5, which gives 21 members per ramp and 84 in all. The brand ramp above starts
     * at 0 and has no 1 or 3, so a mapping keyed by suffix cannot be shared between it and these
     * four.
     */
    val opacitiesB2W1: Color
    val opacitiesB2W3: Color
    val opacitiesB2W5: Color
    val opacitiesB2W10: Color
    val opacitiesB2W15: Color
    val opacitiesB2W20: Color
    val opacitiesB2W25: Color
    val opacitiesB2W30: Color
    val opacitiesB2W35: Color
    val opacitiesB2W40: Color
    val opacitiesB2W45: Color
    val opacitiesB2W50: Color
    val opacitiesB2W55: Color
    val opacitiesB2W60: Color
    val opacitiesB2W65: Color
    val opacitiesB2W70: Color
    val opacitiesB2W75: Color
    val opacitiesB2W80: Color
    val opacitiesB2W85: Color
    val opacitiesB2W90: Color
    val opacitiesB2W95: Color
    /**
     * W2B ramp, matching the B2W suffixes one for one.
     */
    val opacitiesW2B1: Color
    val opacitiesW2B3: Color
    val opacitiesW2B5: Color
    val opacitiesW2B10: Color
    val opacitiesW2B15: Color
    val opacitiesW2B20: Color
    val opacitiesW2B25: Color
    val opacitiesW2B30: Color
    val opacitiesW2B35: Color
    val opacitiesW2B40: Color
    val opacitiesW2B45: Color
    val opacitiesW2B50: Color
    val opacitiesW2B55: Color
    val opacitiesW2B60: Color
    val opacitiesW2B65: Color
    val opacitiesW2B70: Color
    val opacitiesW2B75: Color
    val opacitiesW2B80: Color
    val opacitiesW2B85: Color
    val opacitiesW2B90: Color
    val opacitiesW2B95: Color
    /**
     * Black ramp, same 21 suffixes as the two ramps before it.
     */
    val opacitiesBlack1: Color
    val opacitiesBlack3: Color
    val opacitiesBlack5: Color
    val opacitiesBlack10: Color
    val opacitiesBlack15: Color
    val opacitiesBlack20: Color
    val opacitiesBlack25: Color
    val opacitiesBlack30: Color
    val opacitiesBlack35: Color
    val opacitiesBlack40: Color
    val opacitiesBlack45: Color
    val opacitiesBlack50: Color
    val opacitiesBlack55: Color
    val opacitiesBlack60: Color
    val opacitiesBlack65: Color
    val opacitiesBlack70: Color
    val opacitiesBlack75: Color
    val opacitiesBlack80: Color
    val opacitiesBlack85: Color
    val opacitiesBlack90: Color
    val opacitiesBlack95: Color
    /**
     * White ramp, last of the four; its 95 member closes the opacity tokens.
     */
    val opacitiesWhite1: Color
    val opacitiesWhite3: Color
    val opacitiesWhite5: Color
    val opacitiesWhite10: Color
    val opacitiesWhite15: Color
    val opacitiesWhite20: Color
    val opacitiesWhite25: Color
    val opacitiesWhite30: Color
    val opacitiesWhite35: Color
    val opacitiesWhite40: Color
    val opacitiesWhite45: Color
    val opacitiesWhite50: Color
    val opacitiesWhite55: Color
    val opacitiesWhite60: Color
    val opacitiesWhite65: Color
    val opacitiesWhite70: Color
    val opacitiesWhite75: Color
    val opacitiesWhite80: Color
    val opacitiesWhite85: Color
    val opacitiesWhite90: Color
    val opacitiesWhite95: Color

    /**
     * Content tokens cross three two-way choices, Primary or Secondary, Regular or Inverse, and
     * Default or Inactive, giving 2 × 2 × 2 = 8 members.
     */
    val contentPrimaryRegularDefault: Color
    val contentPrimaryRegularInactive: Color
    val contentPrimaryInverseDefault: Color
    val contentPrimaryInverseInactive: Color
    val contentSecondaryRegularDefault: Color
    val contentSecondaryRegularInactive: Color
    val contentSecondaryInverseDefault: Color
    val contentSecondaryInverseInactive: Color

    /**
     * White and Black content have no Regular or Inverse split, only Default and Inactive, four
     * members in all.
     */
    val contentWhiteDefault: Color
    val contentWhiteInactive: Color
    val contentBlackDefault: Color
    val contentBlackInactive: Color

    /**
     * OnSurface tokens come in Muted and Emphasis sets over nine hues: Pink, Red, Orange, Yellow,
     * Grass, Green, Blue, Cobalt and Purple. The Surface sets that follow list the same nine hues
     * in a different order, so pairing an OnSurface color with its Surface partner must go by hue
     * name, not by position.
     */
    val colorsOnSurfaceMutedPink: Color
    val colorsOnSurfaceMutedRed: Color
    val colorsOnSurfaceMutedOrange: Color
    val colorsOnSurfaceMutedYellow: Color
    val colorsOnSurfaceMutedGrass: Color
    val colorsOnSurfaceMutedGreen: Color
    val colorsOnSurfaceMutedBlue: Color
    val colorsOnSurfaceMutedCobalt: Color
    val colorsOnSurfaceMutedPurple: Color
    val colorsOnSurfaceEmphasisPink: Color
    val colorsOnSurfaceEmphasisRed: Color
    val colorsOnSurfaceEmphasisOrange: Color
    val colorsOnSurfaceEmphasisYellow: Color
    val colorsOnSurfaceEmphasisGrass: Color
    val colorsOnSurfaceEmphasisGreen: Color
    val colorsOnSurfaceEmphasisBlue: Color
    val colorsOnSurfaceEmphasisCobalt: Color
    val colorsOnSurfaceEmphasisPurple: Color
    /**
     * Surface Emphasis and Muted sets, nine hues each, named to pair with the OnSurface sets
     * above; 36 hue members in all across the four sets.
     */
    val colorsSurfaceEmphasisGrass: Color
    val colorsSurfaceEmphasisYellow: Color
    val colorsSurfaceEmphasisRed: Color
    val colorsSurfaceEmphasisPink: Color
    val colorsSurfaceEmphasisOrange: Color
    val colorsSurfaceEmphasisGreen: Color
    val colorsSurfaceEmphasisCobalt: Color
    val colorsSurfaceEmphasisPurple: Color
    val colorsSurfaceEmphasisBlue: Color
    val colorsSurfaceMutedGrass: Color
    val colorsSurfaceMutedYellow: Color
    val colorsSurfaceMutedRed: Color
    val colorsSurfaceMutedPink: Color
    val colorsSurfaceMutedOrange: Color
    val colorsSurfaceMutedGreen: Color
    val colorsSurfaceMutedCobalt: Color
    val colorsSurfaceMutedPurple: Color
    val colorsSurfaceMutedBlue: Color

    /**
     * Marker tokens cover the stop roles Arrival, Departure and Intermediate, each with a Content
     * and a Background color; the waypoint set that follows repeats the same three roles and two
     * slots as separate properties, so an implementation may give the two families equal or
     * different values.
     */
    val markerArrivalContent: Color
    val markerArrivalBackground: Color
    val markerDepartureContent: Color
    val markerDepartureBackground: Color
    val markerIntermediateContent: Color
    val markerIntermediateBackground: Color

    /**
     * Six waypoint members, one per role and slot, mirroring the marker set just above.
     */
    val waypointArrivalContent: Color
    val waypointArrivalBackground: Color
    val waypointDepartureContent: Color
    val waypointDepartureBackground: Color
    val waypointIntermediateContent: Color
    val waypointIntermediateBackground: Color

    /**
     * Fourteen POI categories, each with a Content and a Background pair, 28 members; Fallback is
     * declared like any other category, and nothing here maps a category value to its pair, so a
     * new category needs two new members and every implementer must add both.
     */
    val markerPoiHomeContent: Color
    val markerPoiHomeBackground: Color
    val markerPoiOfficialContent: Color
    val markerPoiOfficialBackground: Color
    val markerPoiWorkContent: Color
    val markerPoiWorkBackground: Color
    val markerPoiCommercialContent: Color
    val markerPoiCommercialBackground: Color
    val markerPoiEducationContent: Color
    val markerPoiEducationBackground: Color
    val markerPoiEntertainmentContent: Color
    val markerPoiEntertainmentBackground: Color
    val markerPoiFallbackContent: Color
    val markerPoiFallbackBackground: Color
    val markerPoiFoodContent: Color
    val markerPoiFoodBackground: Color
    val markerPoiMedicalContent: Color
    val markerPoiMedicalBackground: Color
    val markerPoiParksContent: Color
    val markerPoiParksBackground: Color
    val markerPoiParkingContent: Color
    val markerPoiParkingBackground: Color
    val markerPoiSportContent: Color
    val markerPoiSportBackground: Color
    val markerPoiStoresContent: Color
    val markerPoiStoresBackground: Color
    val markerPoiGasContent: Color
    val markerPoiGasBackground: Color

    /**
     * Brand primary comes in Tonal and Moded variants: Moded has Default, Hovered, Pressed and
     * Inactive, while Tonal has only Default and Inactive, so code that walks states cannot assume
     * every variant offers all four. The plain brandPrimaryDefault has no state siblings at all.
     */
    val brandPrimaryDefault: Color
    val brandPrimaryTonalDefault: Color
    val brandPrimaryModedPressed: Color
    val brandPrimaryModedHovered: Color
    val brandPrimaryModedDefault: Color
    val brandPrimaryTonalInactive: Color
    val brandPrimaryModedInactive: Color
    /**
     * Five on-brand members: Default, Adapted, Content, Placeholder and Contrast.
     */
    val onBrandDefault: Color
    val onBrandAdapted: Color
    val onBrandContent: Color
    val onBrandPlaceholder: Color
    val onBrandContrast: Color
    /**
     * Brand backgrounds; the Contrast group alone carries Opaque, Opacity5, Opacity10, Opacity15
     * and Transparent forms, and Adapted has only Transparent and Opaque.
     */
    val brandBackgroundDefault: Color
    val brandBackgroundSecondary: Color
    val brandBackgroundAdaptedTransparent: Color
    val brandBackgroundAdaptedOpaque: Color
    val brandBackgroundBranded: Color
    val brandBackgroundContrastOpaque: Color
    val brandBackgroundContrastOpacity5: Color
    val brandBackgroundContrastOpacity10: Color
    val brandBackgroundContrastOpacity15: Color
    val brandBackgroundContrastTransparent: Color
    val brandBackgroundWhite: Color

    /**
     * Focus and assist colors, then brand surface and border, each of the latter in Default,
     * Hover, Pressed and Inactive; note Hover here against Hovered in the Moded brand set, so
     * anything building names from parts must keep each spelling as it stands.
     */
    val accessibilityFocusSurface: Color
    val accessibilityFocusOnSurface: Color
    val assistFocus: Color
    val assistRequired: Color
    val brandSurfaceDefault: Color
    val brandSurfaceHover: Color
    val brandSurfaceInactive: Color
    val brandSurfacePressed: Color
    val brandBorderDefault: Color
    val brandBorderPressed: Color
    val brandBorderHover: Color
    val brandBorderInactive: Color
    /**
     * Two shadow members, Regular and Constant, declared side by side with no shared base.
     */
    val shadowColorRegular: Color
    val shadowColorConstant: Color

    /**
     * State layer tokens: three bases, Brand, OnPrimary and OnTonal, each at suffixes 10, 15 and
     * 20, giving 3 × 3 = 9 members.
     */
    val statelayerBrand10: Color
    val statelayerBrand15: Color
    val statelayerBrand20: Color
    val statelayerOnPrimary10: Color
    val statelayerOnPrimary15: Color
    val statelayerOnPrimary20: Color
    val statelayerOnTonal10: Color
    val statelayerOnTonal15: Color
    val statelayerOnTonal20: Color

    /**
     * Interactive surfaces come at an unnumbered level and at Level1, each with Default, Hover,
     * Pressed and Inactive, eight members.
     */
    val surfaceInteractiveLevelDefault: Color
    val surfaceInteractiveLevelHover: Color
    val surfaceInteractiveLevelPressed: Color
    val surfaceInteractiveLevelInactive: Color
    val surfaceInteractiveLevel1Default: Color
    val surfaceInteractiveLevel1Hover: Color
    val surfaceInteractiveLevel1Pressed: Color
    val surfaceInteractiveLevel1Inactive: Color
    /**
     * A single border color for surfaces with no state variants.
     */
    val surfaceBorder: Color
    /**
     * Toggle tokens split on an Active or Inactive prefix; the Active side holds container
     * background in Active and Default, handle in Default and labels in Active and Default, while
     * the Inactive side has one member each for container, handle and labels.
     */
    val toggleActiveContainerBackgroundActive: Color
    val toggleActiveContainerBackgroundDefault: Color
    val toggleActiveHandleBackgroundDefault: Color

    val toggleInactiveHandleBackgroundDefault: Color
    val toggleActiveLabelsActive: Color
    val toggleInactiveContainerBackground: Color
    val toggleActiveLabelsDefault: Color
    val toggleInactiveLabels: Color
    /**
     * Chip tokens: Selectable and Toggable kinds, each with Background and Content, each over
     * Selected or Unselected and Default or Inactive, so 2 × 2 × 2 × 2 = 16 members.
     */
    val chipSelectableBackgroundSelectedDefault: Color
    val chipSelectableBackgroundSelectedInactive: Color
    val chipSelectableBackgroundUnselectedInactive: Color
    val chipSelectableBackgroundUnselectedDefault: Color
    val chipSelectableContentSelectedDefault: Color
    val chipSelectableContentSelectedInactive: Color
    val chipSelectableContentUnselectedInactive: Color
    val chipSelectableContentUnselectedDefault: Color
    val chipToggableBackgroundSelectedDefault: Color
    val chipToggableBackgroundSelectedInactive: Color
    val chipToggableBackgroundUnselectedInactive: Color
    val chipToggableBackgroundUnselectedDefault: Color
    val chipToggableContentSelectedDefault: Color
    val chipToggableContentSelectedInactive: Color
    val chipToggableContentUnselectedInactive: Color
    val chipToggableContentUnselectedDefault: Color
    /**
     * Elevation tokens are indexed in the name by palette (Regular, White, Inverse, Black), level
     * (Minus1 and 0 to 4) and Option 1 to 3, a full grid of 4 × 6 × 3 = 72. This first block gives
     * five per level: Regular Option1 and Option2, White Option2, Inverse Option3 and Black
     * Option3, 25 members for levels 0 to 4.
     */
    val surfaceElevationRegularLevel0Option1: Color
    val surfaceElevationRegularLevel0Option2: Color
    val surfaceElevationWhiteLevel0Option2: Color
    val surfaceElevationInverseLevel0Option3: Color
    val surfaceElevationBlackLevel0Option3: Color
    val surfaceElevationRegularLevel1Option1: Color
    val surfaceElevationRegularLevel1Option2: Color
    val surfaceElevationWhiteLevel1Option2: Color
    val surfaceElevationInverseLevel1Option3: Color
    val surfaceElevationBlackLevel1Option3: Color
    val surfaceElevationRegularLevel2Option1: Color
    val surfaceElevationRegularLevel2Option2: Color
    val surfaceElevationWhiteLevel2Option2: Color
    val surfaceElevationInverseLevel2Option3: Color
    val surfaceElevationBlackLevel2Option3: Color
    val surfaceElevationRegularLevel3Option1: Color
    val surfaceElevationRegularLevel3Option2: Color
    val surfaceElevationWhiteLevel3Option2: Color
    val surfaceElevationInverseLevel3Option3: Color
    val surfaceElevationBlackLevel3Option3: Color
    val surfaceElevationRegularLevel4Option1: Color
    val surfaceElevationRegularLevel4Option2: Color
    val surfaceElevationWhiteLevel4Option2: Color
    val surfaceElevationInverseLevel4Option3: Color
    val surfaceElevationBlackLevel4Option3: Color

    /**
     * Four more per level fill the grid: Regular and White at Option3, Inverse and Black at
     * Option2, 20 members.
     */
    val surfaceElevationRegularLevel0Option3: Color
    val surfaceElevationWhiteLevel0Option3: Color
    val surfaceElevationInverseLevel0Option2: Color
    val surfaceElevationBlackLevel0Option2: Color
    val surfaceElevationRegularLevel1Option3: Color
    val surfaceElevationWhiteLevel1Option3: Color
    val surfaceElevationInverseLevel1Option2: Color
    val surfaceElevationBlackLevel1Option2: Color
    val surfaceElevationRegularLevel2Option3: Color
    val surfaceElevationWhiteLevel2Option3: Color
    val surfaceElevationInverseLevel2Option2: Color
    val surfaceElevationBlackLevel2Option2: Color
    val surfaceElevationRegularLevel3Option3: Color
    val surfaceElevationWhiteLevel3Option3: Color
    val surfaceElevationInverseLevel3Option2: Color
    val surfaceElevationBlackLevel3Option2: Color
    val surfaceElevationRegularLevel4Option3: Color
    val surfaceElevationWhiteLevel4Option3: Color
    val surfaceElevationInverseLevel4Option2: Color
    val surfaceElevationBlackLevel4Option2: Color

    /**
     * White, Inverse and Black at Option1, three per level, 15 members; with the two blocks above
     * every palette now has all three options at levels 0 to 4, 4 × 3 × 5 = 60.
     */
    val surfaceElevationWhiteLevel0Option1: Color
    val surfaceElevationInverseLevel0Option1: Color
    val surfaceElevationBlackLevel0Option1: Color
    val surfaceElevationWhiteLevel1Option1: Color
    val surfaceElevationInverseLevel1Option1: Color
    val surfaceElevationBlackLevel1Option1: Color
    val surfaceElevationWhiteLevel2Option1: Color
    val surfaceElevationInverseLevel2Option1: Color
    val surfaceElevationBlackLevel2Option1: Color
    val surfaceElevationWhiteLevel3Option1: Color
    val surfaceElevationInverseLevel3Option1: Color
    val surfaceElevationBlackLevel3Option1: Color
    val surfaceElevationWhiteLevel4Option1: Color
    val surfaceElevationInverseLevel4Option1: Color
    val surfaceElevationBlackLevel4Option1: Color

    /**
     * Level Minus1 is declared all at once, 4 palettes × 3 options = 12 members, bringing the
     * elevation grid to 72 with one member per palette, level and option.
     */
    val surfaceElevationRegularLevelMinus1Option1: Color
    val surfaceElevationRegularLevelMinus1Option2: Color
    val surfaceElevationRegularLevelMinus1Option3: Color
    val surfaceElevationWhiteLevelMinus1Option1: Color
    val surfaceElevationWhiteLevelMinus1Option2: Color
    val surfaceElevationWhiteLevelMinus1Option3: Color
    val surfaceElevationInverseLevelMinus1Option1: Color
    val surfaceElevationInverseLevelMinus1Option2: Color
    val surfaceElevationInverseLevelMinus1Option3: Color
    val surfaceElevationBlackLevelMinus1Option1: Color
    val surfaceElevationBlackLevelMinus1Option2: Color
    val surfaceElevationBlackLevelMinus1Option3: Color

    /**
     * Select tile surfaces cross Selected or Unselected with Active or Inactive, four members;
     * OnSurface adds Primary or Secondary on top, eight more, so 12 in all. States here are Active
     * and Inactive, not Default and Inactive as in most other families.
     */
    val selecttileSurfaceSelectedActive: Color
    val selecttileSurfaceSelectedInactive: Color
    val selecttileSurfaceUnselectedInactive: Color
    val selecttileSurfaceUnselectedActive: Color
    val selecttileOnSurfaceSelectedPrimaryActive: Color
    val selecttileOnSurfaceUnselectedPrimaryActive: Color
    val selecttileOnSurfaceUnselectedPrimaryInactive: Color
    val selecttileOnSurfaceSelectedPrimaryInactive: Color
    val selecttileOnSurfaceSelectedSecondaryInactive: Color
    val selecttileOnSurfaceSelectedSecondaryActive: Color
    val selecttileOnSurfaceUnselectedSecondaryInactive: Color
    val selecttileOnSurfaceUnselectedSecondaryActive: Color
    /**
     * Control tokens read as Active or Inactive, then part, then state, but do not form a full
     * grid: the active indicator is split into Checkbox and Radio while the inactive side has a
     * single Indicator, and the inactive border has only Default.
     */
    val controlsActiveBorderSelected: Color
    val controlsInactiveBorderDefault: Color
    val controlsActiveBackgroundSelected: Color
    val controlsInactiveBackgroundSelected: Color
    val controlsActiveIndicatorCheckbox: Color
    val controlsActiveIndicatorRadio: Color
    val controlsActiveBorderUnselected: Color
    val controlsActiveBackgroundUnselected: Color
    val controlsInactiveBackgroundUnselected: Color
    val controlsInactiveIndicator: Color
    /**
     * Danger exists only on the Active side, for border and background.
     */
    val controlsActiveBorderDanger: Color
    val controlsActiveBackgroundDanger: Color
    /**
     * Segmented control: border in Default and Inactive; background and content each in Default,
     * Inactive and Active, eight members.
     */
    val segmentedcontrolBorderDefault: Color


    val segmentedcontrolBorderInactive: Color

    val segmentedcontrolBackgroundDefault: Color
    val segmentedcontrolBackgroundInactive: Color
    val segmentedcontrolBackgroundActive: Color
    val segmentedcontrolContentDefault: Color
    val segmentedcontrolContentInactive: Color
    val segmentedcontrolContentActive: Color

    /**
     * Input tokens cover field placeholder, content, background and border plus label, split into
     * Brand and Regular where both exist; Warning, Danger and Active borders take neither prefix.
     * Regular background has Hover, Pressed, Inactive and Active but no Default, while Brand
     * background has Active, Hover, Pressed and Inactive.
     */
    val inputFieldPlaceholderBrandDefault: Color
    val inputFieldContentOnBrand: Color
    val inputFieldContentDefault: Color
    val inputFieldBackgroundBrandActive: Color
    val inputFieldBackgroundBrandHover: Color
    val inputFieldBackgroundBrandPressed: Color
    val inputFieldBorderBrandDefault: Color
    val inputFieldBorderBrandHover: Color
    val inputFieldBorderWarning: Color
    val inputFieldBorderDanger: Color
    /**
     * Labels come in OnBrand, Default, Inactive and Active, with no Brand or Regular split.
     */
    val inputLabelOnBrand: Color
    val inputLabelDefault: Color
    val inputLabelInactive: Color
    val inputLabelActive: Color
    val inputFieldContentInactive: Color
    val inputFieldBackgroundBrandInactive: Color
    val inputFieldBorderBrandPressed: Color
    val inputFieldBorderBrandInactive: Color
    /**
     * Regular borders in Default, Hover, Pressed and Inactive, matching the four Regular
     * placeholder members that follow.
     */
    val inputFieldBorderRegularDefault: Color
    val inputFieldBorderRegularHover: Color
    val inputFieldBorderRegularPressed: Color
    val inputFieldBorderRegularInactive: Color
    val inputFieldBorderActive: Color
    val inputFieldPlaceholderRegularDefault: Color
    val inputFieldPlaceholderRegularHover: Color
    val inputFieldPlaceholderRegularPressed: Color
    val inputFieldPlaceholderRegularInactive: Color
    val inputFieldBackgroundRegularHover: Color
    val inputFieldBackgroundRegularPressed: Color
    val inputFieldBackgroundRegularInactive: Color
    val inputFieldBackgroundRegularActive: Color

    /**
     * A component-free inactive background, declared alone before the button groups.
     */
    val backgroundInactive: Color
    /**
     * Danger, Primary, Secondary and Tertiary buttons each have Background in Default, Hover,
     * Pressed and Inactive and Content in Default and Inactive, six members per kind and 24 in
     * all.
     */
    val buttonDangerBackgroundDefault: Color
    val buttonDangerBackgroundHover: Color
    val buttonDangerBackgroundPressed: Color
    val buttonDangerBackgroundInactive: Color
    val buttonDangerContentDefault: Color
    val buttonDangerContentInactive: Color
    val buttonPrimaryBackgroundDefault: Color
    val buttonPrimaryBackgroundHover: Color
    val buttonPrimaryBackgroundPressed: Color
    val buttonPrimaryBackgroundInactive: Color
    val buttonPrimaryContentDefault: Color
    val buttonPrimaryContentInactive: Color
    val buttonSecondaryBackgroundDefault: Color
    val buttonSecondaryBackgroundHover: Color
    val buttonSecondaryBackgroundPressed: Color
    val buttonSecondaryBackgroundInactive: Color
    val buttonSecondaryContentDefault: Color
    val buttonSecondaryContentInactive: Color
    val buttonTertiaryBackgroundDefault: Color
    val buttonTertiaryBackgroundHover: Color
    val buttonTertiaryBackgroundPressed: Color
    val buttonTertiaryBackgroundInactive: Color
    val buttonTertiaryContentDefault: Color
    val buttonTertiaryContentInactive: Color
    /**
     * Toggable buttons come in Standard, Tonal, Outline and Filled; each has Content and Container
     * in Inactive, Selected and Unselected, except the Outline container, which has Border in
     * place of Inactive, so 4 × 6 = 24 members.
     */
    val buttonToggableContentStandardInactive: Color
    val buttonToggableContentStandardSelected: Color
    val buttonToggableContentStandardUnselected: Color
    val buttonToggableContainerStandardInactive: Color
    val buttonToggableContainerStandardSelected: Color
    val buttonToggableContainerStandardUnselected: Color
    val buttonToggableContentTonalInactive: Color
    val buttonToggableContentTonalSelected: Color
    val buttonToggableContentTonalUnselected: Color
    val buttonToggableContainerTonalInactive: Color
    val buttonToggableContainerTonalSelected: Color
    val buttonToggableContainerTonalUnselected: Color
    val buttonToggableContentOutlineInactive: Color
    val buttonToggableContentOutlineSelected: Color
    val buttonToggableContentOutlineUnselected: Color
    val buttonToggableContainerOutlineBorder: Color
    val buttonToggableContainerOutlineSelected: Color
    val buttonToggableContainerOutlineUnselected: Color
    val buttonToggableContentFilledInactive: Color
    val buttonToggableContentFilledSelected: Color
    val buttonToggableContentFilledUnselected: Color
    val buttonToggableContainerFilledInactive: Color
    val buttonToggableContainerFilledSelected: Color
    val buttonToggableContainerFilledUnselected: Color
    /**
     * Standard buttons have Branded, Tonal, Outline, Filled and Text kinds with content in Active
     * and Inactive, but container members differ by kind: Branded has Branded, Inactive and
     * Elevation, Filled has Inactive and Elevation, Outline has Background and Border, Text has
     * Background, and Tonal has Active and Inactive.
     */
    val buttonStandardContentBrandedInactive: Color
    val buttonStandardContentBrandedActive: Color
    val buttonStandardContainerBrandedBranded: Color
    val buttonStandardContainerBrandedInactive: Color
    val buttonStandardContentTonalInactive: Color
    val buttonStandardContentTonalActive: Color
    val buttonStandardContainerTonalInactive: Color
    val buttonStandardContainerTonalActive: Color
    val buttonStandardContentOutlineInactive: Color
    val buttonStandardContainerOutlineBackground: Color
    val buttonStandardContainerOutlineBorder: Color
    val buttonStandardContentFilledInactive: Color
    val buttonStandardContainerFilledInactive: Color
    val buttonStandardContentTextInactive: Color
    val buttonStandardContainerTextBackground: Color
    val buttonStandardContentTextActive: Color
    val buttonStandardContentOutlineActive: Color
    val buttonStandardContentFilledActive: Color
    val buttonStandardContainerBrandedElevation: Color
    val buttonStandardContainerFilledElevation: Color
    /**
     * Icon buttons repeat the standard pattern with Branded, Tonal, Outline, Filled and a Standard
     * kind in place of Text; container members again vary by kind, and Tonal uses Background and
     * Inactive rather than Active and Inactive.
     */
    val iconButtonStandardContentBrandedInactive: Color
    val iconButtonStandardContentBrandedActive: Color
    val iconButtonStandardContainerBrandedBranded: Color
    val iconButtonStandardContainerBrandedInactive: Color
    val iconButtonStandardContentTonalInactive: Color
    val iconButtonStandardContentTonalActive: Color
    val iconButtonStandardContainerTonalBackground: Color
    val iconButtonStandardContainerTonalInactive: Color
    val iconButtonStandardContentOutlineInactive: Color
    val iconButtonStandardContentStandardActive: Color
    val iconButtonStandardContentStandardInactive: Color
    val iconButtonStandardContainerStandardBackground: Color
    val iconButtonStandardContentFilledInactive: Color
    val iconButtonStandardContentFilledActive: Color
    val iconButtonStandardContainerFilledInactive: Color
    val iconButtonStandardContainerFilledElevation: Color
    val iconButtonStandardContainerOutlineBackground: Color
    val iconButtonStandardContainerOutlineBorder: Color
    val iconButtonStandardContentOutlineActive: Color
    /**
     * Dropdown items: background in Default, Hover and Pressed, content in Default and Active.
     */
    val dropdownItemBackgroundDefault: Color
    val dropdownItemContentDefault: Color
    val dropdownItemContentActive: Color
    val dropdownItemBackgroundHover: Color
    val dropdownItemBackgroundPressed: Color
    /**
     * Toggable icon buttons in Tonal, Standard, Outline and Filled; Standard has a single
     * container Background instead of Selected and Unselected containers, and Outline swaps
     * Inactive for Border as in the toggable buttons above.
     */
    val iconButtonToggableContentTonalInactive: Color
    val iconButtonToggableContentTonalSelected: Color
    val iconButtonToggableContentTonalUnselected: Color
    val iconButtonToggableContainerTonalInactive: Color
    val iconButtonToggableContainerTonalSelected: Color
    val iconButtonToggableContainerTonalUnselected: Color
    val iconButtonToggableContainerStandardBackground: Color
    val iconButtonToggableContentStandardInactive: Color
    val iconButtonToggableContentStandardSelected: Color
    val iconButtonToggableContentStandardUnselected: Color
    val iconButtonToggableContentOutlineInactive: Color
    val iconButtonToggableContentOutlineSelected: Color
    val iconButtonToggableContentOutlineUnselected: Color
    val iconButtonToggableContainerOutlineBorder: Color
    val iconButtonToggableContainerOutlineSelected: Color
    val iconButtonToggableContainerOutlineUnselected: Color
    val iconButtonToggableContentFilledInactive: Color
    val iconButtonToggableContentFilledSelected: Color
    val iconButtonToggableContentFilledUnselected: Color
    val iconButtonToggableContainerFilledInactive: Color
    val iconButtonToggableContainerFilledSelected: Color
    val iconButtonToggableContainerFilledUnselected: Color
    /**
     * Seventeen track colors in one flat list, including Transparent, Black, White, Gray and six
     * Dark variants; the interface offers no lookup by number or name, so a caller reaches each
     * one only through its property.
     */
    val tracksColorTransparent: Color
    val tracksColorRed: Color
    val tracksColorCyan: Color
    val tracksColorWhite: Color
    val tracksColorBlue: Color
    val tracksColorYellow: Color
    val tracksColorBlack: Color
    val tracksColorMagenta: Color
    val tracksColorDarkred: Color
    val tracksColorDarkgreen: Color
    val tracksColorDarkgray: Color
    val tracksColorDarkmagenta: Color
    val tracksColorGray: Color
    val tracksColorDarkblue: Color
    val tracksColorDarkyellow: Color
    val tracksColorDarkcyan: Color
    val tracksColorGreen: Color
    /**
     * Bottom sheet handle, content and background, with no state variants.
     */
    val bottomsheetHandle: Color
    val bottomsheetContent: Color
    val bottomsheetBackground: Color
    /**
     * Custom tags pair Content and Background over nine hues, 18 members; this hue set has Indigo
     * where the surface sets have Cobalt, so a hue name valid in one family may have no member in
     * the other.
     */
    val tagCustomContentRed: Color
    val tagCustomBackgroundRed: Color
    val tagCustomContentPink: Color
    val tagCustomBackgroundPink: Color
    val tagCustomContentOrange: Color
    val tagCustomBackgroundOrange: Color
    val tagCustomContentYellow: Color
    val tagCustomBackgroundYellow: Color
    val tagCustomContentGreen: Color
    val tagCustomBackgroundGreen: Color
    val tagCustomContentGrass: Color
    val tagCustomBackgroundGrass: Color
    val tagCustomContentBlue: Color
    val tagCustomBackgroundBlue: Color
    val tagCustomContentIndigo: Color
    val tagCustomBackgroundIndigo: Color
    val tagCustomContentPurple: Color
    val tagCustomBackgroundPurple: Color
    /**
     * Status tags use six statuses, Danger, Information, Neutral, Success, Promotion and Warning,
     * each with Content and Background, 12 members.
     */
    val tagStatusContentDanger: Color

    val tagStatusContentInformation: Color
    val tagStatusContentNeutral: Color
    val tagStatusContentSuccess: Color
    val tagStatusContentPromotion: Color
    val tagStatusContentWarning: Color
    val tagStatusBackgroundDanger: Color
    val tagStatusBackgroundInformation: Color
    val tagStatusBackgroundNeutral: Color
    val tagStatusBackgroundSuccess: Color
    val tagStatusBackgroundPromotion: Color
    val tagStatusBackgroundWarning: Color
    /**
     * Feedback tokens cover the same six statuses; each has Link and Surface in Default, Hover and
     * Pressed plus Content in Subtle, Medium and Dark, nine per status and 54 in all. Members are
     * not kept together by status, so find them by name rather than by position.
     */
    val feedbackNeutralLinkDefault: Color
    val feedbackNeutralLinkHover: Color
    val feedbackNeutralLinkPressed: Color

    val feedbackNeutralSurfaceDefault: Color
    val feedbackNeutralSurfaceHover: Color
    val feedbackNeutralSurfacePressed: Color
    val feedbackInformationLinkDefault: Color
    val feedbackInformationLinkHover: Color
    val feedbackInformationLinkPressed: Color
    val feedbackInformationSurfaceDefault: Color
    val feedbackInformationSurfaceHover: Color
    val feedbackInformationSurfacePressed: Color
    val feedbackSuccessLinkDefault: Color
    val feedbackSuccessLinkHover: Color
    val feedbackSuccessLinkPressed: Color
    val feedbackSuccessSurfaceDefault: Color
    val feedbackSuccessSurfaceHover: Color
    val feedbackSuccessSurfacePressed: Color
    val feedbackPromotionLinkDefault: Color
    val feedbackPromotionLinkHover: Color
    val feedbackPromotionLinkPressed: Color
    val feedbackPromotionSurfaceDefault: Color
    val feedbackPromotionSurfaceHover: Color
    val feedbackPromotionSurfacePressed: Color
    val feedbackWarningContentSubtle: Color
    val feedbackWarningContentDark: Color
    val feedbackWarningLinkDefault: Color
    val feedbackWarningLinkHover: Color
    val feedbackWarningLinkPressed: Color
    val feedbackWarningSurfaceDefault: Color
    val feedbackWarningSurfaceHover: Color
    val feedbackWarningSurfacePressed: Color
    val feedbackDangerLinkDefault: Color
    val feedbackDangerLinkHover: Color
    val feedbackDangerLinkPressed: Color
    val feedbackDangerSurfaceDefault: Color
    val feedbackDangerSurfaceHover: Color
    val feedbackDangerSurfacePressed: Color
    /**
     * Content members for most statuses are gathered here instead of beside each status's Link and
     * Surface members; only Warning has Subtle and Dark declared earlier, with its Medium here.
     */
    val feedbackWarningContentMedium: Color
    val feedbackDangerContentSubtle: Color
    val feedbackDangerContentMedium: Color
    val feedbackDangerContentDark: Color
    val feedbackPromotionContentSubtle: Color
    val feedbackPromotionContentMedium: Color
    val feedbackPromotionContentDark: Color
    val feedbackSuccessContentSubtle: Color
    val feedbackSuccessContentMedium: Color
    val feedbackSuccessContentDark: Color
    val feedbackInformationContentSubtle: Color
    val feedbackInformationContentMedium: Color
    val feedbackInformationContentDark: Color
    val feedbackNeutralContentSubtle: Color
    val feedbackNeutralContentMedium: Color
    val feedbackNeutralContentDark: Color
    /**
     * Callouts use the same six statuses with one Background and one Content each, 12 members.
     */
    val calloutNeutralBackground: Color
    val calloutNeutralContent: Color
    val calloutInformationBackground: Color
    val calloutInformationContent: Color
    val calloutSuccessBackground: Color
    val calloutSuccessContent: Color
    val calloutPromotionBackground: Color
    val calloutPromotionContent: Color
    val calloutWarningBackground: Color
    val calloutWarningContent: Color
    val calloutDangerBackground: Color
    val calloutDangerContent: Color
    /**
     * Progress indicator container and indicator, with no state variants.
     */
    val progressindicatorContainer: Color
    val progressindicatorIndicator: Color
    /**
     * Touch tile background and content in Default and Active, the last four members of the
     * interface.
     */
    val touchtileBackgroundDefault: Color
    val touchtileBackgroundActive: Color
    val touchtileContentDefault: Color
    val touchtileContentActive: Color
}
