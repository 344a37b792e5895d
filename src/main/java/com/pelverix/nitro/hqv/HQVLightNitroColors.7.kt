/*
 * Implements NitroColors by handing back stored Long values. Every override in this class reads
 * exactly one private immutable field with the same base name and returns it unchanged, so the
 * class works as a read-only table of colour values looked up by property name. Callers reach a
 * value only through the NitroColors properties. Nothing here computes, blends or caches, and no
 * getter depends on another. Because every field is a val, the values are fixed once an instance
 * is built, and repeated reads always return the same Long. Changing a value means changing its
 * field, and adding one needs both a field and a matching override.
 */
package com.pelverix.nitro.hqv

import androidx.compose.runtime.internal.StabilityInferred
import com.pelverix.nitro.common.NitroColors

// This part holds the getters for the opacity, progress indicator, segmented control,
// select tile, shadow, state layer and surface elevation colours.
// Members used here and declared in other parts of this class:
//   private val surfaceElevationBlackLevel2Option2: Long
//   private val surfaceElevationBlackLevel2Option3: Long
//   private val surfaceElevationBlackLevel3Option1: Long
//   private val surfaceElevationBlackLevel3Option2: Long
//   private val surfaceElevationBlackLevel3Option3: Long
//   private val surfaceElevationBlackLevel4Option1: Long
//   private val surfaceElevationBlackLevel4Option2: Long
//   private val surfaceElevationBlackLevel4Option3: Long
//   private val surfaceElevationBlackLevelMinus1Option1: Long
//   private val surfaceElevationBlackLevelMinus1Option2: Long
//   private val surfaceElevationBlackLevelMinus1Option3: Long
//   private val surfaceElevationInverseLevel0Option1: Long
//   private val surfaceElevationInverseLevel0Option2: Long
//   private val surfaceElevationInverseLevel0Option3: Long
//   private val surfaceElevationInverseLevel1Option1: Long
//   private val surfaceElevationInverseLevel1Option2: Long
//   private val surfaceElevationInverseLevel1Option3: Long
@StabilityInferred(parameters = 1)
public class HQVLightNitroColors : NitroColors {
  /**
   * The backing fields are private vals with no initializer, so each must be definitely assigned
   * during construction for the class to compile, and none can change afterwards. A getter invoked
   * during construction, before its field is assigned, would read the JVM default of 0L. The order
   * of the field declarations is independent of the getter order below, since a getter only reads
   * its field by name.
   */
  private val shadowColorConstant: Long

  private val shadowColorRegular: Long

  private val progressindicatorContainer: Long

  private val progressindicatorIndicator: Long

  /**
   * The black series holds steps 3 and 5, then every multiple of five from 30 through 95, sixteen
   * values in all. A step not declared here has no field and no getter in this class.
   */
  private val opacitiesBlack3: Long

  private val opacitiesBlack5: Long

  private val opacitiesBlack30: Long

  private val opacitiesBlack35: Long

  private val opacitiesBlack40: Long

  private val opacitiesBlack45: Long

  private val opacitiesBlack50: Long

  private val opacitiesBlack55: Long

  private val opacitiesBlack60: Long

  private val opacitiesBlack65: Long

  private val opacitiesBlack70: Long

  private val opacitiesBlack75: Long

  private val opacitiesBlack80: Long

  private val opacitiesBlack85: Long

  private val opacitiesBlack90: Long

  private val opacitiesBlack95: Long

  /**
   * The white series runs 1, 3 and 5, then every multiple of five from 10 through 95, twenty-one
   * values in all.
   */
  private val opacitiesWhite1: Long

  private val opacitiesWhite3: Long

  private val opacitiesWhite5: Long

  private val opacitiesWhite10: Long

  private val opacitiesWhite15: Long

  private val opacitiesWhite20: Long

  private val opacitiesWhite25: Long

  private val opacitiesWhite30: Long

  private val opacitiesWhite35: Long

  private val opacitiesWhite40: Long

  private val opacitiesWhite45: Long

  private val opacitiesWhite50: Long

  private val opacitiesWhite55: Long

  private val opacitiesWhite60: Long

  private val opacitiesWhite65: Long

  private val opacitiesWhite70: Long

  private val opacitiesWhite75: Long

  private val opacitiesWhite80: Long

  private val opacitiesWhite85: Long

  private val opacitiesWhite90: Long

  private val opacitiesWhite95: Long

  /**
   * The W2B series uses the same twenty-one steps as the white series, so each white step has a
   * W2B partner with the same number.
   */
  private val opacitiesW2B1: Long

  private val opacitiesW2B3: Long

  private val opacitiesW2B5: Long

  private val opacitiesW2B10: Long

  private val opacitiesW2B15: Long

  private val opacitiesW2B20: Long

  private val opacitiesW2B25: Long

  private val opacitiesW2B30: Long

  private val opacitiesW2B35: Long

  private val opacitiesW2B40: Long

  private val opacitiesW2B45: Long

  private val opacitiesW2B50: Long

  private val opacitiesW2B55: Long

  private val opacitiesW2B60: Long

  private val opacitiesW2B65: Long

  private val opacitiesW2B70: Long

  private val opacitiesW2B75: Long

  private val opacitiesW2B80: Long

  private val opacitiesW2B85: Long

  private val opacitiesW2B90: Long

  private val opacitiesW2B95: Long

  /**
   * The brand series starts at 0 and rises by five up to 95, twenty values. It is the only opacity
   * series here that includes a 0 step.
   */
  private val opacityBrand0: Long

  private val opacityBrand5: Long

  private val opacityBrand10: Long

  private val opacityBrand15: Long

  private val opacityBrand20: Long

  private val opacityBrand25: Long

  private val opacityBrand30: Long

  private val opacityBrand35: Long

  private val opacityBrand40: Long

  private val opacityBrand45: Long

  private val opacityBrand50: Long

  private val opacityBrand55: Long

  private val opacityBrand60: Long

  private val opacityBrand65: Long

  private val opacityBrand70: Long

  private val opacityBrand75: Long

  private val opacityBrand80: Long

  private val opacityBrand85: Long

  private val opacityBrand90: Long

  private val opacityBrand95: Long

  /**
   * The segmented control fields split into background, border and content groups. Background and
   * content each have Active, Default and Inactive variants, while border has only Default and
   * Inactive.
   */
  private val segmentedcontrolBackgroundActive: Long

  private val segmentedcontrolBackgroundDefault: Long

  private val segmentedcontrolBackgroundInactive: Long

  private val segmentedcontrolBorderDefault: Long

  private val segmentedcontrolBorderInactive: Long

  private val segmentedcontrolContentActive: Long

  private val segmentedcontrolContentDefault: Long

  private val segmentedcontrolContentInactive: Long

  /**
   * The select tile fields form a grid. The OnSurface fields vary over selected or unselected,
   * primary or secondary, and active or inactive, giving eight values. The Surface fields vary
   * only over selected state and active state, giving four values.
   */
  private val selecttileOnSurfaceSelectedPrimaryActive: Long

  private val selecttileOnSurfaceSelectedPrimaryInactive: Long

  private val selecttileOnSurfaceSelectedSecondaryActive: Long

  private val selecttileOnSurfaceSelectedSecondaryInactive: Long

  private val selecttileOnSurfaceUnselectedPrimaryActive: Long

  private val selecttileOnSurfaceUnselectedPrimaryInactive: Long

  private val selecttileOnSurfaceUnselectedSecondaryActive: Long

  private val selecttileOnSurfaceUnselectedSecondaryInactive: Long

  private val selecttileSurfaceSelectedActive: Long

  private val selecttileSurfaceSelectedInactive: Long

  private val selecttileSurfaceUnselectedActive: Long

  private val selecttileSurfaceUnselectedInactive: Long

  /**
   * The state layer fields come in three families, Brand, OnPrimary and OnTonal, and each family
   * has the same three steps: 10, 15 and 20.
   */
  private val statelayerBrand10: Long

  private val statelayerBrand15: Long

  private val statelayerBrand20: Long

  private val statelayerOnPrimary10: Long

  private val statelayerOnPrimary15: Long

  private val statelayerOnPrimary20: Long

  private val statelayerOnTonal10: Long

  private val statelayerOnTonal15: Long

  private val statelayerOnTonal20: Long

  private val surfaceBorder: Long

  /**
   * The elevation fields are named by level and option, with three options per level. The
   * remaining Black levels and the Inverse levels read by the getters below are also fields of
   * this class.
   */
  private val surfaceElevationBlackLevel0Option1: Long

  private val surfaceElevationBlackLevel0Option2: Long

  private val surfaceElevationBlackLevel0Option3: Long

  private val surfaceElevationBlackLevel1Option1: Long

  private val surfaceElevationBlackLevel1Option2: Long

  private val surfaceElevationBlackLevel1Option3: Long

  private val surfaceElevationBlackLevel2Option1: Long

  /**
   * This override has no explicit visibility modifier, unlike the rest. Kotlin's default
   * visibility is public, so it is exposed exactly like its neighbours. If opacitiesBlack3 holds
   * some Long v, every call returns v with no conversion.
   */
  override val opacitiesBlack3_0d7_KjU: Long
    get() = opacitiesBlack3

  /**
   * The getter body runs on every read rather than caching a result. It only loads a field, so a
   * read costs the same as a field access and has no side effects.
   */
  public override val opacitiesBlack5_0d7_KjU: Long
    get() = opacitiesBlack5

  public override val opacitiesBlack30_0d7_KjU: Long
    get() = opacitiesBlack30

  public override val opacitiesBlack35_0d7_KjU: Long
    get() = opacitiesBlack35

  public override val opacitiesBlack40_0d7_KjU: Long
    get() = opacitiesBlack40

  public override val opacitiesBlack45_0d7_KjU: Long
    get() = opacitiesBlack45

  public override val opacitiesBlack50_0d7_KjU: Long
    get() = opacitiesBlack50

  public override val opacitiesBlack55_0d7_KjU: Long
    get() = opacitiesBlack55

  public override val opacitiesBlack60_0d7_KjU: Long
    get() = opacitiesBlack60

  public override val opacitiesBlack65_0d7_KjU: Long
    get() = opacitiesBlack65

  public override val opacitiesBlack70_0d7_KjU: Long
    get() = opacitiesBlack70

  public override val opacitiesBlack75_0d7_KjU: Long
    get() = opacitiesBlack75

  public override val opacitiesBlack80_0d7_KjU: Long
    get() = opacitiesBlack80

  public override val opacitiesBlack85_0d7_KjU: Long
    get() = opacitiesBlack85

  public override val opacitiesBlack90_0d7_KjU: Long
    get() = opacitiesBlack90

  public override val opacitiesBlack95_0d7_KjU: Long
    get() = opacitiesBlack95

  /**
   * Each white getter pairs with the field of the same number. Renaming one side without the other
   * stops the code compiling: the getter names its field directly, and the override modifier
   * requires a matching NitroColors property.
   */
  public override val opacitiesWhite1_0d7_KjU: Long
    get() = opacitiesWhite1

  public override val opacitiesWhite3_0d7_KjU: Long
    get() = opacitiesWhite3

  public override val opacitiesWhite5_0d7_KjU: Long
    get() = opacitiesWhite5

  public override val opacitiesWhite10_0d7_KjU: Long
    get() = opacitiesWhite10

  public override val opacitiesWhite15_0d7_KjU: Long
    get() = opacitiesWhite15

  public override val opacitiesWhite20_0d7_KjU: Long
    get() = opacitiesWhite20

  public override val opacitiesWhite25_0d7_KjU: Long
    get() = opacitiesWhite25

  public override val opacitiesWhite30_0d7_KjU: Long
    get() = opacitiesWhite30

  public override val opacitiesWhite35_0d7_KjU: Long
    get() = opacitiesWhite35

  public override val opacitiesWhite40_0d7_KjU: Long
    get() = opacitiesWhite40

  public override val opacitiesWhite45_0d7_KjU: Long
    get() = opacitiesWhite45

  public override val opacitiesWhite50_0d7_KjU: Long
    get() = opacitiesWhite50

  public override val opacitiesWhite55_0d7_KjU: Long
    get() = opacitiesWhite55

  public override val opacitiesWhite60_0d7_KjU: Long
    get() = opacitiesWhite60

  public override val opacitiesWhite65_0d7_KjU: Long
    get() = opacitiesWhite65

  public override val opacitiesWhite70_0d7_KjU: Long
    get() = opacitiesWhite70

  public override val opacitiesWhite75_0d7_KjU: Long
    get() = opacitiesWhite75

  public override val opacitiesWhite80_0d7_KjU: Long
    get() = opacitiesWhite80

  public override val opacitiesWhite85_0d7_KjU: Long
    get() = opacitiesWhite85

  public override val opacitiesWhite90_0d7_KjU: Long
    get() = opacitiesWhite90

  public override val opacitiesWhite95_0d7_KjU: Long
    get() = opacitiesWhite95

  /**
   * The W2B getters return the W2B fields, not the white ones, even though both series share step
   * numbers. For example, opacitiesW2B50_0d7_KjU reads opacitiesW2B50 and never opacitiesWhite50,
   * so the two can hold different values.
   */
  public override val opacitiesW2B1_0d7_KjU: Long
    get() = opacitiesW2B1

  public override val opacitiesW2B3_0d7_KjU: Long
    get() = opacitiesW2B3

  public override val opacitiesW2B5_0d7_KjU: Long
    get() = opacitiesW2B5

  public override val opacitiesW2B10_0d7_KjU: Long
    get() = opacitiesW2B10

  public override val opacitiesW2B15_0d7_KjU: Long
    get() = opacitiesW2B15

  public override val opacitiesW2B20_0d7_KjU: Long
    get() = opacitiesW2B20

  public override val opacitiesW2B25_0d7_KjU: Long
    get() = opacitiesW2B25

  public override val opacitiesW2B30_0d7_KjU: Long
    get() = opacitiesW2B30

  public override val opacitiesW2B35_0d7_KjU: Long
    get() = opacitiesW2B35

  public override val opacitiesW2B40_0d7_KjU: Long
    get() = opacitiesW2B40

  public override val opacitiesW2B45_0d7_KjU: Long
    get() = opacitiesW2B45

  public override val opacitiesW2B50_0d7_KjU: Long
    get() = opacitiesW2B50

  public override val opacitiesW2B55_0d7_KjU: Long
    get() = opacitiesW2B55

  public override val opacitiesW2B60_0d7_KjU: Long
    get() = opacitiesW2B60

  public override val opacitiesW2B65_0d7_KjU: Long
    get() = opacitiesW2B65

  public override val opacitiesW2B70_0d7_KjU: Long
    get() = opacitiesW2B70

  public override val opacitiesW2B75_0d7_KjU: Long
    get() = opacitiesW2B75

  public override val opacitiesW2B80_0d7_KjU: Long
    get() = opacitiesW2B80

  public override val opacitiesW2B85_0d7_KjU: Long
    get() = opacitiesW2B85

  public override val opacitiesW2B90_0d7_KjU: Long
    get() = opacitiesW2B90

  public override val opacitiesW2B95_0d7_KjU: Long
    get() = opacitiesW2B95

  /**
   * opacityBrand0_0d7_KjU is the lowest brand step. Like every other getter, it passes its stored
   * Long to callers untouched.
   */
  public override val opacityBrand0_0d7_KjU: Long
    get() = opacityBrand0

  public override val opacityBrand5_0d7_KjU: Long
    get() = opacityBrand5

  public override val opacityBrand10_0d7_KjU: Long
    get() = opacityBrand10

  public override val opacityBrand15_0d7_KjU: Long
    get() = opacityBrand15

  public override val opacityBrand20_0d7_KjU: Long
    get() = opacityBrand20

  public override val opacityBrand25_0d7_KjU: Long
    get() = opacityBrand25

  public override val opacityBrand30_0d7_KjU: Long
    get() = opacityBrand30

  public override val opacityBrand35_0d7_KjU: Long
    get() = opacityBrand35

  public override val opacityBrand40_0d7_KjU: Long
    get() = opacityBrand40

  public override val opacityBrand45_0d7_KjU: Long
    get() = opacityBrand45

  public override val opacityBrand50_0d7_KjU: Long
    get() = opacityBrand50

  public override val opacityBrand55_0d7_KjU: Long
    get() = opacityBrand55

  public override val opacityBrand60_0d7_KjU: Long
    get() = opacityBrand60

  public override val opacityBrand65_0d7_KjU: Long
    get() = opacityBrand65

  public override val opacityBrand70_0d7_KjU: Long
    get() = opacityBrand70

  public override val opacityBrand75_0d7_KjU: Long
    get() = opacityBrand75

  public override val opacityBrand80_0d7_KjU: Long
    get() = opacityBrand80

  public override val opacityBrand85_0d7_KjU: Long
    get() = opacityBrand85

  public override val opacityBrand90_0d7_KjU: Long
    get() = opacityBrand90

  public override val opacityBrand95_0d7_KjU: Long
    get() = opacityBrand95

  /**
   * The progress indicator values come as a pair, Container and Indicator. Each is backed by its
   * own field, so either can change without affecting the other.
   */
  public override val progressindicatorContainer_0d7_KjU: Long
    get() = progressindicatorContainer

  public override val progressindicatorIndicator_0d7_KjU: Long
    get() = progressindicatorIndicator

  /**
   * The segmented control getters follow the field grid exactly: three background, two border and
   * three content values, eight overrides in all.
   */
  public override val segmentedcontrolBackgroundActive_0d7_KjU: Long
    get() = segmentedcontrolBackgroundActive

  public override val segmentedcontrolBackgroundDefault_0d7_KjU: Long
    get() = segmentedcontrolBackgroundDefault

  public override val segmentedcontrolBackgroundInactive_0d7_KjU: Long
    get() = segmentedcontrolBackgroundInactive

  public override val segmentedcontrolBorderDefault_0d7_KjU: Long
    get() = segmentedcontrolBorderDefault

  public override val segmentedcontrolBorderInactive_0d7_KjU: Long
    get() = segmentedcontrolBorderInactive

  public override val segmentedcontrolContentActive_0d7_KjU: Long
    get() = segmentedcontrolContentActive

  public override val segmentedcontrolContentDefault_0d7_KjU: Long
    get() = segmentedcontrolContentDefault

  public override val segmentedcontrolContentInactive_0d7_KjU: Long
    get() = segmentedcontrolContentInactive

  /**
   * The eight OnSurface select tile getters cover every combination of Selected or Unselected,
   * Primary or Secondary, and Active or Inactive. For example, reading
   * selecttileOnSurfaceUnselectedSecondaryInactive_0d7_KjU returns
   * selecttileOnSurfaceUnselectedSecondaryInactive and nothing else.
   */
  public override val selecttileOnSurfaceSelectedPrimaryActive_0d7_KjU: Long
    get() = selecttileOnSurfaceSelectedPrimaryActive

  public override val selecttileOnSurfaceSelectedPrimaryInactive_0d7_KjU: Long
    get() = selecttileOnSurfaceSelectedPrimaryInactive

  public override val selecttileOnSurfaceSelectedSecondaryActive_0d7_KjU: Long
    get() = selecttileOnSurfaceSelectedSecondaryActive

  public override val selecttileOnSurfaceSelectedSecondaryInactive_0d7_KjU: Long
    get() = selecttileOnSurfaceSelectedSecondaryInactive

  public override val selecttileOnSurfaceUnselectedPrimaryActive_0d7_KjU: Long
    get() = selecttileOnSurfaceUnselectedPrimaryActive

  public override val selecttileOnSurfaceUnselectedPrimaryInactive_0d7_KjU: Long
    get() = selecttileOnSurfaceUnselectedPrimaryInactive

  public override val selecttileOnSurfaceUnselectedSecondaryActive_0d7_KjU: Long
    get() = selecttileOnSurfaceUnselectedSecondaryActive

  public override val selecttileOnSurfaceUnselectedSecondaryInactive_0d7_KjU: Long
    get() = selecttileOnSurfaceUnselectedSecondaryInactive

  /**
   * The four Surface select tile getters drop the Primary and Secondary axis, so Selected and
   * Unselected each have one Active and one Inactive value.
   */
  public override val selecttileSurfaceSelectedActive_0d7_KjU: Long
    get() = selecttileSurfaceSelectedActive

  public override val selecttileSurfaceSelectedInactive_0d7_KjU: Long
    get() = selecttileSurfaceSelectedInactive

  public override val selecttileSurfaceUnselectedActive_0d7_KjU: Long
    get() = selecttileSurfaceUnselectedActive

  public override val selecttileSurfaceUnselectedInactive_0d7_KjU: Long
    get() = selecttileSurfaceUnselectedInactive

  /**
   * The shadow getters appear after the select tile getters, although their fields open the class.
   * Where a declaration sits has no effect on what a getter returns.
   */
  public override val shadowColorConstant_0d7_KjU: Long
    get() = shadowColorConstant

  public override val shadowColorRegular_0d7_KjU: Long
    get() = shadowColorRegular

  /**
   * The state layer getters run Brand, OnPrimary and OnTonal, each with steps 10, 15 and 20: nine
   * overrides backed by nine fields.
   */
  public override val statelayerBrand10_0d7_KjU: Long
    get() = statelayerBrand10

  public override val statelayerBrand15_0d7_KjU: Long
    get() = statelayerBrand15

  public override val statelayerBrand20_0d7_KjU: Long
    get() = statelayerBrand20

  public override val statelayerOnPrimary10_0d7_KjU: Long
    get() = statelayerOnPrimary10

  public override val statelayerOnPrimary15_0d7_KjU: Long
    get() = statelayerOnPrimary15

  public override val statelayerOnPrimary20_0d7_KjU: Long
    get() = statelayerOnPrimary20

  public override val statelayerOnTonal10_0d7_KjU: Long
    get() = statelayerOnTonal10

  public override val statelayerOnTonal15_0d7_KjU: Long
    get() = statelayerOnTonal15

  public override val statelayerOnTonal20_0d7_KjU: Long
    get() = statelayerOnTonal20

  /**
   * surfaceBorder is the only border value outside the segmented control group, and its name
   * carries no level or option.
   */
  public override val surfaceBorder_0d7_KjU: Long
    get() = surfaceBorder

  /**
   * The Black elevation getters go through levels 0 to 4 and then Minus1, each with options 1 to
   * 3. The name selects both level and option, so surfaceElevationBlackLevel2Option3_0d7_KjU
   * returns surfaceElevationBlackLevel2Option3.
   */
  public override val surfaceElevationBlackLevel0Option1_0d7_KjU: Long
    get() = surfaceElevationBlackLevel0Option1

  public override val surfaceElevationBlackLevel0Option2_0d7_KjU: Long
    get() = surfaceElevationBlackLevel0Option2

  public override val surfaceElevationBlackLevel0Option3_0d7_KjU: Long
    get() = surfaceElevationBlackLevel0Option3

  public override val surfaceElevationBlackLevel1Option1_0d7_KjU: Long
    get() = surfaceElevationBlackLevel1Option1

  public override val surfaceElevationBlackLevel1Option2_0d7_KjU: Long
    get() = surfaceElevationBlackLevel1Option2

  public override val surfaceElevationBlackLevel1Option3_0d7_KjU: Long
    get() = surfaceElevationBlackLevel1Option3

  public override val surfaceElevationBlackLevel2Option1_0d7_KjU: Long
    get() = surfaceElevationBlackLevel2Option1

  public override val surfaceElevationBlackLevel2Option2_0d7_KjU: Long
    get() = surfaceElevationBlackLevel2Option2

  public override val surfaceElevationBlackLevel2Option3_0d7_KjU: Long
    get() = surfaceElevationBlackLevel2Option3

  public override val surfaceElevationBlackLevel3Option1_0d7_KjU: Long
    get() = surfaceElevationBlackLevel3Option1

  public override val surfaceElevationBlackLevel3Option2_0d7_KjU: Long
    get() = surfaceElevationBlackLevel3Option2

  public override val surfaceElevationBlackLevel3Option3_0d7_KjU: Long
    get() = surfaceElevationBlackLevel3Option3

  public override val surfaceElevationBlackLevel4Option1_0d7_KjU: Long
    get() = surfaceElevationBlackLevel4Option1

  public override val surfaceElevationBlackLevel4Option2_0d7_KjU: Long
    get() = surfaceElevationBlackLevel4Option2

  public override val surfaceElevationBlackLevel4Option3_0d7_KjU: Long
    get() = surfaceElevationBlackLevel4Option3

  /**
   * The Minus1 level is listed after level 4 rather than before level 0. Callers select it by
   * name, so this ordering has no runtime effect.
   */
  public override val surfaceElevationBlackLevelMinus1Option1_0d7_KjU: Long
    get() = surfaceElevationBlackLevelMinus1Option1

  public override val surfaceElevationBlackLevelMinus1Option2_0d7_KjU: Long
    get() = surfaceElevationBlackLevelMinus1Option2

  public override val surfaceElevationBlackLevelMinus1Option3_0d7_KjU: Long
    get() = surfaceElevationBlackLevelMinus1Option3

  /**
   * The Inverse family has only levels 0 and 1, three options each, six getters in all. The Black
   * family has eighteen, covering levels Minus1 through 4.
   */
  public override val surfaceElevationInverseLevel0Option1_0d7_KjU: Long
    get() = surfaceElevationInverseLevel0Option1

  public override val surfaceElevationInverseLevel0Option2_0d7_KjU: Long
    get() = surfaceElevationInverseLevel0Option2

  public override val surfaceElevationInverseLevel0Option3_0d7_KjU: Long
    get() = surfaceElevationInverseLevel0Option3

  public override val surfaceElevationInverseLevel1Option1_0d7_KjU: Long
    get() = surfaceElevationInverseLevel1Option1

  public override val surfaceElevationInverseLevel1Option2_0d7_KjU: Long
    get() = surfaceElevationInverseLevel1Option2

  /**
   * This is the last override. Like the others, it returns its field unchanged, so reading Inverse
   * level 1 option 3 always yields the same Long for a given instance.
   */
  public override val surfaceElevationInverseLevel1Option3_0d7_KjU: Long
    get() = surfaceElevationInverseLevel1Option3
}
