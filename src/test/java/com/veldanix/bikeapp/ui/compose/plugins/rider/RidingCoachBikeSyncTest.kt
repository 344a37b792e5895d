package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.mob.standin.StandInCuo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StandInServers

/**
 * A sync from the bike that fails, from the app's start: the paying rider's bike has its CUO paired (the garage from
 * the backend) and in range, but the CUO holds no logs. The past syncs' "Sync now" first asks the rider's leaderboard
 * consent, then shows the sync's failure. (A sync that brings the bike's rides: RidingCoachAnalyticsFromStartTest.)
 */
@RunWith(RobolectricTestRunner::class)
class RidingCoachBikeSyncTest {

    @Test
    fun aSyncThatFailsShowsItsFailure() {
        StandInServers().use {
            try {
                val activity = pastSyncsOfTheBike("bikesyncfail@example.com", "AA:BB:CC:DD:EE:92", StandInCuo(), logsWaiting = false)
                activity.tapButton(activity.getString(R.string.sync_now))
                answerTheLeaderboardConsent(activity, R.string.no_thanks)
                val failed = activity.getString(R.string.rider_sync_error_body)
                step("the failure shown") { dialogNodes().flatMap { it.texts() }.contains(failed) }
            } finally {
                AppStartSteps.closeTheApp()
            }
        }
    }
}
