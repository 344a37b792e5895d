/*
 * Holds one fixed palette of color values, one Long per named use, and hands them to callers
 * through the NitroColors interface. Values for icon buttons, input fields and labels, map markers
 * and on-brand content sit in private read-only fields. Each field has a matching override that
 * returns its value unchanged, so callers read only through the interface and can never reassign a
 * value. The getters take no arguments and keep no mutable state, so they need no call order. To
 * get a state such as Selected or Hover, a caller calls the getter with that name. Opacity values
 * follow as two graded series, B2W and Black.
 */
package com.pelverix.nitro.ktm

import androidx.compose.runtime.internal.StabilityInferred
import com.pelverix.nitro.common.NitroColors

/**
 * Compose runtime annotation recording how this class's stability was inferred. Compose consults
 * it when deciding whether composables that take an instance as a parameter may skip
 * recomposition.
 */
@StabilityInferred(parameters = 1)
class KTMLightNitroColors : NitroColors {
    // Icon Button
    private val iconButtonStandardContainerOutlineBorder: Long
    /**
     * Container values for the standard, non-toggling icon button. Outline has a border value
     * instead of a fill, Standard and Tonal each have a background, and only Tonal also has an
     * inactive container value. No Filled container value exists for standard buttons, only Filled
     * content values.
     */
    private val iconButtonStandardContainerStandardBackground: Long
    private val iconButtonStandardContainerTonalBackground: Long
    private val iconButtonStandardContainerTonalInactive: Long
    /**
     * Standard content values come in Active/Inactive pairs, one pair per style: Branded, Filled,
     * Outline, Standard and Tonal. Switching a button between active and inactive therefore stays
     * within its own style's pair.
     */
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
     * Toggleable containers use three states, Inactive, Selected and Unselected, instead of the
     * Active/Inactive pair of standard buttons. Filled and Tonal have all three. Outline has
     * Selected, Unselected and a Border. Standard has only a Background.
     */
    private val iconButtonToggableContainerFilledInactive: Long
    private val iconButtonToggableContainerFilledSelected: Long
    private val iconButtonToggableContainerFilledUnselected: Long
    /**
     * The outline border is one value shared across the outline toggle's states, kept apart from
     * its Selected and Unselected fills.
     */
    private val iconButtonToggableContainerOutlineBorder: Long
    private val iconButtonToggableContainerOutlineSelected: Long
    private val iconButtonToggableContainerOutlineUnselected: Long
    private val iconButtonToggableContainerStandardBackground: Long
    private val iconButtonToggableContainerTonalInactive: Long
    private val iconButtonToggableContainerTonalSelected: Long
    private val iconButtonToggableContainerTonalUnselected: Long
    /**
     * Toggleable content covers all four styles with the full Inactive, Selected and Unselected
     * set, so every container state has a content value of the same style and state name. For
     * example, Filled plus Selected pairs iconButtonToggableContainerFilledSelected with
     * iconButtonToggableContentFilledSelected.
     */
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

    // Input Field
    private val inputFieldBackgroundBrandActive: Long
    /**
     * Input field backgrounds split into Brand and Regular families, each with the same four
     * states: Active, Hover, Inactive and Pressed.
     */
    private val inputFieldBackgroundBrandHover: Long
    private val inputFieldBackgroundBrandInactive: Long
    private val inputFieldBackgroundBrandPressed: Long
    private val inputFieldBackgroundRegularActive: Long
    private val inputFieldBackgroundRegularHover: Long
    private val inputFieldBackgroundRegularInactive: Long
    private val inputFieldBackgroundRegularPressed: Long
    /**
     * Borders differ from backgrounds. Both families use Default where backgrounds use Active, and
     * a single BorderActive, BorderDanger and BorderWarning serve both families rather than one
     * per family.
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
     * Text content has no Brand/Regular split; OnBrand is the one variant tied to a brand
     * background.
     */
    private val inputFieldContentDefault: Long
    private val inputFieldContentInactive: Long
    private val inputFieldContentOnBrand: Long
    /**
     * Placeholders are uneven: the Brand family has only a Default value, while Regular has
     * Default, Hover, Inactive and Pressed. A brand field in any other state therefore has no
     * brand-specific placeholder value here.
     */
    private val inputFieldPlaceholderBrandDefault: Long
    private val inputFieldPlaceholderRegularDefault: Long
    private val inputFieldPlaceholderRegularHover: Long
    private val inputFieldPlaceholderRegularInactive: Long
    private val inputFieldPlaceholderRegularPressed: Long

    // Input Label
    private val inputLabelActive: Long
    /**
     * Labels reuse the input content naming and add an Active state, giving Active, Default,
     * Inactive and OnBrand.
     */
    private val inputLabelDefault: Long
    private val inputLabelInactive: Long
    private val inputLabelOnBrand: Long

    // Map Marker
    private val markerArrivalBackground: Long
    /**
     * Marker values come in Background/Content pairs. The first three pairs cover the route points
     * Arrival, Departure and Intermediate.
     */
    private val markerArrivalContent: Long
    private val markerDepartureBackground: Long
    private val markerDepartureContent: Long
    private val markerIntermediateBackground: Long
    private val markerIntermediateContent: Long
    /**
     * Point-of-interest markers keep the same Background/Content pairing per category and are
     * listed alphabetically from Commercial to Work.
     */
    private val markerPoiCommercialBackground: Long
    private val markerPoiCommercialContent: Long
    private val markerPoiEducationBackground: Long
    private val markerPoiEducationContent: Long
    private val markerPoiEntertainmentBackground: Long
    private val markerPoiEntertainmentContent: Long
    /**
     * The Fallback pair sits among the categories in alphabetical order. It is chosen by name like
     * any other category; nothing here substitutes it on its own.
     */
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

    // On Brand
    private val onBrandContent: Long

    /**
     * Each getter is a single field read with no caching or check. Because the fields are vals set
     * once, repeated calls on one instance return the same Long.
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
     * Toggleable getters are separate overrides per state. Nothing here takes a state argument, so
     * choosing among Inactive, Selected and Unselected is up to the caller.
     */
    override fun getIconButtonToggableContainerFilledInactive_0d7_KjU(): Long = iconButtonToggableContainerFilledInactive

    override fun getIconButtonToggableContainerFilledSelected_0d7_KjU(): Long = iconButtonToggableContainerFilledSelected

    override fun getIconButtonToggableContainerFilledUnselected_0d7_KjU(): Long = iconButtonToggableContainerFilledUnselected

    /**
     * This one border getter serves every outline toggle state, since no state-specific border
     * value exists.
     */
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
     * Input field getters follow the same alphabetical order as their fields: Background, then
     * Border, Content and Placeholder.
     */
    override fun getInputFieldBackgroundBrandActive_0d7_KjU(): Long = inputFieldBackgroundBrandActive

    override fun getInputFieldBackgroundBrandHover_0d7_KjU(): Long = inputFieldBackgroundBrandHover

    override fun getInputFieldBackgroundBrandInactive_0d7_KjU(): Long = inputFieldBackgroundBrandInactive

    override fun getInputFieldBackgroundBrandPressed_0d7_KjU(): Long = inputFieldBackgroundBrandPressed

    override fun getInputFieldBackgroundRegularActive_0d7_KjU(): Long = inputFieldBackgroundRegularActive

    override fun getInputFieldBackgroundRegularHover_0d7_KjU(): Long = inputFieldBackgroundRegularHover

    override fun getInputFieldBackgroundRegularInactive_0d7_KjU(): Long = inputFieldBackgroundRegularInactive

    override fun getInputFieldBackgroundRegularPressed_0d7_KjU(): Long = inputFieldBackgroundRegularPressed

    /**
     * BorderActive carries no Brand or Regular prefix, so both families get the same active border
     * from this getter.
     */
    override fun getInputFieldBorderActive_0d7_KjU(): Long = inputFieldBorderActive

    override fun getInputFieldBorderBrandDefault_0d7_KjU(): Long = inputFieldBorderBrandDefault

    override fun getInputFieldBorderBrandHover_0d7_KjU(): Long = inputFieldBorderBrandHover

    override fun getInputFieldBorderBrandInactive_0d7_KjU(): Long = inputFieldBorderBrandInactive

    override fun getInputFieldBorderBrandPressed_0d7_KjU(): Long = inputFieldBorderBrandPressed

    /**
     * Danger and Warning borders are single values with no family or state split.
     */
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

    /**
     * Label getters return the four label values. Nothing ties them to the input field values, so
     * a field's colors and its label's colors are set independently.
     */
    override fun getInputLabelActive_0d7_KjU(): Long = inputLabelActive

    override fun getInputLabelDefault_0d7_KjU(): Long = inputLabelDefault

    override fun getInputLabelInactive_0d7_KjU(): Long = inputLabelInactive

    override fun getInputLabelOnBrand_0d7_KjU(): Long = inputLabelOnBrand

    /**
     * Marker getters return Background and then Content for each kind, in the same order as the
     * field declarations.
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

    /**
     * The Fallback getters behave like every other category's; any falling back to them happens in
     * calling code.
     */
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
     * Of the five on-brand getters, Content returns the field declared under the On Brand heading.
     * The other four return their values by their own names in the same way.
     */
    override fun getOnBrandAdapted_0d7_KjU(): Long = onBrandAdapted

    override fun getOnBrandContent_0d7_KjU(): Long = onBrandContent

    override fun getOnBrandContrast_0d7_KjU(): Long = onBrandContrast

    override fun getOnBrandDefault_0d7_KjU(): Long = onBrandDefault

    override fun getOnBrandPlaceholder_0d7_KjU(): Long = onBrandPlaceholder

    /**
     * Opacity getters run in the text order of their names, not numeric order: B2W1, B2W10, B2W15
     * through B2W25, then B2W3, B2W30 and onward. The steps themselves are 1, 3, 5, then every 5
     * from 10 to 95.
     */
    override fun getOpacitiesB2W1_0d7_KjU(): Long = opacitiesB2W1

    override fun getOpacitiesB2W10_0d7_KjU(): Long = opacitiesB2W10

    override fun getOpacitiesB2W15_0d7_KjU(): Long = opacitiesB2W15

    override fun getOpacitiesB2W20_0d7_KjU(): Long = opacitiesB2W20

    override fun getOpacitiesB2W25_0d7_KjU(): Long = opacitiesB2W25

    /**
     * B2W3 lands here because the names sort as text. A new step must be placed by the characters
     * of its name, not by its number, to keep this order.
     */
    override fun getOpacitiesB2W3_0d7_KjU(): Long = opacitiesB2W3

    override fun getOpacitiesB2W30_0d7_KjU(): Long = opacitiesB2W30

    override fun getOpacitiesB2W35_0d7_KjU(): Long = opacitiesB2W35

    override fun getOpacitiesB2W40_0d7_KjU(): Long = opacitiesB2W40

    override fun getOpacitiesB2W45_0d7_KjU(): Long = opacitiesB2W45

    /**
     * B2W5 likewise sorts after B2W45 and before B2W50.
     */
    override fun getOpacitiesB2W5_0d7_KjU(): Long = opacitiesB2W5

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

    /**
     * The Black series starts a second opacity scale with the same naming, here with steps 1, 10,
     * 15, 20 and 25.
     */
    override fun getOpacitiesBlack1_0d7_KjU(): Long = opacitiesBlack1

    override fun getOpacitiesBlack10_0d7_KjU(): Long = opacitiesBlack10

    override fun getOpacitiesBlack15_0d7_KjU(): Long = opacitiesBlack15

    override fun getOpacitiesBlack20_0d7_KjU(): Long = opacitiesBlack20

    /**
     * The Black series ends at 25. Unlike B2W, it has no steps above 25 and none at 3 or 5.
     */
    override fun getOpacitiesBlack25_0d7_KjU(): Long = opacitiesBlack25
}
