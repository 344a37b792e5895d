package com.zenribex.litpromx.modules.ktmanalytics

import android.app.Application
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMLapDetailFragment
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.RidingCoachRig
import com.zenribex.litpromx.modules.lpmain.currentScreen
import com.zenribex.litpromx.modules.lpmain.idleUntil
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.viewmodels.CustomSegSelectionPoint
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.sharedanalytics.ui.LapDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A lap's detail: on a session's detail screen the rider taps the second lap; the lap detail
 * screen opens, loads that lap's file from the server and shows its first sample in the lap's
 * speed panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachLapDetailScreenTest {

    private val rig = RidingCoachRig()

    @After
    fun tearDown() = rig.stop()

    @Test
    fun aTappedLapShowsItsDataOnTheLapDetailScreen() {
        val host = openLapDetailOfSecondLap(rig)

        val speedPanel = { (host.currentScreen as? KTMLapDetailFragment)?.primarySpeedPanel as KTMDraggableSpeedView? }
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName} ${speedPanel()?.binding?.speedText?.text}" }) {
            speedPanel()?.binding?.speedText?.text?.toString() == "120 mph"
        }
        assertEquals("Lap 2", speedPanel()!!.binding.riderName.text.toString())
    }

    /**
     * A custom segment: the rider has picked its start and end on the overlay and accepts it; the
     * lap detail closes and opens again on that segment.
     */
    @Test
    fun anAcceptedCustomSegmentReopensTheLapDetailOnIt() {
        val host = openLapDetailOfSecondLap(rig)
        val lapDetail = { host.currentScreen as? KTMLapDetailFragment }
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName}" }) {
            (lapDetail()?.primarySpeedPanel as KTMDraggableSpeedView?)?.binding?.speedText?.text?.toString() == "120 mph"
        }
        val first = lapDetail()!!
        val viewModelOf = { screen: LapDetailFragment ->
            LapDetailFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(screen) as LapDetailViewModel
        }
        val viewModel = viewModelOf(first)
        viewModel.customSegmentSelectionPoints.addAll(listOf(CustomSegSelectionPoint(0, 0f, 0f), CustomSegSelectionPoint(1, 0f, 0f)))
        viewModel.customSegmentSelectionPointStartIndex = 0
        viewModel.customSegmentSelectionPointEndIndex = 1
        // the overlay's accept button
        LapDetailFragment::class.java.getDeclaredMethod("renavigateForCustomSegment")
            .apply { isAccessible = true }.invoke(first)

        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName}" }) { lapDetail().let { it != null && it !== first && it.view != null } }
        assertEquals(999, viewModelOf(lapDetail()!!).selectedSegmentIndex)
    }
}

private fun lapJson(rig: RidingCoachRig, lapNum: Int) = """
    {"startTime":${1_700_000_300 + lapNum * 100},"lapNum":$lapNum,"mpxFilePath":"","gpxFilePath":"","litFilePath":"${rig.deviceUDID}_lap$lapNum.lit",
     "duration":${100 + lapNum},"isPartialLap":false,"distance":4300,"avgSpeed":95,"maxSpeed":180,"maxJumpDistance":0,"minSpeed":40,
     "heartbeatAnalysis":{"duration":0,"numSamples":0,"min":0,"average":0,"peak":0,"zoneData":[${(0..6).joinToString(",") { """{"time":0}""" }}]},
     "normalizedCornerAnalysis":{"corners":[]}}
"""

/**
 * Puts a session of two laps and the second lap's file on the server, opens the session's detail
 * screen and taps the second lap: the screen the app shows next is the lap detail.
 */
internal fun openLapDetailOfSecondLap(rig: RidingCoachRig): NavHostFragment {
    LPSessionManager.unitTypeIsImperial = true
    rig.uploadSync(1_700_000_300, """
        {"laps":[${lapJson(rig, 0)},${lapJson(rig, 1)}],
         "stats":{"avgSpeed":95,"distance":8600,"lapTime10Std":1.2,
                  "heartbeatAnalysis":{"duration":0,"numSamples":0,"zoneData":[${(0..6).joinToString(",") { """{"time":0}""" }}],"zones":[200,180,160,140,120,100,80]}},
         "weather":{"type":"clear"},
         "trackConfiguration":{"trackName":"Mugello","startingLine":[],"finishLine":[]},
         "deviceUDID":"${rig.deviceUDID}","name":"Mugello","day":"2023-11-14","numLaps":2,"movingTime":1800,
         "startTime":1700000300,"endTime":1700002100,"metadataFile":"m.sess","baseNormalizedCornerLapNum":0,
         "boundingRect":{"upper":[43.999,11.38],"lower":[43.99,11.37]}}
    """)
    runBlocking {
        val sync = KoinJavaComponent.get<SyncRepositoryImpl>(SyncRepositoryImpl::class.java)
        val lap = """{"algosId":"lap-1","maxSpeed":182.5,"maxSpeedOffset":1,"airtime":{},
            "data":[{"lat":43.99,"lon":11.37,"speed":120.0,"dist":0.0},{"lat":43.991,"lon":11.371,"speed":182.5,"dist":95.0}],
            "trackConfiguration":{"trackName":"Mugello","startingLine":[],"finishLine":[]}}"""
        assertEquals(null, sync.postFileWithKey("laps/${rig.deviceUDID}_lap1.lit", lap).errorResponse)
    }

    // The sessions list selects the session's device when a session is tapped.
    LPSessionManager.selectedDeviceUDID = rig.deviceUDID
    val host = openSessionDetail(rig)
    host.currentScreen!!.requireView().findViewById<RecyclerView>(com.veldanix.R.id.lapsRecycler)!!.getChildAt(1).performClick()
    return host
}

/** The detail screen of the rider's session of two laps that started at 1700000300, as the sessions list opens it, once it lists the laps. */
internal fun openSessionDetail(rig: RidingCoachRig): NavHostFragment {
    val host = rig.startAnalytics()
    host.navController.navigate(
        com.veldanix.R.id.detailSessionFragment,
        bundleOf(
            "metadataKey" to "${rig.deviceUDID}_1700000300.sess",
            "selectedDeviceUDID" to rig.deviceUDID,
            "viewingAccountEmail" to LPSessionManager.authEmail,
        )
    )
    val laps = { host.currentScreen?.view?.findViewById<RecyclerView>(com.veldanix.R.id.lapsRecycler) }
    idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName} ${laps()?.adapter?.itemCount}" }) { (laps()?.childCount ?: 0) == 2 }
    return host
}
