/*
 * Holds a fixed set of color values for the NitroColors contract, each stored as a Long in its own
 * private read-only field. Every override returns its field unchanged, with no computation,
 * lookup, fallback or caching, so the class has no shared mutable state and no required call
 * order. Repeated calls on one instance always give the same result. Callers never touch the
 * fields directly and read every color only through the overrides. The fields are grouped by the
 * element they serve (progress indicator, segmented control, shadow, select tile, state layer,
 * surface) and by the White, Black, W2B and Brand opacity families.
 */
package com.pelverix.nitro.ktm

import androidx.compose.runtime.internal.StabilityInferred
import com.pelverix.nitro.common.NitroColors

/**
 * Comes from Compose's runtime package and carries stability metadata for Compose; nothing in this
 * class reads it, and the getters behave the same with or without it.
 */
@StabilityInferred(parameters = 1)
class KTMLightNitroColors : NitroColors {

    /**
     * The progress indicator has two values, the indicator and the container. Each has its own
     * getter, and neither is derived from the other.
     */
    private val progressindicatorIndicator: Long
    private val progressindicatorContainer: Long

    /**
     * Segmented-control values are split by part (background, border, content) and by state.
     * Background and content each have active, default and inactive entries, but border has only
     * default and inactive. A caller choosing a border color therefore has only those two states
     * here to pick from.
     */
    private val segmentedcontrolBorderInactive: Long
    private val segmentedcontrolContentDefault: Long
    private val segmentedcontrolContentInactive: Long
    private val segmentedcontrolContentActive: Long
    private val segmentedcontrolBorderDefault: Long
    private val segmentedcontrolBackgroundDefault: Long
    private val segmentedcontrolBackgroundInactive: Long
    private val segmentedcontrolBackgroundActive: Long

    /**
     * The two shadow values, Regular and Constant, are independent fields with separate getters,
     * and nothing in the class links one to the other.
     */
    private val shadowColorRegular: Long
    private val shadowColorConstant: Long

    /**
     * Select-tile values form a grid of states. There are 4 surface entries (selected or
     * unselected, each active or inactive) and 8 on-surface entries, which add a primary or
     * secondary split, for 12 in all. A caller picks the entry matching the tile's current
     * combination. For example, a selected tile in the inactive state draws its secondary content
     * from the SelectedSecondaryInactive entry.
     */
    private val selecttileSurfaceSelectedActive: Long
    private val selecttileSurfaceSelectedInactive: Long
    private val selecttileOnSurfaceSelectedPrimaryActive: Long
    private val selecttileOnSurfaceSelectedPrimaryInactive: Long
    private val selecttileOnSurfaceUnselectedPrimaryActive: Long
    private val selecttileOnSurfaceUnselectedPrimaryInactive: Long
    private val selecttileOnSurfaceUnselectedSecondaryActive: Long
    private val selecttileOnSurfaceUnselectedSecondaryInactive: Long
    private val selecttileSurfaceUnselectedActive: Long
    private val selecttileSurfaceUnselectedInactive: Long
    private val selecttileOnSurfaceSelectedSecondaryActive: Long
    private val selecttileOnSurfaceSelectedSecondaryInactive: Long

    /**
     * The nine state-layer values come in three families (OnPrimary, OnTonal, Brand), each with
     * steps 10, 15 and 20. They are declared out of order, but every getter reads its own named
     * field, so declaration order has no effect on what is returned.
     */
    private val statelayerOnPrimary10: Long
    private val statelayerOnTonal10: Long
    private val statelayerOnTonal15: Long
    private val statelayerOnPrimary15: Long
    private val statelayerBrand20: Long
    private val statelayerBrand15: Long
    private val statelayerBrand10: Long
    private val statelayerOnTonal20: Long
    private val statelayerOnPrimary20: Long

    /**
     * The surface values are one border entry plus an elevation family keyed by a Black or Inverse
     * variant, a level and an option number. Each combination is a separate field with its own
     * getter rather than something computed from the level.
     */
    private val surfaceBorder: Long
    private val surfaceElevationBlackLevel0Option1: Long
    private val surfaceElevationBlackLevel0Option2: Long
    private val surfaceElevationBlackLevel0Option3: Long
    private val surfaceElevationBlackLevel1Option1: Long
    private val surfaceElevationBlackLevel1Option2: Long
    private val surfaceElevationBlackLevel1Option3: Long
    private val surfaceElevationBlackLevel2Option1: Long
    private val surfaceElevationBlackLevel2Option2: Long
    private val surfaceElevationBlackLevel2Option3: Long
    private val surfaceElevationBlackLevel3Option1: Long
    private val surfaceElevationBlackLevel3Option2: Long
    private val surfaceElevationBlackLevel3Option3: Long
    private val surfaceElevationBlackLevel4Option1: Long
    private val surfaceElevationBlackLevel4Option2: Long
    private val surfaceElevationBlackLevel4Option3: Long
    private val surfaceElevationBlackLevelMinus1Option1: Long
    private val surfaceElevationBlackLevelMinus1Option2: Long
    private val surfaceElevationBlackLevelMinus1Option3: Long
    private val surfaceElevationInverseLevel0Option1: Long
    private val surfaceElevationInverseLevel0Option2: Long
    private val surfaceElevationInverseLevel0Option3: Long
    private val surfaceElevationInverseLevel1Option1: Long
    private val surfaceElevationInverseLevel1Option2: Long
    private val surfaceElevationInverseLevel1Option3: Long

    /**
     * Opacity values come in four families: White, Black, W2B and Brand. The number in each name
     * is only part of the identifier, and no entry is computed from another. For example, Black50
     * is its own stored value and not derived from Black5 or Black55. Declaration order here is
     * mixed, and the getters are matched by name, not position.
     */
    private val opacitiesWhite1: Long
    private val opacitiesWhite5: Long
    private val opacitiesWhite10: Long
    private val opacitiesWhite15: Long
    private val opacitiesBlack5: Long
    private val opacitiesWhite25: Long
    private val opacitiesWhite20: Long
    private val opacitiesBlack35: Long
    private val opacitiesBlack30: Long
    private val opacitiesWhite75: Long
    private val opacitiesWhite50: Long
    private val opacitiesWhite35: Long
    private val opacitiesWhite30: Long
    private val opacitiesWhite3: Long
    private val opacitiesBlack50: Long
    private val opacitiesBlack3: Long
    private val opacitiesWhite40: Long
    private val opacitiesWhite60: Long
    private val opacitiesWhite80: Long
    private val opacitiesWhite90: Long
    private val opacitiesBlack70: Long
    private val opacitiesBlack95: Long
    private val opacitiesBlack40: Long
    private val opacitiesWhite55: Long
    private val opacitiesWhite95: Long
    /**
     * W2B entries sit among the White and Black ones in this list. Like them, each is a standalone
     * field read by exactly one getter.
     */
    private val opacitiesW2B3: Long
    private val opacitiesW2B45: Long
    private val opacitiesBlack45: Long
    private val opacitiesBlack80: Long
    private val opacitiesW2B15: Long
    private val opacitiesW2B10: Long
    private val opacitiesW2B85: Long
    private val opacitiesW2B5: Long
    private val opacitiesW2B65: Long
    private val opacitiesW2B55: Long
    private val opacitiesWhite45: Long
    private val opacitiesW2B50: Long
    private val opacitiesWhite65: Long
    private val opacitiesWhite85: Long
    private val opacitiesBlack75: Long
    private val opacitiesW2B20: Long
    private val opacitiesW2B70: Long
    private val opacitiesBlack60: Long
    private val opacitiesBlack90: Long
    private val opacitiesW2B95: Long
    private val opacitiesBlack65: Long
    private val opacitiesBlack85: Long
    private val opacitiesW2B40: Long
    private val opacitiesWhite70: Long
    private val opacitiesW2B80: Long
    private val opacitiesW2B90: Long
    private val opacitiesW2B30: Long
    private val opacitiesBlack55: Long
    private val opacitiesW2B60: Long
    private val opacitiesW2B25: Long
    private val opacitiesW2B1: Long
    private val opacitiesW2B75: Long
    private val opacitiesW2B35: Long
    /**
     * The Brand family uses the singular "opacity" prefix while the other families use
     * "opacities", and the getters keep the same spelling. A search for "opacities" therefore
     * misses every Brand entry. Brand is also the only family with a 0 step.
     */
    private val opacityBrand5: Long
    private val opacityBrand65: Long
    private val opacityBrand25: Long
    private val opacityBrand10: Long
    private val opacityBrand15: Long
    private val opacityBrand60: Long
    private val opacityBrand90: Long
    private val opacityBrand95: Long
    private val opacityBrand55: Long
    private val opacityBrand45: Long
    private val opacityBrand30: Long
    private val opacityBrand20: Long
    private val opacityBrand70: Long
    private val opacityBrand35: Long
    private val opacityBrand85: Long
    private val opacityBrand40: Long
    private val opacityBrand0: Long
    private val opacityBrand80: Long
    private val opacityBrand50: Long
    private val opacityBrand75: Long

    /**
     * Every getter from here to the end follows one pattern: it returns its field's current value
     * as a primitive Long. It does no allocation and has no side effects, and it is listed in
     * alphabetical order of name rather than the order the fields are declared. The Black family
     * has 16 entries, steps 3 and 5 followed by every multiple of five from 30 through 95, with no
     * step 1 and no steps 10 to 25.
     */
    override  fun getOpacitiesBlack3_0d7_KjU(): Long {
        return opacitiesBlack3
    }
    override  fun getOpacitiesBlack30_0d7_KjU(): Long {
        return opacitiesBlack30
    }
    override  fun getOpacitiesBlack35_0d7_KjU(): Long {
        return opacitiesBlack35
    }
    override  fun getOpacitiesBlack40_0d7_KjU(): Long {
        return opacitiesBlack40
    }
    override  fun getOpacitiesBlack45_0d7_KjU(): Long {
        return opacitiesBlack45
    }
    override  fun getOpacitiesBlack5_0d7_KjU(): Long {
        return opacitiesBlack5
    }
    override  fun getOpacitiesBlack50_0d7_KjU(): Long {
        return opacitiesBlack50
    }
    override  fun getOpacitiesBlack55_0d7_KjU(): Long {
        return opacitiesBlack55
    }
    override  fun getOpacitiesBlack60_0d7_KjU(): Long {
        return opacitiesBlack60
    }
    override  fun getOpacitiesBlack65_0d7_KjU(): Long {
        return opacitiesBlack65
    }
    override  fun getOpacitiesBlack70_0d7_KjU(): Long {
        return opacitiesBlack70
    }
    override  fun getOpacitiesBlack75_0d7_KjU(): Long {
        return opacitiesBlack75
    }
    override  fun getOpacitiesBlack80_0d7_KjU(): Long {
        return opacitiesBlack80
    }
    override  fun getOpacitiesBlack85_0d7_KjU(): Long {
        return opacitiesBlack85
    }
    override  fun getOpacitiesBlack90_0d7_KjU(): Long {
        return opacitiesBlack90
    }
    override  fun getOpacitiesBlack95_0d7_KjU(): Long {
        return opacitiesBlack95
    }
    /**
     * W2B getters run in alphabetical order of their names, so W2B3 sorts after W2B25 and W2B5
     * after W2B45. Sorting by name in this way does not change any returned value.
     */
    override  fun getOpacitiesW2B1_0d7_KjU(): Long {
        return opacitiesW2B1
    }
    override  fun getOpacitiesW2B10_0d7_KjU(): Long {
        return opacitiesW2B10
    }
    override  fun getOpacitiesW2B15_0d7_KjU(): Long {
        return opacitiesW2B15
    }
    override  fun getOpacitiesW2B20_0d7_KjU(): Long {
        return opacitiesW2B20
    }
    override  fun getOpacitiesW2B25_0d7_KjU(): Long {
        return opacitiesW2B25
    }
    override  fun getOpacitiesW2B3_0d7_KjU(): Long {
        return opacitiesW2B3
    }
    override  fun getOpacitiesW2B30_0d7_KjU(): Long {
        return opacitiesW2B30
    }
    override  fun getOpacitiesW2B35_0d7_KjU(): Long {
        return opacitiesW2B35
    }
    override  fun getOpacitiesW2B40_0d7_KjU(): Long {
        return opacitiesW2B40
    }
    override  fun getOpacitiesW2B45_0d7_KjU(): Long {
        return opacitiesW2B45
    }
    override  fun getOpacitiesW2B5_0d7_KjU(): Long {
        return opacitiesW2B5
    }
    override  fun getOpacitiesW2B50_0d7_KjU(): Long {
        return opacitiesW2B50
    }
    override  fun getOpacitiesW2B55_0d7_KjU(): Long {
        return opacitiesW2B55
    }
    override  fun getOpacitiesW2B60_0d7_KjU(): Long {
        return opacitiesW2B60
    }
    override  fun getOpacitiesW2B65_0d7_KjU(): Long {
        return opacitiesW2B65
    }
    override  fun getOpacitiesW2B70_0d7_KjU(): Long {
        return opacitiesW2B70
    }
    override  fun getOpacitiesW2B75_0d7_KjU(): Long {
        return opacitiesW2B75
    }
    override  fun getOpacitiesW2B80_0d7_KjU(): Long {
        return opacitiesW2B80
    }
    override  fun getOpacitiesW2B85_0d7_KjU(): Long {
        return opacitiesW2B85
    }
    override  fun getOpacitiesW2B90_0d7_KjU(): Long {
        return opacitiesW2B90
    }
    override  fun getOpacitiesW2B95_0d7_KjU(): Long {
        return opacitiesW2B95
    }
    /**
     * White getters cover steps 1, 3, 5 and every multiple of five from 10 through 95, giving 22
     * entries. Each simply returns its matching opacitiesWhite field.
     */
    override  fun getOpacitiesWhite1_0d7_KjU(): Long {
        return opacitiesWhite1
    }
    override  fun getOpacitiesWhite10_0d7_KjU(): Long {
        return opacitiesWhite10
    }
    override  fun getOpacitiesWhite15_0d7_KjU(): Long {
        return opacitiesWhite15
    }
    override  fun getOpacitiesWhite20_0d7_KjU(): Long {
        return opacitiesWhite20
    }
    override  fun getOpacitiesWhite25_0d7_KjU(): Long {
        return opacitiesWhite25
    }
    override  fun getOpacitiesWhite3_0d7_KjU(): Long {
        return opacitiesWhite3
    }
    override  fun getOpacitiesWhite30_0d7_KjU(): Long {
        return opacitiesWhite30
    }
    override  fun getOpacitiesWhite35_0d7_KjU(): Long {
        return opacitiesWhite35
    }
    override  fun getOpacitiesWhite40_0d7_KjU(): Long {
        return opacitiesWhite40
    }
    override  fun getOpacitiesWhite45_0d7_KjU(): Long {
        return opacitiesWhite45
    }
    override  fun getOpacitiesWhite5_0d7_KjU(): Long {
        return opacitiesWhite5
    }
    override  fun getOpacitiesWhite50_0d7_KjU(): Long {
        return opacitiesWhite50
    }
    override  fun getOpacitiesWhite55_0d7_KjU(): Long {
        return opacitiesWhite55
    }
    override  fun getOpacitiesWhite60_0d7_KjU(): Long {
        return opacitiesWhite60
    }
    override  fun getOpacitiesWhite65_0d7_KjU(): Long {
        return opacitiesWhite65
    }
    override  fun getOpacitiesWhite70_0d7_KjU(): Long {
        return opacitiesWhite70
    }
    override  fun getOpacitiesWhite75_0d7_KjU(): Long {
        return opacitiesWhite75
    }
    override  fun getOpacitiesWhite80_0d7_KjU(): Long {
        return opacitiesWhite80
    }
    override  fun getOpacitiesWhite85_0d7_KjU(): Long {
        return opacitiesWhite85
    }
    override  fun getOpacitiesWhite90_0d7_KjU(): Long {
        return opacitiesWhite90
    }
    override  fun getOpacitiesWhite95_0d7_KjU(): Long {
        return opacitiesWhite95
    }
    /**
     * Brand getters cover step 0, step 5 and every multiple of five from 10 through 95. Because of
     * the singular prefix they sit after all the "opacities" getters in alphabetical order.
     */
    override  fun getOpacityBrand0_0d7_KjU(): Long {
        return opacityBrand0
    }
    override  fun getOpacityBrand10_0d7_KjU(): Long {
        return opacityBrand10
    }
    override  fun getOpacityBrand15_0d7_KjU(): Long {
        return opacityBrand15
    }
    override  fun getOpacityBrand20_0d7_KjU(): Long {
        return opacityBrand20
    }
    override  fun getOpacityBrand25_0d7_KjU(): Long {
        return opacityBrand25
    }
    override  fun getOpacityBrand30_0d7_KjU(): Long {
        return opacityBrand30
    }
    override  fun getOpacityBrand35_0d7_KjU(): Long {
        return opacityBrand35
    }
    override  fun getOpacityBrand40_0d7_KjU(): Long {
        return opacityBrand40
    }
    override  fun getOpacityBrand45_0d7_KjU(): Long {
        return opacityBrand45
    }
    override  fun getOpacityBrand5_0d7_KjU(): Long {
        return opacityBrand5
    }
    override  fun getOpacityBrand50_0d7_KjU(): Long {
        return opacityBrand50
    }
    override  fun getOpacityBrand55_0d7_KjU(): Long {
        return opacityBrand55
    }
    override  fun getOpacityBrand60_0d7_KjU(): Long {
        return opacityBrand60
    }
    override  fun getOpacityBrand65_0d7_KjU(): Long {
        return opacityBrand65
    }
    override  fun getOpacityBrand70_0d7_KjU(): Long {
        return opacityBrand70
    }
    override  fun getOpacityBrand75_0d7_KjU(): Long {
        return opacityBrand75
    }
    override  fun getOpacityBrand80_0d7_KjU(): Long {
        return opacityBrand80
    }
    override  fun getOpacityBrand85_0d7_KjU(): Long {
        return opacityBrand85
    }
    override  fun getOpacityBrand90_0d7_KjU(): Long {
        return opacityBrand90
    }
    override  fun getOpacityBrand95_0d7_KjU(): Long {
        return opacityBrand95
    }
    /**
     * The progress-indicator getters return the container and indicator values independently, so a
     * caller may read either one without the other.
     */
    override  fun getProgressindicatorContainer_0d7_KjU(): Long {
        return progressindicatorContainer
    }
    override  fun getProgressindicatorIndicator_0d7_KjU(): Long {
        return progressindicatorIndicator
    }
    /**
     * The segmented-control getters mirror the fields one to one. There is no active-border
     * getter, matching the fields, which hold only default and inactive borders.
     */
    override  fun getSegmentedcontrolBackgroundActive_0d7_KjU(): Long {
        return segmentedcontrolBackgroundActive
    }
    override  fun getSegmentedcontrolBackgroundDefault_0d7_KjU(): Long {
        return segmentedcontrolBackgroundDefault
    }
    override  fun getSegmentedcontrolBackgroundInactive_0d7_KjU(): Long {
        return segmentedcontrolBackgroundInactive
    }
    override  fun getSegmentedcontrolBorderDefault_0d7_KjU(): Long {
        return segmentedcontrolBorderDefault
    }
    override  fun getSegmentedcontrolBorderInactive_0d7_KjU(): Long {
        return segmentedcontrolBorderInactive
    }
    override  fun getSegmentedcontrolContentActive_0d7_KjU(): Long {
        return segmentedcontrolContentActive
    }
    override  fun getSegmentedcontrolContentDefault_0d7_KjU(): Long {
        return segmentedcontrolContentDefault
    }
    override  fun getSegmentedcontrolContentInactive_0d7_KjU(): Long {
        return segmentedcontrolContentInactive
    }
    /**
     * The select-tile getters list the eight on-surface entries before the four surface entries
     * because "OnSurface" sorts before "Surface". Each returns its matching field directly.
     */
    override  fun getSelecttileOnSurfaceSelectedPrimaryActive_0d7_KjU(): Long {
        return selecttileOnSurfaceSelectedPrimaryActive
    }
    override  fun getSelecttileOnSurfaceSelectedPrimaryInactive_0d7_KjU(): Long {
        return selecttileOnSurfaceSelectedPrimaryInactive
    }
    override  fun getSelecttileOnSurfaceSelectedSecondaryActive_0d7_KjU(): Long {
        return selecttileOnSurfaceSelectedSecondaryActive
    }
    override  fun getSelecttileOnSurfaceSelectedSecondaryInactive_0d7_KjU(): Long {
        return selecttileOnSurfaceSelectedSecondaryInactive
    }
    override  fun getSelecttileOnSurfaceUnselectedPrimaryActive_0d7_KjU(): Long {
        return selecttileOnSurfaceUnselectedPrimaryActive
    }
    override  fun getSelecttileOnSurfaceUnselectedPrimaryInactive_0d7_KjU(): Long {
        return selecttileOnSurfaceUnselectedPrimaryInactive
    }
    override  fun getSelecttileOnSurfaceUnselectedSecondaryActive_0d7_KjU(): Long {
        return selecttileOnSurfaceUnselectedSecondaryActive
    }
    override  fun getSelecttileOnSurfaceUnselectedSecondaryInactive_0d7_KjU(): Long {
        return selecttileOnSurfaceUnselectedSecondaryInactive
    }
    override  fun getSelecttileSurfaceSelectedActive_0d7_KjU(): Long {
        return selecttileSurfaceSelectedActive
    }
    override  fun getSelecttileSurfaceSelectedInactive_0d7_KjU(): Long {
        return selecttileSurfaceSelectedInactive
    }
    override  fun getSelecttileSurfaceUnselectedActive_0d7_KjU(): Long {
        return selecttileSurfaceUnselectedActive
    }
    override  fun getSelecttileSurfaceUnselectedInactive_0d7_KjU(): Long {
        return selecttileSurfaceUnselectedInactive
    }
    /**
     * The shadow getters return Constant and Regular separately. Switching which one a caller uses
     * is entirely the caller's choice, since nothing here selects between them.
     */
    override  fun getShadowColorConstant_0d7_KjU(): Long {
        return shadowColorConstant
    }
    override  fun getShadowColorRegular_0d7_KjU(): Long {
        return shadowColorRegular
    }
    /**
     * The state-layer getters are grouped by family (Brand, OnPrimary, OnTonal) and then by step
     * 10, 15 and 20. Each reads exactly its own field.
     */
    override  fun getStatelayerBrand10_0d7_KjU(): Long {
        return statelayerBrand10
    }
    override  fun getStatelayerBrand15_0d7_KjU(): Long {
        return statelayerBrand15
    }
    override  fun getStatelayerBrand20_0d7_KjU(): Long {
        return statelayerBrand20
    }
    override  fun getStatelayerOnPrimary10_0d7_KjU(): Long {
        return statelayerOnPrimary10
    }
    override  fun getStatelayerOnPrimary15_0d7_KjU(): Long {
        return statelayerOnPrimary15
    }
    override  fun getStatelayerOnPrimary20_0d7_KjU(): Long {
        return statelayerOnPrimary20
    }
    override  fun getStatelayerOnTonal10_0d7_KjU(): Long {
        return statelayerOnTonal10
    }
    override  fun getStatelayerOnTonal15_0d7_KjU(): Long {
        return statelayerOnTonal15
    }
    override  fun getStatelayerOnTonal20_0d7_KjU(): Long {
        return statelayerOnTonal20
    }
    /**
     * The border getter is the only surface entry outside the elevation family.
     */
    override  fun getSurfaceBorder_0d7_KjU(): Long {
        return surfaceBorder
    }
    /**
     * The Black elevation getters cover levels 0 to 4 and Minus1, each with options 1 to 3. A
     * caller selects level and option by choosing the getter, since no method takes them as
     * arguments.
     */
    override  fun getSurfaceElevationBlackLevel0Option1_0d7_KjU(): Long {
        return surfaceElevationBlackLevel0Option1
    }
    override  fun getSurfaceElevationBlackLevel0Option2_0d7_KjU(): Long {
        return surfaceElevationBlackLevel0Option2
    }
    override  fun getSurfaceElevationBlackLevel0Option3_0d7_KjU(): Long {
        return surfaceElevationBlackLevel0Option3
    }
    override  fun getSurfaceElevationBlackLevel1Option1_0d7_KjU(): Long {
        return surfaceElevationBlackLevel1Option1
    }
    override  fun getSurfaceElevationBlackLevel1Option2_0d7_KjU(): Long {
        return surfaceElevationBlackLevel1Option2
    }
    override  fun getSurfaceElevationBlackLevel1Option3_0d7_KjU(): Long {
        return surfaceElevationBlackLevel1Option3
    }
    override  fun getSurfaceElevationBlackLevel2Option1_0d7_KjU(): Long {
        return surfaceElevationBlackLevel2Option1
    }
    override  fun getSurfaceElevationBlackLevel2Option2_0d7_KjU(): Long {
        return surfaceElevationBlackLevel2Option2
    }
    override  fun getSurfaceElevationBlackLevel2Option3_0d7_KjU(): Long {
        return surfaceElevationBlackLevel2Option3
    }
    override  fun getSurfaceElevationBlackLevel3Option1_0d7_KjU(): Long {
        return surfaceElevationBlackLevel3Option1
    }
    override  fun getSurfaceElevationBlackLevel3Option2_0d7_KjU(): Long {
        return surfaceElevationBlackLevel3Option2
    }
    override  fun getSurfaceElevationBlackLevel3Option3_0d7_KjU(): Long {
        return surfaceElevationBlackLevel3Option3
    }
    override  fun getSurfaceElevationBlackLevel4Option1_0d7_KjU(): Long {
        return surfaceElevationBlackLevel4Option1
    }
    override  fun getSurfaceElevationBlackLevel4Option2_0d7_KjU(): Long {
        return surfaceElevationBlackLevel4Option2
    }
    override  fun getSurfaceElevationBlackLevel4Option3_0d7_KjU(): Long {
        return surfaceElevationBlackLevel4Option3
    }
    /**
     * The Minus1 getters come after level 4 because "Minus1" sorts after the digits. When a new
     * level is added, its field and its getter must be placed separately, as their positions in
     * the class are independent.
     */
    override  fun getSurfaceElevationBlackLevelMinus1Option1_0d7_KjU(): Long {
        return surfaceElevationBlackLevelMinus1Option1
    }
    override  fun getSurfaceElevationBlackLevelMinus1Option2_0d7_KjU(): Long {
        return surfaceElevationBlackLevelMinus1Option2
    }
    override  fun getSurfaceElevationBlackLevelMinus1Option3_0d7_KjU(): Long {
        return surfaceElevationBlackLevelMinus1Option3
    }
    /**
     * The Inverse elevation getters cover only levels 0 and 1, each with options 1 to 3. They
     * mirror the Black pattern but form a separate set of fields with no link to the Black values.
     */
    override  fun getSurfaceElevationInverseLevel0Option1_0d7_KjU(): Long {
        return surfaceElevationInverseLevel0Option1
    }
    override  fun getSurfaceElevationInverseLevel0Option2_0d7_KjU(): Long {
        return surfaceElevationInverseLevel0Option2
    }
    override  fun getSurfaceElevationInverseLevel0Option3_0d7_KjU(): Long {
        return surfaceElevationInverseLevel0Option3
    }
    override  fun getSurfaceElevationInverseLevel1Option1_0d7_KjU(): Long {
        return surfaceElevationInverseLevel1Option1
    }
    override  fun getSurfaceElevationInverseLevel1Option2_0d7_KjU(): Long {
        return surfaceElevationInverseLevel1Option2
    }
    override  fun getSurfaceElevationInverseLevel1Option3_0d7_KjU(): Long {
        // This is the last getter in the class. Like every other one, it returns its field
        // unchanged.
        return surfaceElevationInverseLevel1Option3
    }
}
