/*
 * Number formatting for display: one or two decimals (optionally without trailing zeros) and
 * whole percentages.
 */
package com.zenribex.litpromx.modules.lpmain.util

import java.util.Locale
import kotlin.math.roundToInt

object Rounding {

    fun roundToOneDecimalReturnString(value: Number, removeTrailingZero: Boolean = false): String =
        format(value, 1, removeTrailingZero)

    fun roundToTwoDecimalReturnString(value: Number, removeTrailingZero: Boolean = false): String =
        format(value, 2, removeTrailingZero)

    /**
     * A fraction as a whole percentage: 0.256 gives "26%".
     */
    fun roundToWholePercentageReturnString(fraction: Number): String =
        "${(fraction.toDouble() * 100).roundToInt()}%"

    private fun format(value: Number, decimals: Int, removeTrailingZero: Boolean): String {
        val text = String.format(Locale.ROOT, "%.${decimals}f", value.toDouble())
        return if (removeTrailingZero) text.trimEnd('0').trimEnd('.') else text
    }
}
