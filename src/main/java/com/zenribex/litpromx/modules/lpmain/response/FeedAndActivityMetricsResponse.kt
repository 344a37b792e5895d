/*
 * The feed endpoint's answer: feed items, each rider's activity badges, the key of the next page
 * (null on the last page) and the token status (a "refresh" entry carries a new token).
 */
package com.zenribex.litpromx.modules.lpmain.response

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.zenribex.litpromx.modules.lpmain.models.AthleteActivityMetrics
import com.zenribex.litpromx.modules.lpmain.models.Feed

data class FeedAndActivityMetricsResponse(
    @Expose val feed: List<JsonObject> = emptyList(),
    @Expose val activityMetrics: JsonObject = JsonObject(),
    @Expose val paginationKey: String? = null,
    @Expose val jwtStatus: JsonObject = JsonObject(),
) {
    fun toFeedList(): List<Feed> = feed.map { gson.fromJson(it, Feed::class.java) }

    /**
     * Riders' badges keyed by email hash.
     */
    fun createAthleteActivityMap(): Map<String, AthleteActivityMetrics> =
        activityMetrics.entrySet().associate { (key, value) ->
            key to gson.fromJson(value, AthleteActivityMetrics::class.java)
        }

    private companion object {
        val gson = Gson()
    }
}
