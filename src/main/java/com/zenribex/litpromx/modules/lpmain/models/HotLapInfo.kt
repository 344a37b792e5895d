/*
 * A track's hot lap board as the server sends it (read with Gson): the gold lap's rider and
 * device, the board around it, counts of riders, laps and sessions, the asking rider's own place
 * and gap, and the likes of the gold lap.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class HotLapInfo(
    val trackName: String? = null,
    val dateRange: String? = null,
    val uhash: String = "",
    val alias: String? = null,
    val deviceUDID: String = "",
    val goldLapRankIndex: Int = 0,
    val miniLeaderboard: List<HotLapRider> = emptyList(),
    val ofDistinctUsers: Int? = null,
    val ofTotalValidLaps: Int? = null,
    val ofTotalValidSessions: Int? = null,
    val baseLapUHash: String? = null,
    val baseRankIndex: Int = -1,
    val timeDelta: Float = 0f,
    val likeInfo: HotLapLikeInfo? = null,
    val status: String? = null,
    val type: String? = null,
)

/**
 * How many riders liked a hot lap, and whether the asking rider is one of them.
 */
data class HotLapLikeInfo(
    val numLikes: Int = 0,
    val likedByAsker: Boolean = false,
)
