/*
 * Supplies the NitroColors token set by holding one Long per token in a private read-only field
 * and returning it from a matching override. The tokens fall into families: route and
 * point-of-interest markers, standard and toggleable icon buttons, input fields and their labels,
 * on-brand content, and two opacity ramps. No getter computes, mixes or caches anything; each
 * reads a single value, so getters can be called in any order and any number of times with the
 * same result. Since every field declared here is a val, an instance never changes after
 * construction.
 */
package com.pelverix.nitro.hqv

import androidx.compose.runtime.internal.StabilityInferred
import com.pelverix.nitro.common.NitroColors

@StabilityInferred(parameters = 1)
class HQVLightNitroColors : NitroColors {
    /**
     * The marker fields pair a Content value with a Background value for each of 17 kinds:
     * Departure, Arrival and Intermediate, plus 14 Poi categories (Parks, Gas, Food, Fallback,
     * Parking, Home, Commercial, Work, Sport, Entertainment, Official, Stores, Medical,
     * Education). That makes 34 fields. The pairs are not declared next to each other, so always
     * match a field to its getter by full name, not by position.
     */
    private val markerPoiParksContent: Long
    private val markerPoiGasBackground: Long
    private val markerPoiParksBackground: Long
    /**
     * Content and Background for one marker kind are separate fields. Changing one of them does
     * not change the other, so a legible pairing must be kept by hand.
     */
    private val markerDepartureContent: Long
    private val markerPoiFoodBackground: Long
    private val markerIntermediateBackground: Long
    private val markerPoiFallbackBackground: Long
    private val markerIntermediateContent: Long
    private val markerArrivalContent: Long
    private val markerPoiFallbackContent: Long
    private val markerPoiParkingBackground: Long
    private val markerArrivalBackground: Long
    private val markerPoiHomeContent: Long
    private val markerPoiCommercialBackground: Long
    private val markerPoiGasContent: Long
    private val markerDepartureBackground: Long
    private val markerPoiWorkContent: Long
    private val markerPoiSportContent: Long
    private val markerPoiEntertainmentContent: Long
    private val markerPoiWorkBackground: Long
    private val markerPoiOfficialBackground: Long
    private val markerPoiEntertainmentBackground: Long
    private val markerPoiParkingContent: Long
    private val markerPoiHomeBackground: Long
    private val markerPoiStoresBackground: Long
    private val markerPoiStoresContent: Long
    private val markerPoiCommercialContent: Long
    private val markerPoiOfficialContent: Long
    private val markerPoiMedicalContent: Long
    private val markerPoiMedicalBackground: Long
    private val markerPoiSportBackground: Long
    private val markerPoiEducationBackground: Long
    private val markerPoiEducationContent: Long
    private val markerPoiFoodContent: Long

    /**
     * The standard icon button only has container values for Outline (a Border), Standard (a
     * Background) and Tonal (a Background plus an Inactive). Its content values come as
     * Active/Inactive pairs for five styles: Standard, Tonal, Outline, Filled and Branded. The
     * Filled and Branded styles have content values but no container field here.
     */
    private val iconButtonStandardContainerOutlineBorder: Long
    private val iconButtonStandardContainerStandardBackground: Long
    private val iconButtonStandardContainerTonalBackground: Long
    private val iconButtonStandardContainerTonalInactive: Long
    private val iconButtonStandardContentStandardActive: Long
    private val iconButtonStandardContentStandardInactive: Long
    private val iconButtonStandardContentTonalActive: Long
    private val iconButtonStandardContentTonalInactive: Long
    private val iconButtonStandardContentOutlineActive: Long
    private val iconButtonStandardContentOutlineInactive: Long
    private val iconButtonStandardContentFilledActive: Long
    private val iconButtonStandardContentFilledInactive: Long
    /**
     * Branded exists only for the standard icon button's content. The toggleable group below has
     * no Branded value at all.
     */
    private val iconButtonStandardContentBrandedActive: Long
    private val iconButtonStandardContentBrandedInactive: Long
    /**
     * Toggleable buttons use a three-way state of Selected, Unselected and Inactive instead of the
     * standard button's Active/Inactive. The one exception is the Standard container, which has a
     * single Background. The Outline container replaces Inactive with a Border. Tonal and Filled
     * containers, and all four content styles, carry the full Selected/Unselected/Inactive triple.
     */
    private val iconButtonToggableContainerStandardBackground: Long
    private val iconButtonToggableContainerOutlineBorder: Long
    private val iconButtonToggableContainerOutlineSelected: Long
    private val iconButtonToggableContainerOutlineUnselected: Long
    private val iconButtonToggableContainerTonalInactive: Long
    private val iconButtonToggableContainerTonalSelected: Long
    private val iconButtonToggableContainerTonalUnselected: Long
    private val iconButtonToggableContainerFilledInactive: Long
    private val iconButtonToggableContainerFilledSelected: Long
    private val iconButtonToggableContainerFilledUnselected: Long
    private val iconButtonToggableContentStandardInactive: Long
    private val iconButtonToggableContentStandardSelected: Long
    private val iconButtonToggableContentStandardUnselected: Long
    private val iconButtonToggableContentTonalInactive: Long
    private val iconButtonToggableContentTonalSelected: Long
    private val iconButtonToggableContentTonalUnselected: Long
    private val iconButtonToggableContentOutlineInactive: Long
    private val iconButtonToggableContentOutlineSelected: Long
    private val iconButtonToggableContentOutlineUnselected: Long
    private val iconButtonToggableContentFilledInactive: Long
    private val iconButtonToggableContentFilledSelected: Long
    private val iconButtonToggableContentFilledUnselected: Long
    /**
     * Input field borders come in a Regular set and a Brand set, each with Default, Hover, Pressed
     * and Inactive. Three more borders, Active, Danger and Warning, belong to neither set. A
     * caller that picks a border by state must therefore choose between the Regular and Brand
     * variants itself, and use the three unqualified borders directly.
     */
    private val inputFieldBorderRegularDefault: Long
    private val inputFieldBorderRegularHover: Long
    private val inputFieldBorderRegularPressed: Long
    private val inputFieldBorderActive: Long
    private val inputFieldBorderRegularInactive: Long
    private val inputFieldBorderDanger: Long
    private val inputFieldBorderBrandDefault: Long
    private val inputFieldBorderBrandHover: Long
    private val inputFieldBorderBrandPressed: Long
    private val inputFieldBorderWarning: Long
    private val inputFieldBorderBrandInactive: Long
    /**
     * Backgrounds use Active where borders use Default. Both the Brand and the Regular set have
     * Active, Inactive, Hover and Pressed, giving eight background fields in all.
     */
    private val inputFieldBackgroundBrandActive: Long
    private val inputFieldBackgroundBrandInactive: Long
    private val inputFieldBackgroundBrandHover: Long
    private val inputFieldBackgroundBrandPressed: Long
    private val inputFieldBackgroundRegularActive: Long
    private val inputFieldBackgroundRegularInactive: Long
    private val inputFieldBackgroundRegularHover: Long
    private val inputFieldBackgroundRegularPressed: Long
    /**
     * Only the content and the label have an explicit OnBrand value. Placeholders have a Brand
     * variant only for Default, while the Regular placeholder also covers Inactive, Hover and
     * Pressed.
     */
    private val inputFieldContentOnBrand: Long
    private val inputFieldPlaceholderRegularDefault: Long
    private val inputFieldPlaceholderRegularInactive: Long
    private val inputFieldPlaceholderRegularHover: Long
    private val inputFieldPlaceholderRegularPressed: Long
    /**
     * Field content has no Hover or Pressed value; only Default, Inactive and OnBrand exist.
     */
    private val inputFieldContentDefault: Long
    private val inputFieldContentInactive: Long
    private val inputFieldPlaceholderBrandDefault: Long
    /**
     * Labels have four states: Active, Default, Inactive and OnBrand. This set is separate from
     * the field's content and placeholder values, so a label and its field text can differ in the
     * same state.
     */
    private val inputLabelActive: Long
    private val inputLabelDefault: Long
    private val inputLabelInactive: Long
    private val inputLabelOnBrand: Long
    /**
     * The on-brand tokens are declared here, followed by the B2W and Black opacity ramps that the
     * opacity getters read.
     */
    private val onBrandContent: Long
    private val onBrandAdapted: Long
    private val onBrandContrast: Long
    private val onBrandDefault: Long
    private val onBrandPlaceholder: Long
    private val opacitiesB2W1: Long
    private val opacitiesB2W3: Long
    private val opacitiesB2W5: Long
    private val opacitiesB2W10: Long
    private val opacitiesB2W15: Long
    private val opacitiesB2W20: Long
    private val opacitiesB2W25: Long
    private val opacitiesB2W30: Long
    private val opacitiesB2W35: Long
    private val opacitiesB2W40: Long
    private val opacitiesB2W45: Long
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
    private val opacitiesBlack1: Long
    private val opacitiesBlack10: Long
    private val opacitiesBlack15: Long
    private val opacitiesBlack20: Long
    private val opacitiesBlack25: Long
    /**
     * The overrides appear in alphabetical order of token name, not in field order. Each one
     * returns its same-named field unchanged, so renaming a field means updating exactly one
     * getter.
     */
    override fun getIconButtonStandardContainerOutlineBorder_0d7_KjU(): Long =
        iconButtonStandardContainerOutlineBorder

    override fun getIconButtonStandardContainerStandardBackground_0d7_KjU(): Long =
        iconButtonStandardContainerStandardBackground

    override fun getIconButtonStandardContainerTonalBackground_0d7_KjU(): Long =
        iconButtonStandardContainerTonalBackground

    override fun getIconButtonStandardContainerTonalInactive_0d7_KjU(): Long =
        iconButtonStandardContainerTonalInactive

    /**
     * Alphabetical order puts Branded first among the standard content getters, even though
     * Branded is the last content style declared among the fields.
     */
    override fun getIconButtonStandardContentBrandedActive_0d7_KjU(): Long =
        iconButtonStandardContentBrandedActive

    override fun getIconButtonStandardContentBrandedInactive_0d7_KjU(): Long =
        iconButtonStandardContentBrandedInactive

    override fun getIconButtonStandardContentFilledActive_0d7_KjU(): Long =
        iconButtonStandardContentFilledActive

    override fun getIconButtonStandardContentFilledInactive_0d7_KjU(): Long =
        iconButtonStandardContentFilledInactive

    override fun getIconButtonStandardContentOutlineActive_0d7_KjU(): Long =
        iconButtonStandardContentOutlineActive

    override fun getIconButtonStandardContentOutlineInactive_0d7_KjU(): Long =
        iconButtonStandardContentOutlineInactive

    override fun getIconButtonStandardContentStandardActive_0d7_KjU(): Long =
        iconButtonStandardContentStandardActive

    override fun getIconButtonStandardContentStandardInactive_0d7_KjU(): Long =
        iconButtonStandardContentStandardInactive

    override fun getIconButtonStandardContentTonalActive_0d7_KjU(): Long =
        iconButtonStandardContentTonalActive

    override fun getIconButtonStandardContentTonalInactive_0d7_KjU(): Long =
        iconButtonStandardContentTonalInactive

    /**
     * The toggleable getters follow the same one-field-per-getter rule. Filled comes before
     * Outline, Standard and Tonal here only because of alphabetical sorting.
     */
    override fun getIconButtonToggableContainerFilledInactive_0d7_KjU(): Long =
        iconButtonToggableContainerFilledInactive

    override fun getIconButtonToggableContainerFilledSelected_0d7_KjU(): Long =
        iconButtonToggableContainerFilledSelected

    override fun getIconButtonToggableContainerFilledUnselected_0d7_KjU(): Long =
        iconButtonToggableContainerFilledUnselected

    override fun getIconButtonToggableContainerOutlineBorder_0d7_KjU(): Long =
        iconButtonToggableContainerOutlineBorder

    override fun getIconButtonToggableContainerOutlineSelected_0d7_KjU(): Long =
        iconButtonToggableContainerOutlineSelected

    override fun getIconButtonToggableContainerOutlineUnselected_0d7_KjU(): Long =
        iconButtonToggableContainerOutlineUnselected

    override fun getIconButtonToggableContainerStandardBackground_0d7_KjU(): Long =
        iconButtonToggableContainerStandardBackground

    override fun getIconButtonToggableContainerTonalInactive_0d7_KjU(): Long =
        iconButtonToggableContainerTonalInactive

    override fun getIconButtonToggableContainerTonalSelected_0d7_KjU(): Long =
        iconButtonToggableContainerTonalSelected

    override fun getIconButtonToggableContainerTonalUnselected_0d7_KjU(): Long =
        iconButtonToggableContainerTonalUnselected

    override fun getIconButtonToggableContentFilledInactive_0d7_KjU(): Long =
        iconButtonToggableContentFilledInactive

    override fun getIconButtonToggableContentFilledSelected_0d7_KjU(): Long =
        iconButtonToggableContentFilledSelected

    override fun getIconButtonToggableContentFilledUnselected_0d7_KjU(): Long =
        iconButtonToggableContentFilledUnselected

    override fun getIconButtonToggableContentOutlineInactive_0d7_KjU(): Long =
        iconButtonToggableContentOutlineInactive

    override fun getIconButtonToggableContentOutlineSelected_0d7_KjU(): Long =
        iconButtonToggableContentOutlineSelected

    override fun getIconButtonToggableContentOutlineUnselected_0d7_KjU(): Long =
        iconButtonToggableContentOutlineUnselected

    override fun getIconButtonToggableContentStandardInactive_0d7_KjU(): Long =
        iconButtonToggableContentStandardInactive

    override fun getIconButtonToggableContentStandardSelected_0d7_KjU(): Long =
        iconButtonToggableContentStandardSelected

    override fun getIconButtonToggableContentStandardUnselected_0d7_KjU(): Long =
        iconButtonToggableContentStandardUnselected

    override fun getIconButtonToggableContentTonalInactive_0d7_KjU(): Long =
        iconButtonToggableContentTonalInactive

    override fun getIconButtonToggableContentTonalSelected_0d7_KjU(): Long =
        iconButtonToggableContentTonalSelected

    override fun getIconButtonToggableContentTonalUnselected_0d7_KjU(): Long =
        iconButtonToggableContentTonalUnselected

    /**
     * The input field getters start with backgrounds because "Background" sorts before "Border". A
     * state such as Hover for the Brand set is read through its own getter; nothing falls back to
     * the Regular value when a Brand value is requested.
     */
    override fun getInputFieldBackgroundBrandActive_0d7_KjU(): Long = inputFieldBackgroundBrandActive

    override fun getInputFieldBackgroundBrandHover_0d7_KjU(): Long = inputFieldBackgroundBrandHover

    override fun getInputFieldBackgroundBrandInactive_0d7_KjU(): Long =
        inputFieldBackgroundBrandInactive

    override fun getInputFieldBackgroundBrandPressed_0d7_KjU(): Long = inputFieldBackgroundBrandPressed

    override fun getInputFieldBackgroundRegularActive_0d7_KjU(): Long =
        inputFieldBackgroundRegularActive

    override fun getInputFieldBackgroundRegularHover_0d7_KjU(): Long = inputFieldBackgroundRegularHover

    override fun getInputFieldBackgroundRegularInactive_0d7_KjU(): Long =
        inputFieldBackgroundRegularInactive

    override fun getInputFieldBackgroundRegularPressed_0d7_KjU(): Long =
        inputFieldBackgroundRegularPressed

    /**
     * BorderActive sorts ahead of the Brand and Regular borders. It is a single value shared by
     * both sets, so both variants return the same active border.
     */
    override fun getInputFieldBorderActive_0d7_KjU(): Long = inputFieldBorderActive

    override fun getInputFieldBorderBrandDefault_0d7_KjU(): Long = inputFieldBorderBrandDefault

    override fun getInputFieldBorderBrandHover_0d7_KjU(): Long = inputFieldBorderBrandHover

    override fun getInputFieldBorderBrandInactive_0d7_KjU(): Long = inputFieldBorderBrandInactive

    override fun getInputFieldBorderBrandPressed_0d7_KjU(): Long = inputFieldBorderBrandPressed

    /**
     * The Danger and Warning borders have no Brand or Regular variant. Calling either one gives
     * the same value whatever set the field otherwise uses.
     */
    override fun getInputFieldBorderDanger_0d7_KjU(): Long = inputFieldBorderDanger

    override fun getInputFieldBorderRegularDefault_0d7_KjU(): Long = inputFieldBorderRegularDefault

    override fun getInputFieldBorderRegularHover_0d7_KjU(): Long = inputFieldBorderRegularHover

    override fun getInputFieldBorderRegularInactive_0d7_KjU(): Long = inputFieldBorderRegularInactive

    override fun getInputFieldBorderRegularPressed_0d7_KjU(): Long = inputFieldBorderRegularPressed

    override fun getInputFieldBorderWarning_0d7_KjU(): Long = inputFieldBorderWarning

    /**
     * The three content getters return fields of their own. OnBrand content is separate from the
     * inputLabelOnBrand value returned further down.
     */
    override fun getInputFieldContentDefault_0d7_KjU(): Long = inputFieldContentDefault

    override fun getInputFieldContentInactive_0d7_KjU(): Long = inputFieldContentInactive

    override fun getInputFieldContentOnBrand_0d7_KjU(): Long = inputFieldContentOnBrand

    /**
     * PlaceholderBrandDefault is the only brand placeholder. A brand field that is hovered,
     * pressed or inactive has no brand placeholder getter to call.
     */
    override fun getInputFieldPlaceholderBrandDefault_0d7_KjU(): Long =
        inputFieldPlaceholderBrandDefault

    override fun getInputFieldPlaceholderRegularDefault_0d7_KjU(): Long =
        inputFieldPlaceholderRegularDefault

    override fun getInputFieldPlaceholderRegularHover_0d7_KjU(): Long =
        inputFieldPlaceholderRegularHover

    override fun getInputFieldPlaceholderRegularInactive_0d7_KjU(): Long =
        inputFieldPlaceholderRegularInactive

    override fun getInputFieldPlaceholderRegularPressed_0d7_KjU(): Long =
        inputFieldPlaceholderRegularPressed

    /**
     * The label getters are plain reads like the rest. Default and Active are distinct values, so
     * a label that becomes active switches to a different Long.
     */
    override fun getInputLabelActive_0d7_KjU(): Long = inputLabelActive

    override fun getInputLabelDefault_0d7_KjU(): Long = inputLabelDefault

    override fun getInputLabelInactive_0d7_KjU(): Long = inputLabelInactive

    override fun getInputLabelOnBrand_0d7_KjU(): Long = inputLabelOnBrand

    /**
     * The marker getters run from Arrival to PoiWork in alphabetical order. Each kind is read
     * through two calls, one for Background and one for Content, and nothing ties the two together
     * at run time.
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

    override fun getMarkerPoiEntertainmentBackground_0d7_KjU(): Long =
        markerPoiEntertainmentBackground

    override fun getMarkerPoiEntertainmentContent_0d7_KjU(): Long = markerPoiEntertainmentContent

    /**
     * The Fallback pair has getters like every other Poi category. Nothing in this class chooses
     * when Fallback is used instead of a specific category.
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
     * Five OnBrand getters follow: Adapted, Content, Contrast, Default and Placeholder. Each
     * reads a field declared in this class's list above.
     */
    override fun getOnBrandAdapted_0d7_KjU(): Long = onBrandAdapted

    override fun getOnBrandContent_0d7_KjU(): Long = onBrandContent

    override fun getOnBrandContrast_0d7_KjU(): Long = onBrandContrast

    override fun getOnBrandDefault_0d7_KjU(): Long = onBrandDefault

    override fun getOnBrandPlaceholder_0d7_KjU(): Long = onBrandPlaceholder

    /**
     * The B2W ramp has 21 getters with suffixes 1, 3 and 5, then every step of 5 from 10 to 95 (3
     * + 18 = 21). Because the order is alphabetical, B2W10 through B2W25 come before B2W3, and
     * B2W30 through B2W45 before B2W5. Find a step by its exact suffix, not by its position in the
     * list.
     */
    override fun getOpacitiesB2W1_0d7_KjU(): Long = opacitiesB2W1

    override fun getOpacitiesB2W10_0d7_KjU(): Long = opacitiesB2W10

    override fun getOpacitiesB2W15_0d7_KjU(): Long = opacitiesB2W15

    override fun getOpacitiesB2W20_0d7_KjU(): Long = opacitiesB2W20

    override fun getOpacitiesB2W25_0d7_KjU(): Long = opacitiesB2W25

    /**
     * There is no B2W2 or B2W4. Below 10 only the steps 1, 3 and 5 exist, so any code that asks
     * for another small step has no getter to call.
     */
    override fun getOpacitiesB2W3_0d7_KjU(): Long = opacitiesB2W3

    override fun getOpacitiesB2W30_0d7_KjU(): Long = opacitiesB2W30

    override fun getOpacitiesB2W35_0d7_KjU(): Long = opacitiesB2W35

    override fun getOpacitiesB2W40_0d7_KjU(): Long = opacitiesB2W40

    override fun getOpacitiesB2W45_0d7_KjU(): Long = opacitiesB2W45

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
     * The Black ramp uses the same naming as B2W and the same one-value-per-getter reads. Its
     * getters run through suffixes 1, 10, 15, 20 and 25.
     */
    override fun getOpacitiesBlack1_0d7_KjU(): Long = opacitiesBlack1

    override fun getOpacitiesBlack10_0d7_KjU(): Long = opacitiesBlack10

    override fun getOpacitiesBlack15_0d7_KjU(): Long = opacitiesBlack15

    override fun getOpacitiesBlack20_0d7_KjU(): Long = opacitiesBlack20

    /**
     * getOpacitiesBlack25 is the last Black getter here. The Black ramp therefore has no 3 or 5
     * step and stops at 25, while B2W continues to 95.
     */
    override fun getOpacitiesBlack25_0d7_KjU(): Long = opacitiesBlack25
}
