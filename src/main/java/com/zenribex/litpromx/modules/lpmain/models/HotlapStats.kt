/*
 * The hot lap counts of a track in a sync: distinct riders, valid laps and sessions.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class HotlapStats(
    val ofDistinctUsers: Int? = null,
    val ofTotalValidLaps: Int? = null,
    val ofTotalValidSessions: Int? = null,
)
