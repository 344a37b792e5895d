/*
 * Holds a single time value for one entry of HeartbeatAnalysis.zoneData.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class HeartbeatZoneData(
    val time: Float,
)
