/*
 * One sample of a lap as the server's lap analysis sends it: the position (lat/lon and its place
 * x/y on the track map), speed, distance into the lap and acceleration magnitude. The transient
 * values are filled in by LapAnalysis.populateTransientValues and by the views that draw the lap.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class LapDataPoint(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val x: Float = 0f,
    val y: Float = 0f,
    val speed: Float = 0f,
    val dist: Float = 0f,
    val accelMag: Float = 0f,
    val ADf: Float = 0f,
    val GEARP: Int? = null,
    val NE: Int? = null,
    val TPS: Float? = null,
    val TW: Float? = null,
    val TRCMODE: Int? = null,
    val QSON: Int? = null,
    val MAPSWMODE: Int? = null,
    val HR: Int? = null,
) {
    @Transient var index: Int = 0
    @Transient var calculatedAvgSpeed: Float = 0f
    @Transient var calculatedAvgIntensity: Float = 0f
    @Transient var airtimeData: AirtimeData? = null
    @Transient var scaledRouteX: Float = 0f
    @Transient var scaledRouteY: Float = 0f
}
