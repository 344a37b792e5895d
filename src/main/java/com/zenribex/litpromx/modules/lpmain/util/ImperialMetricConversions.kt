/*
 * Converts the imperial values the server sends (mph, feet) to metric for display.
 */
package com.zenribex.litpromx.modules.lpmain.util

import kotlin.math.roundToInt

object ImperialMetricConversions {

    /**
     * One international mile is exactly 1.609344 km, so 60 mph gives 96.56064 kph.
     */
    private const val KPH_PER_MPH = 1.609344
    /**
     * One international foot is exactly 0.3048 m.
     */
    private const val METERS_PER_FOOT = 0.3048

    fun mphToKph(mph: Number): Double = mph.toDouble() * KPH_PER_MPH

    fun mphToKphOneDecimal(mph: Number, removeTrailingZero: Boolean = false): String =
        Rounding.roundToOneDecimalReturnString(mphToKph(mph), removeTrailingZero)

    /**
     * Rounds to whole meters with roundToInt, so 10 ft (3.048 m) gives "3".
     */
    fun feetToMeterNoDecimal(feet: Number): String =
        (feet.toDouble() * METERS_PER_FOOT).roundToInt().toString()

    fun feetToMeterOneDecimal(feet: Number, removeTrailingZero: Boolean = false): String =
        Rounding.roundToOneDecimalReturnString(feet.toDouble() * METERS_PER_FOOT, removeTrailingZero)
}
