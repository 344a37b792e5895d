/*
 * The hot lap counts of a track in a sync: distinct riders and devices, valid laps and sessions, and the best lap
 * time so far in seconds.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class HotlapStats(
    val ofDistinctUsers: Int? = null,
    val ofTotalValidLaps: Int? = null,
    val ofTotalValidSessions: Int? = null,
    val ofDistinctDevices: Int? = null,
    val bestTimeSoFar: Float? = null,
)
