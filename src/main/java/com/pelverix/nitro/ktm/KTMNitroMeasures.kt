/*
 * Supplies fixed dimension tokens for the NitroMeasures interface. These cover shadow spreads and
 * blurs, a corner-radius scale, a 4 dp spacing grid and bottom-sheet heights. Every value is a
 * constant dp literal, so one shared instance can serve all callers.
 */
package com.pelverix.nitro.ktm

import androidx.compose.ui.unit.dp

import com.pelverix.nitro.common.NitroMeasures

class KTMNitroMeasures : NitroMeasures {

    /**
     * Spread values may be negative; shadowSpreadLower, at -112 dp, is the most negative.
     */
    override val shadowSpreadLow = -(16.0.dp)
    override val shadowSpreadHigh = 64.dp
    override val shadowSpreadLower = -(112).dp
    override val shadowBlurClear = 240.dp
    override val shadowBlurDefault = 320.dp
    override val shadowPositionVertical = 32.0.dp

    override val radius0 = 0.dp
    override val radius1 = 4.0.dp
    override val radius2 = 6.dp
    override val radius3 = 8.dp
    override val radius4 = 10.dp
    override val radius5 = 12.dp
    override val radius6 = 16.0.dp
    override val radius7 = 20.dp
    override val radius8 = 24.dp
    override val radius9 = 32.0.dp
    override val radius10 = 40.dp
    /**
     * Far larger than radius10 at 40 dp.
     */
    override val radiusRounded = 1000.dp

    /**
     * Each spacingN is 4 dp times N/25; for example, spacing150 is 4 dp * 6 = 24 dp. The steps
     * repeat the literal 4.0.dp instead of reading spacingBase, so changing spacingBase alone
     * leaves the scale as it is.
     */
    override val spacingBase = 4.0.dp
    override val spacing25 = 4.0.dp
    override val spacing50 = 4.0.dp * 2
    override val spacing75 = 4.0.dp * 3
    override val spacing100 = 4.0.dp * 4
    override val spacing125 = 4.0.dp * 5
    override val spacing150 = 4.0.dp * 6
    override val spacing200 = 4.0.dp * 8
    override val spacing250 = 4.0.dp * 10
    override val spacing300 = 4.0.dp * 12
    override val spacing350 = 4.0.dp * 14
    override val spacing400 = 4.0.dp * 16
    override val spacing500 = 4.0.dp * 20
    override val spacing600 = 4.0.dp * 24
    override val spacing800 = 4.0.dp * 32

    /**
     * Heights grow by 699.2 dp per step of five, which is 139.84 dp per unit of the suffix; for
     * example, 50 * 139.84 = 6992.0 dp.
     */
    override val bottomsheetHeight10 = 1398.4.dp;
    override val bottomsheetHeight15 = 2097.6.dp;
    override val bottomsheetHeight20 = 2796.8.dp;
    override val bottomsheetHeight25 = 3496.0.dp;
    override val bottomsheetHeight30 = 4195.2.dp;
    override val bottomsheetHeight35 = 4894.4.dp;
    override val bottomsheetHeight40 = 5593.6.dp;
    override val bottomsheetHeight45 = 6292.8.dp;
    override val bottomsheetHeight50 = 6992.0.dp;
    override val bottomsheetHeight55 = 7691.2.dp;
    override val bottomsheetHeight60 = 8390.4.dp;
    override val bottomsheetHeight65 = 9089.6.dp;
    override val bottomsheetHeight70 = 9788.8.dp;
    override val bottomsheetHeight75 = 10488.0.dp;
    override val bottomsheetHeight80 = 11187.2.dp;
    override val bottomsheetHeight85 = 11886.4.dp;
    override val bottomsheetHeight90 = 12585.6.dp;
    /**
     * Not on the 139.84 line, which would give 13984 dp at 100; this is its own literal.
     */
    override val bottomsheetHeightFullheight = 12992.0.dp;

    companion object {
        /**
         * A shared instance; the public constructor can still make others with identical values.
         */
        val instance = KTMNitroMeasures()
    }
}
