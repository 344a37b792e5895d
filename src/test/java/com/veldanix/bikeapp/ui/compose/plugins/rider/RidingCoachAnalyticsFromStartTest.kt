package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mob.standin.StandInCuoLogs
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMDetailSessionFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMFeedFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMLapDetailFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMLeaderboardFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMSessionsFragment
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.sharedanalytics.ui.LapDetailOptionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import start.StandInServers
import java.time.LocalDate
import java.time.ZoneId

/**
 * From the app's start, a paying rider syncs two rides from the bike (the stand-in CUO's logs, over its Wi-Fi): they
 * reach the backend, are listed as processing, and the riding coach server makes a session of each; the past syncs,
 * opened again, list them as done. The riding coach's
 * analytics then list the track day in the feed with its fastest lap and the rider's ranks, as the server computes
 * them from the sessions; the track day opens its sessions, which offer the track's leaderboard, a session its laps
 * with their length and its segment, without an error (a note on it is kept by the server), a lap its detail, whose
 * options sheet keeps the chosen heatmap. Back in the past syncs, the rider deletes the newest ride: its row goes, and
 * the backend and the riding coach server no longer keep it.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class RidingCoachAnalyticsFromStartTest {

    @Test
    fun ridesSyncedFromTheBikeShowInTheFeedAndOpenASessionsLapDetail() {
        val cuo = StandInCuo()
        // 2023-11-16 UTC, round the same 800 m: three laps at 20 m/s (40 s each) at 10:00, three at 25 m/s (32 s) at 11:00
        val logs = StandInCuoLogs(mapOf(
            "20231116_1000_00.bcl" to bikeLog(1_700_128_800_000L, 3, 20f),
            "20231116_1100_00.bcl" to bikeLog(1_700_132_400_000L, 3, 25f),
        )) { cuo.webserverCredentials }.start()
        StandInServers().use { servers ->
            try {
                val activity = pastSyncsOfTheBike("analytics@example.com", "AA:BB:CC:DD:EE:91", cuo, logsWaiting = true)
                activity.tapButton(activity.getString(R.string.sync_now))
                answerTheLeaderboardConsent(activity, R.string.yes_join_leaderboards)
                wifiRequest(activity).onAvailable(ShadowNetwork.newInstance(7))
                step("the rides at the backend") { servers.backend.rawSyncData.size == 2 }
                val processing = activity.getString(R.string.riding_coach_session_state_processing)
                activity.stepShowing("the rides listed") { semanticsNodes(activity).any { processing in it.texts() } }
                step("the rides' sessions") { servers.ridingCoach.sessions.values.sumOf { it.size } == 2 }
                // the past syncs again: the newest ride's row (the one the screen has room for) shows its state at the
                // riding coach server, processed
                activity.onBackPressedDispatcher.onBackPressed()
                activity.tapButton(activity.getString(R.string.past_syncs))
                val done = activity.getString(R.string.riding_coach_session_state_done)
                activity.stepShowing("the ride done") { semanticsNodes(activity).any { done in it.texts() } }
                activity.onBackPressedDispatcher.onBackPressed()
                activity.tapButton(activity.getString(R.string.rider_open_analytics))

                fun screens() = fragments(activity.supportFragmentManager)
                fun feed() = screens().filterIsInstance<KTMFeedFragment>().firstOrNull()?.binding?.feedRecyclerSwiper?.recycler
                step("the feed's row") { feed()?.childCount == 1 }
                val row = feed()!!.getChildAt(0)
                // the fastest lap of the day: 800 m at 25 m/s
                assertTrue(row.texts().toString(), row.texts().containsAll(listOf("Unknown track", "32.00", "1st", "Overall 1st")))

                row.performClick()
                fun sessionRow() = screens().filterIsInstance<KTMSessionsFragment>().firstNotNullOfOrNull { screen ->
                    screen.view?.findViewById<RecyclerView>(R.id.sessionsRecycler)?.let { list ->
                        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).javaClass.simpleName == "SessionItem" }
                    }
                }
                step("the track day's session") { sessionRow()?.texts()?.contains("Unknown track") == true }

                // the track's leaderboard: each rider's fastest whole lap there (the rider alone), ranked; back to the sessions
                screens().filterIsInstance<KTMSessionsFragment>().single().requireView().findViewById<View>(R.id.leaderboardButton)!!.performClick()
                fun leaderboard() = screens().filterIsInstance<KTMLeaderboardFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.leaderboardRecycler)
                step("the leaderboard") { leaderboard()?.childCount == 2 }
                assertEquals("32.00", leaderboard()!!.getChildAt(1).findViewById<TextView>(R.id.lapTimeTextView)!!.text.toString())
                activity.onBackPressedDispatcher.onBackPressed()
                step("the sessions again") { sessionRow() != null }
                sessionRow()!!.performClick()

                fun detail() = screens().filterIsInstance<KTMDetailSessionFragment>().firstOrNull()
                fun laps() = detail()?.view?.findViewById<RecyclerView>(R.id.lapsRecycler)
                step("the session's laps") { laps()?.childCount == 3 }
                // each lap round the 800 m circle, in the rider's units
                (0 until 3).map { laps()!!.getChildAt(it).findViewById<TextView>(R.id.lapDistance)!!.text.toString() }
                    .forEach { assertEquals(it, 800.0, it.removeSuffix(" m").toDouble(), 5.0) }
                val lapLabels = (0 until 3).map { "Lap " + laps()!!.getChildAt(it).findViewById<TextView>(R.id.lapNum)!!.text.trimEnd('.').toString().toInt() }
                // the unknown track's one segment, its laps' times from the server's processing; no error shown
                detail()!!.binding.tabLayout.segmentsTabButton.performClick()
                step("the session's segment") { detail()!!.binding.segmentsTab.segmentsRecycler.childCount == 1 }
                // its laps numbered as the laps list numbers them
                fun segmentLaps() = detail()!!.binding.segmentsTab.segmentsRecycler.getChildAt(0).findViewById<RecyclerView>(R.id.segmentLapsRecycler)
                step("the segment's laps") { segmentLaps()?.childCount == 3 }
                assertEquals(lapLabels, (0 until 3).map { segmentLaps()!!.getChildAt(it).findViewById<TextView>(R.id.lapTitleTextView)!!.text.toString() })
                assertEquals(emptyList<String>(), ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView.texts().toString() })
                detail()!!.binding.notesTab.apply {
                    detail()!!.binding.tabLayout.notesTabButton.performClick()
                    notesEditText.setText("Brake later into turn 3")
                    saveNotesButton.performClick()
                }
                step("the note kept") { servers.ridingCoach.notes.values.toList() == listOf("Brake later into turn 3") }

                laps()!!.getChildAt(1).performClick()
                fun lapDetail() = screens().filterIsInstance<KTMLapDetailFragment>().firstOrNull()
                fun speedPanel() = lapDetail()?.primarySpeedPanel as KTMDraggableSpeedView?
                // the newest ride's lap: its speed (25 m/s) in the rider's units
                step("the lap's detail") { speedPanel()?.binding?.speedText?.text?.toString() == "90 km/h" }
                assertEquals("Lap 2", speedPanel()!!.binding.riderName.text.toString())

                lapDetail()!!.requireView().findViewById<View>(R.id.settingsIcon)!!.performClick()
                fun sheet() = screens().filterIsInstance<LapDetailOptionsFragment>().firstOrNull()
                // the rider's sessions on the track, to compare the lap with
                step("the options sheet") { sheet()?.view?.findViewById<RecyclerView>(R.id.sessionsRecycler)?.adapter?.itemCount == 2 }
                sheet()!!.requireView().findViewById<TabLayout>(R.id.tabLayoutHeatmap)!!.getTabAt(3)!!.select()
                sheet()!!.requireDialog().cancel()
                step("the sheet closed") { sheet() == null && lapDetail() != null }
                assertEquals("Decel", LPKeyValueData.getPersistedString(activity, LPKeys.LAP_HEATMAP))

                // back (the lap, the session, the sessions, the feed) to the past syncs: the newest ride's row, deleted
                // and confirmed, goes, and so does the ride at the backend and at the riding coach server
                repeat(4) { activity.onBackPressedDispatcher.onBackPressed(); step("back") { true } }
                activity.tapButton(activity.getString(R.string.past_syncs))
                activity.stepShowing("the ride done again") { semanticsNodes(activity).any { done in it.texts() } }
                val ride = semanticsNodes(activity).first { done in it.texts() }.texts().first()
                val delete = activity.getString(R.string.rider_menu_delete)
                activity.tapButton(delete)
                step("the delete confirmation") { dialogNodes().any { delete in it.texts() } }
                dialogNodes().first { delete in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                step("the ride deleted at the servers") {
                    servers.backend.rawSyncData.size == 1 && servers.ridingCoach.sessions.values.sumOf { it.size } == 1
                }
                activity.stepShowing("the ride's row gone") { semanticsNodes(activity).none { ride in it.texts() } }
            } finally {
                AppStartSteps.closeTheApp()
                logs.stop()
            }
        }
    }

    /**
     * A ride that starts at midnight belongs to that day: the feed's track day opens its session. (Runs after the
     * test above, whose first look at the feed must not meet this one's track day.)
     */
    @Test
    fun theTrackDayOfARideStartedAtMidnightListsItsSession() {
        val cuo = StandInCuo()
        val midnight = LocalDate.of(2023, 11, 20).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val logs = StandInCuoLogs(mapOf("20231120_0000_00.bcl" to bikeLog(midnight, 3, 20f))) { cuo.webserverCredentials }.start()
        StandInServers().use { servers ->
            try {
                val activity = pastSyncsOfTheBike("midnight@example.com", "AA:BB:CC:DD:EE:92", cuo, logsWaiting = true)
                activity.tapButton(activity.getString(R.string.sync_now))
                answerTheLeaderboardConsent(activity, R.string.yes_join_leaderboards)
                wifiRequest(activity).onAvailable(ShadowNetwork.newInstance(7))
                step("the ride's session") { servers.ridingCoach.sessions.values.sumOf { it.size } == 1 }
                activity.onBackPressedDispatcher.onBackPressed()
                activity.tapButton(activity.getString(R.string.past_syncs))
                val done = activity.getString(R.string.riding_coach_session_state_done)
                activity.stepShowing("the ride done") { semanticsNodes(activity).any { done in it.texts() } }
                activity.onBackPressedDispatcher.onBackPressed()
                activity.tapButton(activity.getString(R.string.rider_open_analytics))

                fun screens() = fragments(activity.supportFragmentManager)
                fun feed() = screens().filterIsInstance<KTMFeedFragment>().firstOrNull()?.binding?.feedRecyclerSwiper?.recycler
                step("the feed's row of the ride's day") { feed()?.childCount == 1 && feed()!!.getChildAt(0).texts().any { "20 Nov" in it } }
                feed()!!.getChildAt(0).performClick()
                fun sessionRow() = screens().filterIsInstance<KTMSessionsFragment>().firstNotNullOfOrNull { screen ->
                    screen.view?.findViewById<RecyclerView>(R.id.sessionsRecycler)?.let { list ->
                        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).javaClass.simpleName == "SessionItem" }
                    }
                }
                step("the track day's session") { sessionRow()?.texts()?.contains("Unknown track") == true }
            } finally {
                AppStartSteps.closeTheApp()
                logs.stop()
            }
        }
    }

    /**
     * A session whose laps the server keeps all hidden (the rider hid each) still opens its segment, with the hidden
     * laps, and no error.
     */
    @Test
    fun theSegmentOfASessionWhoseLapsAreAllHiddenIsListed() {
        val cuo = StandInCuo()
        val logs = StandInCuoLogs(mapOf("20231118_1000_00.bcl" to bikeLog(1_700_301_600_000L, 3, 20f))) { cuo.webserverCredentials }.start()
        StandInServers().use { servers ->
            try {
                val activity = pastSyncsOfTheBike("hidden@example.com", "AA:BB:CC:DD:EE:93", cuo, logsWaiting = true)
                activity.tapButton(activity.getString(R.string.sync_now))
                answerTheLeaderboardConsent(activity, R.string.yes_join_leaderboards)
                wifiRequest(activity).onAvailable(ShadowNetwork.newInstance(7))
                step("the ride's session") { servers.ridingCoach.sessions.values.sumOf { it.size } == 1 }
                // each of its laps hidden, as the server keeps them in the session's file
                val key = servers.ridingCoach.sessions.values.single().single().get("metadataFile").asString
                servers.ridingCoach.files[key] = JsonParser.parseString(servers.ridingCoach.files[key]).asJsonObject.apply {
                    getAsJsonArray("laps").forEach { it.asJsonObject.addProperty("isHidden", true) }
                }.toString()
                activity.onBackPressedDispatcher.onBackPressed()
                activity.tapButton(activity.getString(R.string.past_syncs))
                val done = activity.getString(R.string.riding_coach_session_state_done)
                activity.stepShowing("the ride done") { semanticsNodes(activity).any { done in it.texts() } }
                activity.onBackPressedDispatcher.onBackPressed()
                activity.tapButton(activity.getString(R.string.rider_open_analytics))

                fun screens() = fragments(activity.supportFragmentManager)
                fun feed() = screens().filterIsInstance<KTMFeedFragment>().firstOrNull()?.binding?.feedRecyclerSwiper?.recycler
                step("the feed's row of the ride's day") { feed()?.childCount == 1 && feed()!!.getChildAt(0).texts().any { "18 Nov" in it } }
                feed()!!.getChildAt(0).performClick()
                fun sessionRow() = screens().filterIsInstance<KTMSessionsFragment>().firstNotNullOfOrNull { screen ->
                    screen.view?.findViewById<RecyclerView>(R.id.sessionsRecycler)?.let { list ->
                        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it).javaClass.simpleName == "SessionItem" }
                    }
                }
                step("the track day's session") { sessionRow()?.texts()?.contains("Nov 18") == true }
                sessionRow()!!.performClick()
                fun detail() = screens().filterIsInstance<KTMDetailSessionFragment>().firstOrNull()
                step("the session's laps") { detail()?.view?.findViewById<RecyclerView>(R.id.lapsRecycler)?.childCount == 3 }
                detail()!!.binding.tabLayout.segmentsTabButton.performClick()
                step("the session's segment") { detail()!!.binding.segmentsTab.segmentsRecycler.childCount == 1 }
                step("the segment's hidden laps") {
                    detail()!!.binding.segmentsTab.segmentsRecycler.getChildAt(0).findViewById<RecyclerView>(R.id.segmentLapsRecycler)?.childCount == 3
                }
                assertEquals(emptyList<String>(), ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView.texts().toString() })
            } finally {
                AppStartSteps.closeTheApp()
                logs.stop()
            }
        }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
