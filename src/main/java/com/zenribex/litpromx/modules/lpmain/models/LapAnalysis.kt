/*
 * Holds one lap's analysis, read through kotlinx.serialization, and fills in per-point values
 * worked out after loading. populateTransientValues runs the steps in order: it numbers the
 * points, works out windowed averages, sets hasImu from the peak g, and only then copies the
 * airtime samples. Equality and hashing use algosId alone.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class LapAnalysis(
    val algosId: String,
    val data: Array<LapDataPoint>,
    val airtime: Airtime,
    val maxg: MaxG? = null,
    val maxSpeed: Float,
    val maxSpeedOffset: Int,
    val trackConfiguration: TrackConfiguration,
    val maxAcelFactor: Float = 0f,
    val maxDecelFactor: Float = 0f,
    var hasImu: Boolean = false,
) {
    private fun populateAirtimeDataValues() {
        val airtimeDataValues = airtime.data

        // Airtime samples are copied only when there is exactly one per data point; otherwise the
        // points keep their current airtime.
        if (airtimeDataValues.isEmpty() || airtimeDataValues.size != data.size) return

        airtimeDataValues.forEachIndexed { index, timeData ->
            data[index].airtimeData = timeData
        }
    }

    private fun populateAverageSpeedValues() {
        // Number of points on each side of a point that go into its averages
        val windowSize = 30
        data.forEachIndexed { index, lapDataPoint ->
            val minIndex = maxOf(0, index - windowSize)
            // The window is cut at both ends, so point 0 averages indices 0..30 (31 points), while
            // an inner point averages 61.
            val maxIndex = minOf(data.lastIndex, index + windowSize)

            lapDataPoint.calculatedAvgSpeed =  data
                .slice(minIndex..maxIndex)
                .map { it.speed }
                .average()
                .toFloat()
            lapDataPoint.calculatedAvgIntensity = data
                .slice(minIndex..maxIndex)
                .map { it.accelMag }
                .average()
                .toFloat()
        }
    }

    /**
     * Two analyses with the same algosId are equal even when their data differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LapAnalysis

        return algosId == other.algosId
    }

    override fun hashCode(): Int {
        return algosId.hashCode()
    }

    fun populateTransientValues() {
        data.forEachIndexed { index, lapDataPoint ->
            lapDataPoint.index = index
        }
        populateAverageSpeedValues()

        // A missing maxg counts as 0, so hasImu stays false and airtime is skipped.
        hasImu = (maxg?.maxg ?: 0f) >= 1f

        if (hasImu) {
            populateAirtimeDataValues()
        }
    }
}
