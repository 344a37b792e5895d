package com.zenribex.litpromx.modules.ktmanalytics

import android.app.Application
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMAthleteFragment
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
 * The rider's summary: sessions on more than one track offer the riding summary instead of a
 * track leaderboard; it lists the tracks ridden, and a tapped track opens that track's
 * leaderboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachAthleteTest {

    private val rig = RidingCoachRig()

    @After
    fun tearDown() = rig.stop()

    private fun session(start: Long, track: String, lapTime: Float) = """
        {"laps":[{"startTime":$start,"lapNum":1,"litFilePath":"lap1.lit","duration":$lapTime,"isPartialLap":false,"distance":4300,"avgSpeed":95,"maxSpeed":180}],
         "trackConfiguration":{"trackName":"$track"},"name":"$track","numLaps":1,"movingTime":600,"startTime":$start}
    """

    @Test
    fun theRidingSummaryListsTheTracksAndOpensATracksLeaderboard() {
        rig.uploadSync(1_700_000_300, session(1_700_000_300, "Mugello", 99.25f))
        rig.uploadSync(1_700_100_300, session(1_700_100_300, "Assen", 93.25f))

        val host = rig.startAnalytics()
        host.navController.navigate(
            com.veldanix.R.id.action_mainFeed_to_sessionsFragment,
            bundleOf("trackName" to "%", "email" to LPSessionManager.authEmail)
        )
        val sessions = { host.currentScreen?.view?.findViewById<RecyclerView>(com.veldanix.R.id.sessionsRecycler) }
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName} ${sessions()?.adapter?.itemCount}" }) {
            (sessions()?.adapter?.itemCount ?: 0) >= 2
        }
        host.currentScreen!!.requireView().findViewById<Button>(com.veldanix.R.id.leaderboardButton)!!.performClick()

        val tracks = { (host.currentScreen as? KTMAthleteFragment)?.view?.findViewById<RecyclerView>(com.veldanix.R.id.allLeaderboardsRecycler) }
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName} ${tracks()?.childCount}" }) { (tracks()?.childCount ?: 0) == 2 }
        val names = (0 until 2).map { (tracks()!!.getChildAt(it) as TextView).text.toString() }
        assertEquals(setOf("Mugello", "Assen"), names.toSet())

        tracks()!!.getChildAt(names.indexOf("Assen")).performClick()
        val rows = { (host.currentScreen as? KTMLeaderboardFragment)?.view?.findViewById<RecyclerView>(com.veldanix.R.id.leaderboardRecycler) }
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName} ${rows()?.childCount}" }) { (rows()?.childCount ?: 0) == 2 }
        assertEquals("Assen", rows()!!.getChildAt(0).findViewById<TextView>(com.veldanix.R.id.leaderboardTitle)!!.text.toString())
        assertEquals("1:33.25", rows()!!.getChildAt(1).findViewById<TextView>(com.veldanix.R.id.lapTimeTextView)!!.text.toString())
    }
}
