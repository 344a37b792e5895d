/*
 * Carries one heartbeat summary as plain values plus two arrays of zone results.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

/**
 * Requires HeartbeatZoneData to be serializable too, for zoneData.
 */
@Serializable
data class HeartbeatAnalysis(
    val min: Int,
    val peak: Int,
    val average: Float,
    val peakOffset: Int,
    val zones: Array<Int>,
    val zoneData: Array<HeartbeatZoneData>,
    val duration: Float,
    val numSamples: Int,
)
