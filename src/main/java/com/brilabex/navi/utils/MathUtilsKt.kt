/*
 * Extension for rounding a Double to a fixed number of decimal places.
 */
package com.brilabex.navi.utils

import androidx.annotation.IntRange
import kotlin.math.roundToInt

/**
 * Rounds double to provided decimal places
 *
 * @param decimalNumbersCount Count of required decimal places
 *
 * @return Rounded double
 */
fun Double.roundDecimalPlaces(@IntRange(from = 0) decimalNumbersCount: Int): Double {
    var powerOfTen = 1.0
    repeat(decimalNumbersCount, { powerOfTen *= 10.0 })
    // E.g. 3.14159 with 2 places: 314.159 rounds to 314, and dividing by 100 gives 3.14.
    return (this * powerOfTen).roundToInt() / powerOfTen
}
