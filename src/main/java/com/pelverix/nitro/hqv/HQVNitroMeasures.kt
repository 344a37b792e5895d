/*
 * Supplies one fixed set of spacing, corner radius, shadow and bottom sheet sizes through the
 * NitroMeasures interface, shared through a single companion instance. The spacing scale and the
 * two negative shadow spreads are derived from other fields, so changing spacingBase or radius6
 * shifts the values built on them.
 */
package com.pelverix.nitro.hqv

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pelverix.nitro.common.NitroMeasures

class HQVNitroMeasures : NitroMeasures {
    override val spacingBase: Dp = 4.dp
    /**
     * Each spacing name is 25 times its multiple of spacingBase. For example, spacing150 = 4 dp ×
     * 6 = 24 dp, and spacing800 = 4 dp × 32 = 128 dp.
     */
    override val spacing25: Dp = spacingBase
    override val spacing50: Dp = spacingBase * 2
    override val spacing75: Dp = spacingBase * 3
    override val spacing100: Dp = spacingBase * 4
    override val spacing125: Dp = spacingBase * 5
    override val spacing150: Dp = spacingBase * 6
    override val spacing200: Dp = spacingBase * 8
    override val spacing250: Dp = spacingBase * 10
    override val spacing300: Dp = spacingBase * 12
    override val spacing350: Dp = spacingBase * 14
    override val spacing400: Dp = spacingBase * 16
    override val spacing500: Dp = spacingBase * 20
    override val spacing600: Dp = spacingBase * 24
    override val spacing800: Dp = spacingBase * 32
    /**
     * Set far above radius10 (40 dp), for fully rounded corners.
     */
    override val radiusRounded: Dp = 1000.dp
    override val radius0: Dp = 0.dp
    override val radius1: Dp = 4.dp
    override val radius2: Dp = 6.dp
    override val radius3: Dp = 8.dp
    override val radius4: Dp = 10.dp
    override val radius5: Dp = 12.dp
    override val radius6: Dp = 16.dp
    override val radius7: Dp = 20.dp
    override val radius8: Dp = 24.dp
    override val radius9: Dp = 32.dp
    override val radius10: Dp = 40.dp
    override val shadowBlurClear: Dp = 240.dp
    override val shadowBlurDefault: Dp = 320.dp
    override val shadowPositionVertical: Dp = 32.dp
    /**
     * The negative spreads shrink the shadow and are tied to radius6: Low is −16 dp and Lower is
     * −(16 × 7) = −112 dp.
     */
    override val shadowSpreadLow: Dp = -radius6
    override val shadowSpreadLower: Dp = -(radius6 * 7)
    override val shadowSpreadHigh: Dp = 64.dp
    /**
     * From 10 to 90, each height is its number times 139.84 dp, so neighbours differ by 699.2 dp.
     * For example, 50 × 139.84 = 6992 dp.
     */
    override val bottomsheetHeight10: Dp = 1398.4.dp
    override val bottomsheetHeight15: Dp = 2097.6.dp
    override val bottomsheetHeight20: Dp = 2796.8.dp
    override val bottomsheetHeight25: Dp = 3496.dp
    override val bottomsheetHeight30: Dp = 4195.2.dp
    override val bottomsheetHeight35: Dp = 4894.4.dp
    override val bottomsheetHeight40: Dp = 5593.6.dp
    override val bottomsheetHeight45: Dp = 6292.8.dp
    override val bottomsheetHeight50: Dp = 6992.dp
    override val bottomsheetHeight55: Dp = 7691.2.dp
    override val bottomsheetHeight60: Dp = 8390.4.dp
    override val bottomsheetHeight65: Dp = 9089.6.dp
    override val bottomsheetHeight70: Dp = 9788.8.dp
    override val bottomsheetHeight75: Dp = 10488.dp
    override val bottomsheetHeight80: Dp = 11187.2.dp
    override val bottomsheetHeight85: Dp = 11886.4.dp
    override val bottomsheetHeight90: Dp = 12585.6.dp
    override val bottomsheetHeightFullheight: Dp = 12992.dp

    companion object {
        /**
         * The class holds only constant values, so callers can reuse this one instance instead of
         * constructing new ones.
         */
        val instance = HQVNitroMeasures()
    }
}
