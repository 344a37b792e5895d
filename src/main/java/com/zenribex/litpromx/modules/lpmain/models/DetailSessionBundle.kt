/*
 * A session's detail as the session metadata file gives it: device, laps, track, times, session
 * stats (average speed, distance, lap time spread), heart rate zones and analysis, the corner
 * analysis base lap, the area the laps cover, the track configuration and the weather.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.zenribex.litpromx.modules.lpmain.response.Weather

data class DetailSessionBundle(
    val deviceUDID: String,
    val laps: ArrayList<Lap>,
    val trackName: String?,
    val startTime: Long,
    val endTime: Long,
    val sessionAvgSpeed: Float,
    val sessionDistance: Float,
    val hrZoneDataArray: FloatArray,
    val hrZoneIntervalsArray: ArrayList<String>,
    val heartbeatAnalysisDuration: Float,
    val heartbeatAnalysisNumSamples: Int,
    val heartbeatAnalysisMin: Int?,
    val heartbeatAnalysisPeak: Int?,
    val movingTime: Float,
    val sessionNumLaps: Int,
    val sessionLapTime10Std: Float,
    val baseNormalizedCornerLapNum: Int,
    val boundingRect: GeographicBounds,
    val trackConfigRegion: GeographicBounds?,
    val trackConfiguration: TrackConfiguration?,
    val weather: Weather,
)
