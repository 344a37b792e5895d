/*
 * Each call to addCornerWithDistance adds one corner's time and distance to running totals and
 * increments the count; all three start at zero.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class LPCornerByLapStats(
    var cornerTimeSum: Float = 0f,
    var cornerDistanceSum: Float = 0f,
    var cornersSummed: Int = 0
) {
    fun addCornerWithDistance(
        distance: Float,
        time: Float,
    ) {
        this.cornerTimeSum += time
        this.cornerDistanceSum += distance
        this.cornersSummed++
    }
}
