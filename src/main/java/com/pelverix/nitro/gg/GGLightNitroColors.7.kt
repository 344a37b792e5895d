/*
 * Supplies one concrete set of Compose Color values through the NitroColors contract, so UI code
 * written against that interface can read colors by role without knowing which set it holds. The
 * class has no logic and no mutable state. Every member is a read-only override, so a value read
 * from an instance stays the same for that instance's life. Members are grouped by the component
 * or purpose their names point to: opacity, progress indicator, segmented control, select tile,
 * shadow, state layer and surface.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Because it exposes only vals, switching color sets means passing a different NitroColors
 * instance, not changing fields on this one; each member name must match its NitroColors
 * declaration exactly, since every one is an override.
 */
class GGLightNitroColors : NitroColors {

    // region Opacity
    override val opacitiesBlack3: Color
    /**
     * The Black family jumps from suffix 5 straight to 30, while W2B and White also have 10
     * through 25. A caller needing those steps must use another family. Brand members use the
     * prefix opacity rather than opacities and start at suffix 0.
     */
    override val opacitiesBlack5: Color
    override val opacitiesBlack30: Color
    override val opacitiesBlack35: Color
    override val opacitiesBlack40: Color
    override val opacitiesBlack45: Color
    override val opacitiesBlack50: Color
    override val opacitiesBlack55: Color
    override val opacitiesBlack60: Color
    override val opacitiesBlack65: Color
    override val opacitiesBlack70: Color
    override val opacitiesBlack75: Color
    override val opacitiesBlack80: Color
    override val opacitiesBlack85: Color
    override val opacitiesBlack90: Color
    override val opacitiesBlack95: Color
    /**
     * W2B, like White, runs 1, 3, 5 and then steps of 5 up to 95, so the two families line up
     * suffix for suffix.
     */
    override val opacitiesW2B1: Color
    override val opacitiesW2B3: Color
    override val opacitiesW2B5: Color
    override val opacitiesW2B10: Color
    override val opacitiesW2B15: Color
    override val opacitiesW2B20: Color
    override val opacitiesW2B25: Color
    override val opacitiesW2B30: Color
    override val opacitiesW2B35: Color
    override val opacitiesW2B40: Color
    override val opacitiesW2B45: Color
    override val opacitiesW2B50: Color
    override val opacitiesW2B55: Color
    override val opacitiesW2B60: Color
    override val opacitiesW2B65: Color
    override val opacitiesW2B70: Color
    override val opacitiesW2B75: Color
    override val opacitiesW2B80: Color
    override val opacitiesW2B85: Color
    override val opacitiesW2B90: Color
    override val opacitiesW2B95: Color
    override val opacitiesWhite1: Color
    override val opacitiesWhite3: Color
    override val opacitiesWhite5: Color
    override val opacitiesWhite10: Color
    override val opacitiesWhite15: Color
    override val opacitiesWhite20: Color
    override val opacitiesWhite25: Color
    override val opacitiesWhite30: Color
    override val opacitiesWhite35: Color
    override val opacitiesWhite40: Color
    override val opacitiesWhite45: Color
    override val opacitiesWhite50: Color
    override val opacitiesWhite55: Color
    override val opacitiesWhite60: Color
    override val opacitiesWhite65: Color
    override val opacitiesWhite70: Color
    override val opacitiesWhite75: Color
    override val opacitiesWhite80: Color
    override val opacitiesWhite85: Color
    override val opacitiesWhite90: Color
    override val opacitiesWhite95: Color
    override val opacityBrand0: Color
    override val opacityBrand5: Color
    override val opacityBrand10: Color
    override val opacityBrand15: Color
    override val opacityBrand20: Color
    override val opacityBrand25: Color
    override val opacityBrand30: Color
    override val opacityBrand35: Color
    override val opacityBrand40: Color
    override val opacityBrand45: Color
    override val opacityBrand50: Color
    override val opacityBrand55: Color
    override val opacityBrand60: Color
    override val opacityBrand65: Color
    override val opacityBrand70: Color
    override val opacityBrand75: Color
    override val opacityBrand80: Color
    override val opacityBrand85: Color
    override val opacityBrand90: Color
    override val opacityBrand95: Color
    // endregion

    // region Progressbar
    override val progressindicatorContainer: Color
    /**
     * Container and indicator are separate members, letting a caller color each part of the
     * progress indicator on its own.
     */
    override val progressindicatorIndicator: Color
    // endregion

    // region Segmented Control
    override val segmentedcontrolBackgroundActive: Color
    /**
     * Background and content each have Active, Default and Inactive members, but border has only
     * Default and Inactive. A caller wanting an active border must pick one of those two.
     */
    override val segmentedcontrolBackgroundDefault: Color
    override val segmentedcontrolBackgroundInactive: Color
    override val segmentedcontrolBorderDefault: Color
    override val segmentedcontrolBorderInactive: Color
    override val segmentedcontrolContentActive: Color
    override val segmentedcontrolContentDefault: Color
    override val segmentedcontrolContentInactive: Color
    // endregion

    // region Select Tile
    override val selecttileOnSurfaceSelectedPrimaryActive: Color
    /**
     * Names combine four axes: on-surface versus surface, selected versus unselected, primary
     * versus secondary (on-surface only), and active versus inactive. That gives eight on-surface
     * colors and four surface colors, so any new axis value multiplies the member count.
     */
    override val selecttileOnSurfaceSelectedPrimaryInactive: Color
    override val selecttileOnSurfaceSelectedSecondaryActive: Color
    override val selecttileOnSurfaceSelectedSecondaryInactive: Color
    override val selecttileOnSurfaceUnselectedPrimaryActive: Color
    override val selecttileOnSurfaceUnselectedPrimaryInactive: Color
    override val selecttileOnSurfaceUnselectedSecondaryActive: Color
    override val selecttileOnSurfaceUnselectedSecondaryInactive: Color
    override val selecttileSurfaceSelectedActive: Color
    override val selecttileSurfaceSelectedInactive: Color
    override val selecttileSurfaceUnselectedActive: Color
    override val selecttileSurfaceUnselectedInactive: Color
    // endregion

    // region Shadow
    override val shadowColorConstant: Color
    /**
     * Constant and Regular are two separate members, so each use site chooses between them.
     */
    override val shadowColorRegular: Color
    // endregion

    // region State Layer
    override val statelayerBrand10: Color
    /**
     * Three bases, Brand, OnPrimary and OnTonal, each come with the same suffixes 10, 15 and 20,
     * forming a three-by-three grid. Adding a step means adding it to all three bases to keep the
     * grid complete.
     */
    override val statelayerBrand15: Color
    override val statelayerBrand20: Color
    override val statelayerOnPrimary10: Color
    override val statelayerOnPrimary15: Color
    override val statelayerOnPrimary20: Color
    override val statelayerOnTonal10: Color
    override val statelayerOnTonal15: Color
    override val statelayerOnTonal20: Color
    // endregion

    // region Surface Level
    override val surfaceBorder: Color
    /**
     * Black elevation covers levels Minus1 through 4, and Inverse only levels 0 and 1, each with
     * Option1 to Option3. That makes 18 Black and 6 Inverse members. surfaceBorder stands outside
     * this grid.
     */
    override val surfaceElevationBlackLevel0Option1: Color
    override val surfaceElevationBlackLevel0Option2: Color
    override val surfaceElevationBlackLevel0Option3: Color
    override val surfaceElevationBlackLevel1Option1: Color
    override val surfaceElevationBlackLevel1Option2: Color
    override val surfaceElevationBlackLevel1Option3: Color
    override val surfaceElevationBlackLevel2Option1: Color
    override val surfaceElevationBlackLevel2Option2: Color
    override val surfaceElevationBlackLevel2Option3: Color
    override val surfaceElevationBlackLevel3Option1: Color
    override val surfaceElevationBlackLevel3Option2: Color
    override val surfaceElevationBlackLevel3Option3: Color
    override val surfaceElevationBlackLevel4Option1: Color
    override val surfaceElevationBlackLevel4Option2: Color
    override val surfaceElevationBlackLevel4Option3: Color
    override val surfaceElevationBlackLevelMinus1Option1: Color
    override val surfaceElevationBlackLevelMinus1Option2: Color
    override val surfaceElevationBlackLevelMinus1Option3: Color
    override val surfaceElevationInverseLevel0Option1: Color
    override val surfaceElevationInverseLevel0Option2: Color
    override val surfaceElevationInverseLevel0Option3: Color
    override val surfaceElevationInverseLevel1Option1: Color
    override val surfaceElevationInverseLevel1Option2: Color
    override val surfaceElevationInverseLevel1Option3: Color
    // endregion

}
