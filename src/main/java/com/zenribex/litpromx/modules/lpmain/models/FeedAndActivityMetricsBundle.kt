/*
 * Holds a page of feed items with its pagination key, done-loading flag and string-keyed activity
 * metrics.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class FeedAndActivityMetricsBundle(
    var feedList: List<Feed>?,
    var paginationKey: String?,
    var isDoneLoading: Boolean?,
    var athleteActivityMap: Map<String, AthleteActivityMetrics>?,
)
