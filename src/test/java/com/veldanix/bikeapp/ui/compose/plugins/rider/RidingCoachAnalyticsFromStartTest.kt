package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.zenribex.litpromx.modules.ktmanalytics.texts
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMDetailSessionFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMFeedFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMLapDetailFragment
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMSessionsFragment
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.stubserver.RidingCoachServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/**
 * From the app's start, a paying rider's riding coach opens its analytics, whose feed lists the
 * track days of the rider's sessions on the riding coach server; a track day's row opens its
 * sessions, a session its laps, and a lap its detail.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's height: the default 470dp screen, under the toolbar and the bottom bar, leaves the
// sessions list's rows no room below its header.
@Config(qualifiers = "w411dp-h891dp")
class RidingCoachAnalyticsFromStartTest {

    @Test
    fun theFeedFromTheAppsStartListsTheTrackDaysAndOpensASessionsLapDetail() {
        val backend = GarageBackendServer().startServer()
        val server = RidingCoachServer().startServer()
        try {
            val activity = openRidingCoachFromTheGarage("analytics@example.com")
            // two sessions of the rider's bike on the server, uploaded as a quick sync uploads them
            var failure: Throwable? = null
            val upload = thread {
                runCatching { runBlocking { uploadSyncs() } }.onFailure { failure = it }
            }
            step("uploaded") { !upload.isAlive }
            assertEquals(null, failure)

            activity.tapButton(activity.getString(R.string.rider_open_analytics))
            fun feed() = fragments(activity.supportFragmentManager).filterIsInstance<KTMFeedFragment>().firstOrNull()
            step("feed rows") { feed()?.binding?.feedRecyclerSwiper?.recycler?.childCount == 2 }
            val recycler = feed()!!.binding.feedRecyclerSwiper.recycler
            val rows = (0 until recycler.childCount).map { recycler.getChildAt(it).texts() }
            assertEquals(listOf(true, true), listOf("Red Bull Ring" in rows[0], "Mugello" in rows[1]))

            // the track day's row -> its sessions -> the session's laps -> the second lap's detail
            recycler.getChildAt(0).performClick()
            fun screens() = fragments(activity.supportFragmentManager)
            fun sessionRow() = screens().filterIsInstance<KTMSessionsFragment>().firstNotNullOfOrNull { screen ->
                screen.view?.findViewById<RecyclerView>(R.id.sessionsRecycler)?.let { list ->
                    (0 until list.childCount).map { list.getChildAt(it) }
                        .firstOrNull { list.getChildViewHolder(it).javaClass.simpleName == "SessionItem" }
                }
            }
            stepShowing("session row", { "${screens().map { it.javaClass.simpleName }} alive=${LPSessionManager.isProcessAlive} email=${LPSessionManager.safeAuthEmail} " +
                    screens().filterIsInstance<KTMSessionsFragment>().map { screen ->
                        screen.view?.findViewById<RecyclerView>(R.id.sessionsRecycler)?.let { list ->
                            "items=${list.adapter?.itemCount} height=${list.height} rows=${(0 until list.childCount).map { list.getChildAt(it).texts() }}"
                        }
                    } }) {
                sessionRow()?.texts()?.contains("Red Bull Ring") == true
            }
            sessionRow()!!.performClick()
            fun laps() = screens().filterIsInstance<KTMDetailSessionFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.lapsRecycler)
            stepShowing("laps", { "${screens().map { it.javaClass.simpleName }} ${laps()?.adapter?.itemCount}" }) { laps()?.childCount == 2 }
            laps()!!.getChildAt(1).performClick()
            fun speedPanel() = screens().filterIsInstance<KTMLapDetailFragment>().firstOrNull()?.primarySpeedPanel as KTMDraggableSpeedView?
            stepShowing("lap detail", { "${screens().map { it.javaClass.simpleName }}" }) { !speedPanel()?.binding?.speedText?.text.isNullOrEmpty() }
            assertEquals("Lap 2", speedPanel()!!.binding.riderName.text.toString())
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
            backend.stop()
        }
    }

    /** The signed-in rider's device on the riding coach server, as its account is made. */
    private suspend fun ridersDevice(): String {
        val claims = LPSessionManager.jwtInterface.getJWT()!!.split(".")[1]
        val customerID = JSONObject(String(Base64.decode(claims, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))).getString("sub")
        LPFrameworkUtils().createKTMAccountIfNeeded("KTM0001")
        return LPFrameworkUtils.deviceUDIDFromKTMCustomerEmail(LPFrameworkUtils.ktmCustomerEmailFromCustomerID(customerID), "KTM0001")
    }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /** Uploads one sync the way the quick-sync screen does: row, session file, processing. */
    private suspend fun uploadSync(deviceUDID: String, timestamp: Long, session: String) {
        val sync = KoinJavaComponent.get<SyncRepositoryImpl>(SyncRepositoryImpl::class.java)
        val fileKey = "${deviceUDID}_$timestamp.sess"
        check(sync.postCreateSyncRow(json("""{"deviceUDID":"$deviceUDID","timestamp":$timestamp}""")).errorResponse == null)
        check(sync.postFileWithKey(fileKey, session).errorResponse == null)
        check(sync.postStartStageOneProcessing(json("""{"deviceUDID":"$deviceUDID","timestamp":$timestamp,"fileKey":"$fileKey"}""")).errorResponse == null)
    }

    private fun lapJson(deviceUDID: String, lapNum: Int) = """
        {"startTime":${1_700_136_000 + lapNum * 100},"lapNum":$lapNum,"mpxFilePath":"","gpxFilePath":"","litFilePath":"${deviceUDID}_lap$lapNum.lit",
         "duration":${100 + lapNum},"isPartialLap":false,"distance":4300,"avgSpeed":95,"maxSpeed":180,"maxJumpDistance":0,"minSpeed":40,
         "heartbeatAnalysis":{"duration":0,"numSamples":0,"min":0,"average":0,"peak":0,"zoneData":[${(0..6).joinToString(",") { """{"time":0}""" }}]},
         "normalizedCornerAnalysis":{"corners":[]}}
    """

    private suspend fun uploadSyncs() {
        val deviceUDID = ridersDevice()
        uploadSync(deviceUDID, 1_699_963_200, """{"startTime":1699963200,"trackName":"Mugello","movingTime":900,"laps":[{},{}]}""")
        uploadSync(deviceUDID, 1_700_136_000, """
            {"laps":[${lapJson(deviceUDID, 0)},${lapJson(deviceUDID, 1)}],
             "stats":{"avgSpeed":95,"distance":8600,"lapTime10Std":1.2,
                      "heartbeatAnalysis":{"duration":0,"numSamples":0,"zoneData":[${(0..6).joinToString(",") { """{"time":0}""" }}],"zones":[200,180,160,140,120,100,80]}},
             "weather":{"type":"clear"},
             "trackConfiguration":{"trackName":"Red Bull Ring","startingLine":[],"finishLine":[]},
             "deviceUDID":"$deviceUDID","name":"Red Bull Ring","trackName":"Red Bull Ring","day":"2023-11-16","numLaps":2,"movingTime":1800,
             "startTime":1700136000,"endTime":1700137800,"metadataFile":"m.sess","baseNormalizedCornerLapNum":0,
             "boundingRect":{"upper":[47.22,14.77],"lower":[47.21,14.75]}}
        """)
        // the second lap's file, as the processing stores it
        val lap = """{"algosId":"lap-1","maxSpeed":182.5,"maxSpeedOffset":1,"airtime":{},
            "data":[{"lat":47.215,"lon":14.76,"speed":120.0,"dist":0.0},{"lat":47.216,"lon":14.761,"speed":182.5,"dist":95.0}],
            "trackConfiguration":{"trackName":"Red Bull Ring","startingLine":[],"finishLine":[]}}"""
        val sync = KoinJavaComponent.get<SyncRepositoryImpl>(SyncRepositoryImpl::class.java)
        check(sync.postFileWithKey("laps/${deviceUDID}_lap1.lit", lap).errorResponse == null)
    }

    /** [step], failing with what the screens show then. */
    private fun stepShowing(what: String, state: () -> String, done: () -> Boolean) {
        try {
            step(what, done)
        } catch (failure: AssertionError) {
            throw AssertionError("${failure.message}: ${state()}")
        }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
