/*
 * Carries a session's corner analysis as serializable fields plus a summary kept out of
 * serialization. The secondary constructor fills that summary from laps: the base lap's normalized
 * corners seed it, each other eligible lap's corners are added by position, and stats are
 * generated last.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

/**
 * Because summary is transient, a decoded instance always starts with an empty default summary.
 */
@Serializable
data class DetailSessionCornerAnalysis(
    val corners: List<JsonObject> = listOf(),
    val total_corners: Int? = null,
    val sharpestCorner: Float? = null,
    val avg_corner: Float? = null,
    val total_distance: Float? = null,
    val total_duration: Float? = null,
    val searchDist: Int? = null,
    @Transient
    var summary: LPCornerSessionSummary = LPCornerSessionSummary()
) {
    /**
     * Empty or null input, or a base lap without corners, leaves the default summary.
     */
    constructor(laps: List<Lap>?, baseNormalizedCornerLapNum: Int?): this() {
        // Builds the session summary from the base lap's corners, then adds every other visible lap's corners
        if (
            laps.isNullOrEmpty() ||
            baseNormalizedCornerLapNum == null ||
            laps[baseNormalizedCornerLapNum].normalizedCornerAnalysis?.corners.isNullOrEmpty()
        ) return
        val baseCorners = laps[baseNormalizedCornerLapNum].normalizedCornerAnalysis?.corners ?: return
        summary = LPCornerSessionSummary(baseCorners)

        for (i in 0..laps.size - 1) {
            val lap = laps[i]

            // Skips the base lap (it already seeded the summary), laps numbered 98, and hidden
            // laps.
            if (i != baseNormalizedCornerLapNum && lap.lapNum !=98 && !lap.isHidden) {
                lap.normalizedCornerAnalysis?.corners?.forEachIndexed { j, corner ->
                    summary.addCornerInstance(corner, j)
                }
            }
        }

        // Runs only after every corner instance has been added, so the stats cover all included
        // laps.
        summary.generateStats()
    }
}
