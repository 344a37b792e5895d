/*
 * Stores one immutable Long per colour role for icon buttons, input fields, input labels, map
 * markers, on-brand content and opacity steps, and hands each one out through a NitroColors
 * override. Every field is private, so callers reach a colour only through its interface getter.
 * Each getter returns its field unchanged, with no mixing, clamping or checking, so any derivation
 * happens where the fields are assigned. All fields are read-only vals, so the object has no
 * mutable state and repeated or concurrent reads give the same value. The only ordering rule is
 * that every field is set during construction, before any getter can run.
 */
package com.pelverix.nitro.gg

import androidx.compose.runtime.internal.StabilityInferred
import com.pelverix.nitro.common.NitroColors

// This file holds one part of the GGLightNitroColors class. It declares the colour
// fields for icon buttons, input fields, labels and map markers, and exposes each one
// through an override. The following members are declared in other parts and are used here:
//   private val onBrandAdapted: Long
//   private val onBrandContrast: Long
//   private val onBrandDefault: Long
//   private val onBrandPlaceholder: Long
//   private val opacitiesB2W1: Long
//   private val opacitiesB2W10: Long
//   private val opacitiesB2W15: Long
//   private val opacitiesB2W20: Long
//   private val opacitiesB2W25: Long
//   private val opacitiesB2W3: Long
//   private val opacitiesB2W30: Long
//   private val opacitiesB2W35: Long
//   private val opacitiesB2W40: Long
//   private val opacitiesB2W45: Long
//   private val opacitiesB2W5: Long
//   private val opacitiesB2W50: Long
//   private val opacitiesB2W55: Long
//   private val opacitiesB2W60: Long
//   private val opacitiesB2W65: Long
//   private val opacitiesB2W70: Long
//   private val opacitiesB2W75: Long
//   private val opacitiesB2W80: Long
//   private val opacitiesB2W85: Long
//   private val opacitiesB2W90: Long
//   private val opacitiesB2W95: Long
//   private val opacitiesBlack1: Long
//   private val opacitiesBlack10: Long
//   private val opacitiesBlack15: Long
//   private val opacitiesBlack20: Long
//   private val opacitiesBlack25: Long
@StabilityInferred(parameters = 1)
class GGLightNitroColors : NitroColors {
	/**
	 * Colours for the standard (non-toggling) icon button, split into container values and content
	 * values. Content comes as Active and Inactive pairs per style (Branded, Filled, Outline,
	 * Standard, Tonal). Among the container values only Tonal has an Inactive entry. Each val is
	 * assigned once and never reassigned, which keeps the getters free of side effects.
	 */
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
	 * Colours for the "Toggable" icon button. Most styles split into Inactive, Selected and
	 * Unselected states. Outline has a Border value plus Selected and Unselected, and Standard has
	 * only a Background value for its container. Content values cover all four styles in all three
	 * states, so a caller picks one getter by style and state and never combines fields.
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
	 * Input field backgrounds come in Brand and Regular groups, each with Active, Hover, Inactive
	 * and Pressed states. There is no Default state here, unlike the border and placeholder groups
	 * below, so a resting field needs a choice among these four.
	 */
	private val inputFieldBackgroundBrandActive: Long
	private val inputFieldBackgroundBrandHover: Long
	private val inputFieldBackgroundBrandInactive: Long
	private val inputFieldBackgroundBrandPressed: Long
	private val inputFieldBackgroundRegularActive: Long
	private val inputFieldBackgroundRegularHover: Long
	private val inputFieldBackgroundRegularInactive: Long
	private val inputFieldBackgroundRegularPressed: Long
	/**
	 * Border colours: a lone Active value, the Brand and Regular groups with Default, Hover,
	 * Inactive and Pressed, and separate Danger and Warning values that stand outside the state
	 * groups.
	 */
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
	 * Text colours for field content and placeholders. Content has Default, Inactive and OnBrand.
	 * The placeholder set is uneven: Brand has only Default, while Regular has Default, Hover,
	 * Inactive and Pressed.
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
	 * Label colours, in the same Active, Default, Inactive and OnBrand split used by the field
	 * content values.
	 */
	private val inputLabelActive: Long
	private val inputLabelDefault: Long
	private val inputLabelInactive: Long
	private val inputLabelOnBrand: Long
	/**
	 * Map marker colours always come in Background and Content pairs, one pair per marker kind.
	 * Route markers for Arrival, Departure and Intermediate come first.
	 */
	private val markerArrivalBackground: Long
	private val markerArrivalContent: Long
	private val markerDepartureBackground: Long
	private val markerDepartureContent: Long
	private val markerIntermediateBackground: Long
	private val markerIntermediateContent: Long
	/**
	 * Point-of-interest markers, one Background and Content pair per category, kept in
	 * alphabetical order. The Fallback pair is a separate category with its own fields, not a
	 * computed default, so a category without its own pair must pick these fields on the caller's
	 * side.
	 */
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
	 * Content colour for use on brand surfaces. It sits beside the other on-brand getters at the
	 * end of the class, which read fields that are not declared in this listing.
	 */
	private val onBrandContent: Long
	/**
	 * Each override returns its private val of the same name. The _0d7_KjU suffix is part of the
	 * name that NitroColors declares, so it must stay identical on every getter; renaming either
	 * the getter or its interface member breaks the override. Adding a colour takes both a new
	 * field and a matching override.
	 */
	override fun getIconButtonStandardContainerOutlineBorder_0d7_KjU(): Long = iconButtonStandardContainerOutlineBorder
	override fun getIconButtonStandardContainerStandardBackground_0d7_KjU(): Long = iconButtonStandardContainerStandardBackground
	override fun getIconButtonStandardContainerTonalBackground_0d7_KjU(): Long = iconButtonStandardContainerTonalBackground
	override fun getIconButtonStandardContainerTonalInactive_0d7_KjU(): Long = iconButtonStandardContainerTonalInactive
	override fun getIconButtonStandardContentBrandedActive_0d7_KjU(): Long = iconButtonStandardContentBrandedActive
	override fun getIconButtonStandardContentBrandedInactive_0d7_KjU(): Long = iconButtonStandardContentBrandedInactive
	override fun getIconButtonStandardContentFilledActive_0d7_KjU(): Long = iconButtonStandardContentFilledActive
	override fun getIconButtonStandardContentFilledInactive_0d7_KjU(): Long = iconButtonStandardContentFilledInactive
	override fun getIconButtonStandardContentOutlineActive_0d7_KjU(): Long = iconButtonStandardContentOutlineActive
	override fun getIconButtonStandardContentOutlineInactive_0d7_KjU(): Long = iconButtonStandardContentOutlineInactive
	override fun getIconButtonStandardContentStandardActive_0d7_KjU(): Long = iconButtonStandardContentStandardActive
	override fun getIconButtonStandardContentStandardInactive_0d7_KjU(): Long = iconButtonStandardContentStandardInactive
	override fun getIconButtonStandardContentTonalActive_0d7_KjU(): Long = iconButtonStandardContentTonalActive
	override fun getIconButtonStandardContentTonalInactive_0d7_KjU(): Long = iconButtonStandardContentTonalInactive
	/**
	 * Toggable getters follow the same container-then-content order as their fields, so a missing
	 * state or style shows up as a gap in the run.
	 */
	override fun getIconButtonToggableContainerFilledInactive_0d7_KjU(): Long = iconButtonToggableContainerFilledInactive
	override fun getIconButtonToggableContainerFilledSelected_0d7_KjU(): Long = iconButtonToggableContainerFilledSelected
	override fun getIconButtonToggableContainerFilledUnselected_0d7_KjU(): Long = iconButtonToggableContainerFilledUnselected
	override fun getIconButtonToggableContainerOutlineBorder_0d7_KjU(): Long = iconButtonToggableContainerOutlineBorder
	override fun getIconButtonToggableContainerOutlineSelected_0d7_KjU(): Long = iconButtonToggableContainerOutlineSelected
	override fun getIconButtonToggableContainerOutlineUnselected_0d7_KjU(): Long = iconButtonToggableContainerOutlineUnselected
	override fun getIconButtonToggableContainerStandardBackground_0d7_KjU(): Long = iconButtonToggableContainerStandardBackground
	override fun getIconButtonToggableContainerTonalInactive_0d7_KjU(): Long = iconButtonToggableContainerTonalInactive
	override fun getIconButtonToggableContainerTonalSelected_0d7_KjU(): Long = iconButtonToggableContainerTonalSelected
	override fun getIconButtonToggableContainerTonalUnselected_0d7_KjU(): Long = iconButtonToggableContainerTonalUnselected
	override fun getIconButtonToggableContentFilledInactive_0d7_KjU(): Long = iconButtonToggableContentFilledInactive
	override fun getIconButtonToggableContentFilledSelected_0d7_KjU(): Long = iconButtonToggableContentFilledSelected
	override fun getIconButtonToggableContentFilledUnselected_0d7_KjU(): Long = iconButtonToggableContentFilledUnselected
	override fun getIconButtonToggableContentOutlineInactive_0d7_KjU(): Long = iconButtonToggableContentOutlineInactive
	override fun getIconButtonToggableContentOutlineSelected_0d7_KjU(): Long = iconButtonToggableContentOutlineSelected
	override fun getIconButtonToggableContentOutlineUnselected_0d7_KjU(): Long = iconButtonToggableContentOutlineUnselected
	override fun getIconButtonToggableContentStandardInactive_0d7_KjU(): Long = iconButtonToggableContentStandardInactive
	override fun getIconButtonToggableContentStandardSelected_0d7_KjU(): Long = iconButtonToggableContentStandardSelected
	override fun getIconButtonToggableContentStandardUnselected_0d7_KjU(): Long = iconButtonToggableContentStandardUnselected
	override fun getIconButtonToggableContentTonalInactive_0d7_KjU(): Long = iconButtonToggableContentTonalInactive
	override fun getIconButtonToggableContentTonalSelected_0d7_KjU(): Long = iconButtonToggableContentTonalSelected
	override fun getIconButtonToggableContentTonalUnselected_0d7_KjU(): Long = iconButtonToggableContentTonalUnselected
	/**
	 * Input field getters are plain field reads. A state the field list lacks, such as a Regular
	 * background Default, has no getter here either.
	 */
	override fun getInputFieldBackgroundBrandActive_0d7_KjU(): Long = inputFieldBackgroundBrandActive
	override fun getInputFieldBackgroundBrandHover_0d7_KjU(): Long = inputFieldBackgroundBrandHover
	override fun getInputFieldBackgroundBrandInactive_0d7_KjU(): Long = inputFieldBackgroundBrandInactive
	override fun getInputFieldBackgroundBrandPressed_0d7_KjU(): Long = inputFieldBackgroundBrandPressed
	override fun getInputFieldBackgroundRegularActive_0d7_KjU(): Long = inputFieldBackgroundRegularActive
	override fun getInputFieldBackgroundRegularHover_0d7_KjU(): Long = inputFieldBackgroundRegularHover
	override fun getInputFieldBackgroundRegularInactive_0d7_KjU(): Long = inputFieldBackgroundRegularInactive
	override fun getInputFieldBackgroundRegularPressed_0d7_KjU(): Long = inputFieldBackgroundRegularPressed
	override fun getInputFieldBorderActive_0d7_KjU(): Long = inputFieldBorderActive
	override fun getInputFieldBorderBrandDefault_0d7_KjU(): Long = inputFieldBorderBrandDefault
	override fun getInputFieldBorderBrandHover_0d7_KjU(): Long = inputFieldBorderBrandHover
	override fun getInputFieldBorderBrandInactive_0d7_KjU(): Long = inputFieldBorderBrandInactive
	override fun getInputFieldBorderBrandPressed_0d7_KjU(): Long = inputFieldBorderBrandPressed
	override fun getInputFieldBorderDanger_0d7_KjU(): Long = inputFieldBorderDanger
	override fun getInputFieldBorderRegularDefault_0d7_KjU(): Long = inputFieldBorderRegularDefault
	override fun getInputFieldBorderRegularHover_0d7_KjU(): Long = inputFieldBorderRegularHover
	override fun getInputFieldBorderRegularInactive_0d7_KjU(): Long = inputFieldBorderRegularInactive
	override fun getInputFieldBorderRegularPressed_0d7_KjU(): Long = inputFieldBorderRegularPressed
	override fun getInputFieldBorderWarning_0d7_KjU(): Long = inputFieldBorderWarning
	override fun getInputFieldContentDefault_0d7_KjU(): Long = inputFieldContentDefault
	override fun getInputFieldContentInactive_0d7_KjU(): Long = inputFieldContentInactive
	override fun getInputFieldContentOnBrand_0d7_KjU(): Long = inputFieldContentOnBrand
	override fun getInputFieldPlaceholderBrandDefault_0d7_KjU(): Long = inputFieldPlaceholderBrandDefault
	override fun getInputFieldPlaceholderRegularDefault_0d7_KjU(): Long = inputFieldPlaceholderRegularDefault
	override fun getInputFieldPlaceholderRegularHover_0d7_KjU(): Long = inputFieldPlaceholderRegularHover
	override fun getInputFieldPlaceholderRegularInactive_0d7_KjU(): Long = inputFieldPlaceholderRegularInactive
	override fun getInputFieldPlaceholderRegularPressed_0d7_KjU(): Long = inputFieldPlaceholderRegularPressed
	override fun getInputLabelActive_0d7_KjU(): Long = inputLabelActive
	override fun getInputLabelDefault_0d7_KjU(): Long = inputLabelDefault
	override fun getInputLabelInactive_0d7_KjU(): Long = inputLabelInactive
	override fun getInputLabelOnBrand_0d7_KjU(): Long = inputLabelOnBrand
	/**
	 * Marker getters return Background and Content values separately. A marker needs both, read
	 * from the same kind, so that it pairs matching colours.
	 */
	override fun getMarkerArrivalBackground_0d7_KjU(): Long = markerArrivalBackground
	override fun getMarkerArrivalContent_0d7_KjU(): Long = markerArrivalContent
	override fun getMarkerDepartureBackground_0d7_KjU(): Long = markerDepartureBackground
	override fun getMarkerDepartureContent_0d7_KjU(): Long = markerDepartureContent
	override fun getMarkerIntermediateBackground_0d7_KjU(): Long = markerIntermediateBackground
	override fun getMarkerIntermediateContent_0d7_KjU(): Long = markerIntermediateContent
	override fun getMarkerPoiCommercialBackground_0d7_KjU(): Long = markerPoiCommercialBackground
	override fun getMarkerPoiCommercialContent_0d7_KjU(): Long = markerPoiCommercialContent
	override fun getMarkerPoiEducationBackground_0d7_KjU(): Long = markerPoiEducationBackground
	override fun getMarkerPoiEducationContent_0d7_KjU(): Long = markerPoiEducationContent
	override fun getMarkerPoiEntertainmentBackground_0d7_KjU(): Long = markerPoiEntertainmentBackground
	override fun getMarkerPoiEntertainmentContent_0d7_KjU(): Long = markerPoiEntertainmentContent
	override fun getMarkerPoiFallbackBackground_0d7_KjU(): Long = markerPoiFallbackBackground
	override fun getMarkerPoiFallbackContent_0d7_KjU(): Long = markerPoiFallbackContent
	override fun getMarkerPoiFoodBackground_0d7_KjU(): Long = markerPoiFoodBackground
	override fun getMarkerPoiFoodContent_0d7_KjU(): Long = markerPoiFoodContent
	override fun getMarkerPoiGasBackground_0d7_KjU(): Long = markerPoiGasBackground
	override fun getMarkerPoiGasContent_0d7_KjU(): Long = markerPoiGasContent
	override fun getMarkerPoiHomeBackground_0d7_KjU(): Long = markerPoiHomeBackground
	override fun getMarkerPoiHomeContent_0d7_KjU(): Long = markerPoiHomeContent
	override fun getMarkerPoiMedicalBackground_0d7_KjU(): Long = markerPoiMedicalBackground
	override fun getMarkerPoiMedicalContent_0d7_KjU(): Long = markerPoiMedicalContent
	override fun getMarkerPoiOfficialBackground_0d7_KjU(): Long = markerPoiOfficialBackground
	override fun getMarkerPoiOfficialContent_0d7_KjU(): Long = markerPoiOfficialContent
	override fun getMarkerPoiParkingBackground_0d7_KjU(): Long = markerPoiParkingBackground
	override fun getMarkerPoiParkingContent_0d7_KjU(): Long = markerPoiParkingContent
	override fun getMarkerPoiParksBackground_0d7_KjU(): Long = markerPoiParksBackground
	override fun getMarkerPoiParksContent_0d7_KjU(): Long = markerPoiParksContent
	override fun getMarkerPoiSportBackground_0d7_KjU(): Long = markerPoiSportBackground
	override fun getMarkerPoiSportContent_0d7_KjU(): Long = markerPoiSportContent
	override fun getMarkerPoiStoresBackground_0d7_KjU(): Long = markerPoiStoresBackground
	override fun getMarkerPoiStoresContent_0d7_KjU(): Long = markerPoiStoresContent
	override fun getMarkerPoiWorkBackground_0d7_KjU(): Long = markerPoiWorkBackground
	override fun getMarkerPoiWorkContent_0d7_KjU(): Long = markerPoiWorkContent
	/**
	 * The on-brand getters run in the order Content, Contrast, Placeholder, Adapted, Default,
	 * which is not alphabetical. Only onBrandContent is declared in this listing; the others read
	 * fields declared beside the opacity values.
	 */
	override fun getOnBrandContent_0d7_KjU(): Long = onBrandContent
	override fun getOnBrandContrast_0d7_KjU(): Long = onBrandContrast
	override fun getOnBrandPlaceholder_0d7_KjU(): Long = onBrandPlaceholder
	override fun getOnBrandAdapted_0d7_KjU(): Long = onBrandAdapted
	override fun getOnBrandDefault_0d7_KjU(): Long = onBrandDefault
	/**
	 * The Black opacity getters cover the steps 1, 10, 15, 20 and 25 only. Each returns its stored
	 * value directly, with nothing scaled from a base colour at call time.
	 */
	override fun getOpacitiesBlack1_0d7_KjU(): Long = opacitiesBlack1
	override fun getOpacitiesBlack10_0d7_KjU(): Long = opacitiesBlack10
	override fun getOpacitiesBlack15_0d7_KjU(): Long = opacitiesBlack15
	override fun getOpacitiesBlack20_0d7_KjU(): Long = opacitiesBlack20
	override fun getOpacitiesBlack25_0d7_KjU(): Long = opacitiesBlack25
	/**
	 * The B2W getters run in ascending numeric order: 1, 3 and 5, then every step of 5 up to 95.
	 * Each step is a separate stored field, not a computed blend, so adding a step takes a new
	 * field and a new override.
	 */
	override fun getOpacitiesB2W1_0d7_KjU(): Long = opacitiesB2W1
	override fun getOpacitiesB2W3_0d7_KjU(): Long = opacitiesB2W3
	override fun getOpacitiesB2W5_0d7_KjU(): Long = opacitiesB2W5
	override fun getOpacitiesB2W10_0d7_KjU(): Long = opacitiesB2W10
	override fun getOpacitiesB2W15_0d7_KjU(): Long = opacitiesB2W15
	override fun getOpacitiesB2W20_0d7_KjU(): Long = opacitiesB2W20
	override fun getOpacitiesB2W25_0d7_KjU(): Long = opacitiesB2W25
	override fun getOpacitiesB2W30_0d7_KjU(): Long = opacitiesB2W30
	override fun getOpacitiesB2W35_0d7_KjU(): Long = opacitiesB2W35
	override fun getOpacitiesB2W40_0d7_KjU(): Long = opacitiesB2W40
	override fun getOpacitiesB2W45_0d7_KjU(): Long = opacitiesB2W45
	override fun getOpacitiesB2W50_0d7_KjU(): Long = opacitiesB2W50
	override fun getOpacitiesB2W55_0d7_KjU(): Long = opacitiesB2W55
	override fun getOpacitiesB2W60_0d7_KjU(): Long = opacitiesB2W60
	override fun getOpacitiesB2W65_0d7_KjU(): Long = opacitiesB2W65
	override fun getOpacitiesB2W70_0d7_KjU(): Long = opacitiesB2W70
	override fun getOpacitiesB2W75_0d7_KjU(): Long = opacitiesB2W75
	override fun getOpacitiesB2W80_0d7_KjU(): Long = opacitiesB2W80
	override fun getOpacitiesB2W85_0d7_KjU(): Long = opacitiesB2W85
	override fun getOpacitiesB2W90_0d7_KjU(): Long = opacitiesB2W90
	override fun getOpacitiesB2W95_0d7_KjU(): Long = opacitiesB2W95
}
