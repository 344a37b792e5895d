package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMDetailSessionFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMFeedFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMLapDetailFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMLeaderboardFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMSessionsFragment
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.sharedanalytics.ui.LapDetailOptionsFragment
import com.zenribex.litpromx.stubserver.RidingCoachServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StandInServers

/**
 * From the app's start, a paying rider's riding coach opens its analytics: the feed lists the rider's track day
 * with its fastest lap and the rider's ranks on the track, as the riding coach server computes them from the kept
 * sessions (another rider was faster there two months earlier); the track day opens its sessions, which offer the
 * track's leaderboard (each rider's fastest whole lap), a session its laps
 * (a note on it is kept by the server), a lap its detail, whose options sheet keeps the chosen heatmap.
 */
@RunWith(RobolectricTestRunner::class)
class RidingCoachAnalyticsFromStartTest {

    @Test
    fun theFeedShowsTheTrackDaysValuesAndOpensASessionsLapDetail() {
        StandInServers().use { servers ->
            try {
                val activity = openRidingCoachFromTheGarage("analytics@example.com", paying = true)
                keepSessions(AppStartSteps.riderId())
                activity.toTheMainStep()
                activity.tapButton(activity.getString(R.string.rider_open_analytics))

                fun screens() = fragments(activity.supportFragmentManager)
                fun feed() = screens().filterIsInstance<KTMFeedFragment>().firstOrNull()?.binding?.feedRecyclerSwiper?.recycler
                step("the feed's row") { feed()?.childCount == 1 }
                val row = feed()!!.getChildAt(0)
                assertTrue(row.texts().toString(), row.texts().containsAll(listOf("Red Bull Ring", "1:40.00", "2nd", "Overall 1st")))

                row.performClick()
                fun sessionRow() = screens().filterIsInstance<KTMSessionsFragment>().firstNotNullOfOrNull { screen ->
                    screen.view?.findViewById<RecyclerView>(R.id.sessionsRecycler)?.let { list ->
                        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).javaClass.simpleName == "SessionItem" }
                    }
                }
                step("the track day's session") { sessionRow()?.texts()?.contains("Red Bull Ring") == true }

                // the track's leaderboard: each rider's fastest whole lap there, ranked; back to the sessions
                screens().filterIsInstance<KTMSessionsFragment>().single().requireView().findViewById<View>(R.id.leaderboardButton)!!.performClick()
                fun leaderboard() = screens().filterIsInstance<KTMLeaderboardFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.leaderboardRecycler)
                step("the leaderboard") { leaderboard()?.childCount == 3 }
                val lapTimes = (1..2).map { leaderboard()!!.getChildAt(it).findViewById<TextView>(R.id.lapTimeTextView)!!.text.toString() }
                assertTrue(lapTimes.toString(), lapTimes[0].startsWith("1:39.50") && lapTimes[1] == "1:40.00")
                activity.onBackPressedDispatcher.onBackPressed()
                step("the sessions again") { sessionRow() != null }
                sessionRow()!!.performClick()

                fun detail() = screens().filterIsInstance<KTMDetailSessionFragment>().firstOrNull()
                fun laps() = detail()?.view?.findViewById<RecyclerView>(R.id.lapsRecycler)
                step("the session's laps") { laps()?.childCount == 2 }
                detail()!!.binding.notesTab.apply {
                    detail()!!.binding.tabLayout.notesTabButton.performClick()
                    notesEditText.setText("Brake later into turn 3")
                    saveNotesButton.performClick()
                }
                step("the note kept") { servers.ridingCoach.notes.values.toList() == listOf("Brake later into turn 3") }

                laps()!!.getChildAt(1).performClick()
                fun lapDetail() = screens().filterIsInstance<KTMLapDetailFragment>().firstOrNull()
                fun speedPanel() = lapDetail()?.primarySpeedPanel as KTMDraggableSpeedView?
                // the lap file's first sample (120 mph) in the rider's units, in place of the panel's 0
                step("the lap's detail") { speedPanel()?.binding?.speedText?.text?.toString().orEmpty().let { it.isNotEmpty() && it != "0" } }
                assertEquals("Lap 2", speedPanel()!!.binding.riderName.text.toString())

                lapDetail()!!.requireView().findViewById<View>(R.id.settingsIcon)!!.performClick()
                fun sheet() = screens().filterIsInstance<LapDetailOptionsFragment>().firstOrNull()
                step("the options sheet") { sheet()?.view?.findViewById<RecyclerView>(R.id.sessionsRecycler)?.adapter?.itemCount == 1 }
                sheet()!!.requireView().findViewById<TabLayout>(R.id.tabLayoutHeatmap)!!.getTabAt(3)!!.select()
                sheet()!!.requireDialog().cancel()
                step("the sheet closed") { sheet() == null && lapDetail() != null }
                assertEquals("Decel", LPKeyValueData.getPersistedString(activity, LPKeys.LAP_HEATMAP))
            } finally {
                AppStartSteps.closeTheApp()
            }
        }
    }

    /**
     * The riding coach server's sessions on the Red Bull Ring: the rider's of 2023-11-16 (two laps of 100 and 101 s;
     * the second lap's file as the processing stores it), and another rider's of 60 days before (a lap of 99.5 s).
     */
    private fun keepSessions(rider: String) {
        fun lap(device: String, start: Long, lapNum: Int, duration: Float) = """
            {"startTime":${start + lapNum * 100},"lapNum":$lapNum,"mpxFilePath":"","gpxFilePath":"","litFilePath":"${device}_lap$lapNum.lit",
             "duration":$duration,"isPartialLap":false,"distance":4300,"avgSpeed":95,"maxSpeed":180,"maxJumpDistance":0,"minSpeed":40,
             "heartbeatAnalysis":{"duration":0,"numSamples":0,"min":0,"average":0,"peak":0,"zoneData":[${(0..6).joinToString(",") { """{"time":0}""" }}]},
             "normalizedCornerAnalysis":{"corners":[]}}
        """
        fun session(device: String, start: Long, vararg laps: Float) = """
            {"laps":[${laps.mapIndexed { n, duration -> lap(device, start, n, duration) }.joinToString(",")}],
             "stats":{"avgSpeed":95,"distance":8600,"lapTime10Std":1.2,
                      "heartbeatAnalysis":{"duration":0,"numSamples":0,"zoneData":[${(0..6).joinToString(",") { """{"time":0}""" }}],"zones":[200,180,160,140,120,100,80]}},
             "weather":{"type":"clear"},
             "trackConfiguration":{"trackName":"Red Bull Ring","startingLine":[],"finishLine":[]},
             "deviceUDID":"$device","name":"Red Bull Ring","trackName":"Red Bull Ring","day":"2023-11-16","numLaps":${laps.size},"movingTime":1800,
             "startTime":$start,"endTime":${start + 1800},"metadataFile":"m.sess","baseNormalizedCornerLapNum":0,
             "boundingRect":{"upper":[47.22,14.77],"lower":[47.21,14.75]}}
        """
        val start = 1_700_136_000L
        keepOnTheRidingCoachServer("other-rider", "KTM0002", start - 60 * 86400) { device -> session(device, start - 60 * 86400, 99.5f) }
        val lapFile = """{"algosId":"lap-1","maxSpeed":182.5,"maxSpeedOffset":1,"airtime":{},
            "data":[{"lat":47.215,"lon":14.76,"speed":120.0,"dist":0.0},{"lat":47.216,"lon":14.761,"speed":182.5,"dist":95.0}],
            "trackConfiguration":{"trackName":"Red Bull Ring","startingLine":[],"finishLine":[]}}"""
        val device = "${RidingCoachServer.sha1(RidingCoachServer.emailForCustomer(rider))}-KTM0001"
        keepOnTheRidingCoachServer(rider, "KTM0001", start, mapOf("laps/${device}_lap1.lit" to lapFile)) { session(it, start, 100f, 101f) }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
