/*
 * Serializable record of GateData samples with duration, optional distance, top speed, integer
 * markers and reaction-timing values.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

/**
 * The kotlinx plugin generates the serializer, and distance may be null when absent.
 */
@Serializable
data class Gatedrop328 (
    val data: Array<GateData>,
    val duration: Float,
    val distance: Int?,
    val maxSpeed: Float,
    val markers: Array<Int>,
    val hasReactionTimingData: Boolean,
    val gateEventTimestamp: Int,
    val reactionTime: Int
)
