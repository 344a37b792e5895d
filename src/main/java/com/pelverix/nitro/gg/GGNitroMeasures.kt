/*
 * Supplies the GG set of fixed dimension tokens in dp through the NitroMeasures interface: sheet
 * heights, corner radii, shadow geometry and spacing. Every member is a constant val, so one
 * object can be shared freely, and GGNitroVariant passes the companion instance as its measures.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.NitroMeasures

class GGNitroMeasures : NitroMeasures {
    /**
     * Each numbered height is its suffix times 139.84 dp, so neighbouring steps differ by 699.2
     * dp; for example, 10 gives 1398.4 and 50 gives 6992.0.
     */
    override val bottomsheetHeight10: Dp = 1398.4.dp
    override val bottomsheetHeight15: Dp = 2097.6.dp
    override val bottomsheetHeight20: Dp = 2796.8.dp
    override val bottomsheetHeight25: Dp = 3496.0.dp
    override val bottomsheetHeight30: Dp = 4195.2.dp
    override val bottomsheetHeight35: Dp = 4894.4.dp
    override val bottomsheetHeight40: Dp = 5593.6.dp
    override val bottomsheetHeight45: Dp = 6292.8.dp
    override val bottomsheetHeight50: Dp = 6992.0.dp
    override val bottomsheetHeight55: Dp = 7691.2.dp
    override val bottomsheetHeight60: Dp = 8390.4.dp
    override val bottomsheetHeight65: Dp = 9089.6.dp
    override val bottomsheetHeight70: Dp = 9788.8.dp
    override val bottomsheetHeight75: Dp = 10488.0.dp
    override val bottomsheetHeight80: Dp = 11187.2.dp
    override val bottomsheetHeight85: Dp = 11886.4.dp
    override val bottomsheetHeight90: Dp = 12585.6.dp
    /**
     * This height is off that scale: 100 × 139.84 would be 13984, but this value is 12992.
     */
    override val bottomsheetHeightFullheight: Dp = 12992.0.dp
    override val radius0: Dp = 0.0.dp
    override val radius1: Dp = 4.0.dp
    /**
     * These are declared in the text order of their names, so radius10 comes after radius1. The
     * values grow with the suffix, from 0 to 40 dp.
     */
    override val radius10: Dp = 40.0.dp
    override val radius2: Dp = 6.0.dp
    override val radius3: Dp = 8.0.dp
    override val radius4: Dp = 10.0.dp
    override val radius5: Dp = 12.0.dp
    override val radius6: Dp = 16.0.dp
    override val radius7: Dp = 20.0.dp
    override val radius8: Dp = 24.0.dp
    override val radius9: Dp = 32.0.dp
    override val radiusRounded: Dp = 1000.0.dp
    override val shadowBlurClear: Dp = 240.0.dp
    override val shadowBlurDefault: Dp = 320.0.dp
    override val shadowPositionVertical: Dp = 32.0.dp
    override val shadowSpreadHigh: Dp = 64.0.dp
    override val shadowSpreadLow: Dp = (-16.0).dp
    override val shadowSpreadLower: Dp = (-112.0).dp
    /**
     * Each spacing value is its suffix × 0.16 dp, so spacing100 is 16 dp and spacing25 is 4 dp,
     * which equals spacingBase.
     */
    override val spacing100: Dp = 16.0.dp
    override val spacing125: Dp = 20.0.dp
    override val spacing150: Dp = 24.0.dp
    override val spacing200: Dp = 32.0.dp
    override val spacing25: Dp = 4.0.dp
    override val spacing250: Dp = 40.0.dp
    override val spacing300: Dp = 48.0.dp
    override val spacing350: Dp = 56.0.dp
    override val spacing400: Dp = 64.0.dp
    override val spacing50: Dp = 8.0.dp
    override val spacing500: Dp = 80.0.dp
    override val spacing600: Dp = 96.0.dp
    override val spacing75: Dp = 12.0.dp
    override val spacing800: Dp = 128.0.dp
    override val spacingBase: Dp = 4.0.dp

    companion object {
        /**
         * This is a shared stateless instance. The constructor is still public, so other instances
         * can be made.
         */
        val instance = GGNitroMeasures()
    }
}
