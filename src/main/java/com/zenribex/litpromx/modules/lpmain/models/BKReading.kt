/*
 * Holds one serializable reading of time, satellite count, battery, position, elevation and speed,
 * and measures the great-circle ground distance in feet between two readings using the haversine
 * formula.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sqrt

@Serializable
data class BKReading(
    val ts: Double, // timestamp with fractions
    val SIV: UInt, // active sat count
    val batt: UInt, // battery level
    val amag: Float,
    val lat: Double,
    val lon: Double,
    val ele: Double,
    val speed: Float,
    val BPM: UInt
) {
    /**
     * Position-only readings set SIV, batt, amag and BPM to zero.
     */
    constructor(ts: Double, lat: Double, lon: Double, ele: Double, speed: Float) :
        this(ts, 0u, 0u, 0f, lat, lon, ele, speed, 0u)

    /**
     * Elevation is ignored, so only latitude and longitude affect the result.
     */
    fun hDistFeet(reading2: BKReading): Float {
        // Converts degrees to radians, so 180 gives PI.
        fun dToR(d: Double): Double = d / 360.0 * 2.0 * PI
        fun haversin(d: Double): Double = (1.0 - cos(d)) / 2.0
        fun ahaversin(d: Double): Double = 2.0 * asin(sqrt(d))
        val feetRadius = 2.0890567269548E7 // Earth radius in feet

        val lat1 = this.lat
        val lon1 = this.lon
        val lat2 = reading2.lat
        val lon2 = reading2.lon
        val a = dToR(lat1)
        val b = dToR(lon1)
        val c = dToR(lat2)
        val d = dToR(lon2)
        val hav = haversin(c - a) + (cos(a) * cos(c) * haversin(d - b))
        // Points one degree of latitude apart give about 364,600 feet.
        return (feetRadius * ahaversin(hav)).toFloat()
    }

}
