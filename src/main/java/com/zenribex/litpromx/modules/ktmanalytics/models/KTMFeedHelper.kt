/*
 * Turns one Feed record into the display strings of a feed card: leaderboard rank, overall group
 * rank, rider name, fastest lap and track date. Each method reads the feed and LPSessionManager
 * state on demand and resolves text through the given context, so the helper keeps no state of its
 * own.
 */
package com.zenribex.litpromx.modules.ktmanalytics.models

import android.content.Context
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.Feed
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.getOrdinalRepresentation

class KTMFeedHelper(private val context: Context, private val feed: Feed) {
    fun getRankingDisplay(): String {
        //demo data
        if (LPSessionManager.isKTMUser() && feed.isDemoData == true) {
            return 1.getOrdinalRepresentation()
        }

        // A rank of -1, a missing summary or a missing or JSON null "alltimeLeaderboardRank" entry all fall
        // back to the n/a string; a rank of 3 becomes getOrdinalRepresentation(3).
        val display =
            feed.trackDaySummary?.get("alltimeLeaderboardRank")?.takeIf { !it.isJsonNull }?.asInt?.let { rank ->
                if (rank == -1) context.getString(R.string.n_a) else rank.getOrdinalRepresentation()
            } ?: context.getString(R.string.n_a)

        return display
    }

    fun getOverallDisplayText(): String {
        // Without groupBest30DayRank the text is "?", so the result reads as the overall label
        // followed by " ?".
        val text = feed.groupBest30DayRank?.let { rank ->
            rank.getOrdinalRepresentation()
        } ?: "?"
        return "${context.getString(R.string.overall)} $text"
    }

    fun getUsernameDisplay(): String {
        return if (LPSessionManager.isKTMUser() && feed.isDemoData == true) {
            return context.getString(R.string.demo_rider)
        } else {
            // Both name parts come from the authenticated user, not from the feed, and only the
            // first character of the last name is kept.
            context.getString(
                R.string.string_double_var_with_space,
                LPSessionManager.authenticatedUser.firstName,
                LPSessionManager.authenticatedUser.lastName.take(1)
            )
        }
    }

    fun getFastestLapDisplayText(): String =
        DateUtils.convertSecondsToLapTimeString(feed.fastestLapTime ?: 0f, true)

    fun getTrackDateDisplay(): String {
        // startTime is treated as seconds since the epoch; a null value gives an empty string, and
        // otherwise the date gets a "/ " prefix.
        val text = feed.startTime?.let {
            val displayTime = DateUtils.convertSecondsSinceEpochToDateStringDayMonth(it.toLong())
            "/ " + context.getString(R.string.string_single_var, displayTime)
        } ?: ""
        return text
    }
}
