package com.zenribex.litpromx.modules.ktmanalytics

import android.app.Application
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMLeaderboardFragment
import com.zenribex.litpromx.modules.lpmain.RidingCoachRig
import com.zenribex.litpromx.modules.lpmain.currentScreen
import com.zenribex.litpromx.modules.lpmain.idleUntil
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The track leaderboard: the sessions of one track, opened from the feed, offer the track's
 * leaderboard; it lists the rider's fastest whole lap there, as the server ranks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachLeaderboardTest {

    private val rig = RidingCoachRig()

    @After
    fun tearDown() = rig.stop()

    private fun lapJson(lapNum: Int, duration: Float, partial: Boolean) = """
        {"startTime":${1_700_000_300 + lapNum * 100},"lapNum":$lapNum,"litFilePath":"lap$lapNum.lit","duration":$duration,
         "isPartialLap":$partial,"distance":4300,"avgSpeed":95,"maxSpeed":180}
    """

    @Test
    fun theTracksLeaderboardListsTheRidersFastestWholeLap() {
        rig.uploadSync(1_700_000_300, """
            {"laps":[${lapJson(0, 95.5f, true)},${lapJson(1, 99.25f, false)},${lapJson(2, 101f, false)}],
             "trackConfiguration":{"trackName":"Mugello"},"name":"Mugello","numLaps":3,"movingTime":1800,"startTime":1700000300}
        """)

        val host = rig.startAnalytics()
        host.navController.navigate(
            com.veldanix.R.id.action_mainFeed_to_sessionsFragment,
            bundleOf("trackName" to "Mugello", "email" to LPSessionManager.authEmail)
        )
        val sessions = { host.currentScreen?.view?.findViewById<RecyclerView>(com.veldanix.R.id.sessionsRecycler) }
        // The list's last row is the hidden-sessions toggle: a session has loaded at two rows.
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName} ${sessions()?.adapter?.itemCount}" }) {
            (sessions()?.adapter?.itemCount ?: 0) >= 2
        }

        host.currentScreen!!.requireView().findViewById<Button>(com.veldanix.R.id.leaderboardButton)!!.performClick()

        val rows = { (host.currentScreen as? KTMLeaderboardFragment)?.view?.findViewById<RecyclerView>(com.veldanix.R.id.leaderboardRecycler) }
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName} ${rows()?.childCount}" }) { (rows()?.childCount ?: 0) == 2 }
        val rider = rows()!!.getChildAt(1)
        assertEquals("Mugello", rows()!!.getChildAt(0).findViewById<TextView>(com.veldanix.R.id.leaderboardTitle)!!.text.toString())
        assertEquals("1:39.25", rider.findViewById<TextView>(com.veldanix.R.id.lapTimeTextView)!!.text.toString())
    }
}
