package com.zenribex.litpromx.modules.ktmanalytics

import android.app.Application
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmDetailSessionBinding
import com.zenribex.litpromx.modules.lpmain.RidingCoachRig
import com.zenribex.litpromx.modules.lpmain.currentScreen
import com.zenribex.litpromx.modules.lpmain.idleUntil
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSegmentDataBinding
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSummaryDataBinding
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDetailSessionListItemKtmBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A session's laps: the analytics graph's detail session screen, opened with the session's
 * metadata key as the sessions list passes it, loads the session file from the server and lists
 * its laps; its summary tab shows the session's totals and its segments, its segments tab each segment's fastest
 * time, and a note saved on its notes tab is kept by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachDetailSessionTest {

    private val rig = RidingCoachRig()

    @After
    fun tearDown() = rig.stop()

    private fun lapJson(lapNum: Int, duration: Float) = """
        {"startTime":${1_700_000_300 + lapNum * 100},"lapNum":$lapNum,"mpxFilePath":"","gpxFilePath":"","litFilePath":"lap$lapNum.lit",
         "duration":$duration,"isPartialLap":false,"distance":4300,"avgSpeed":95,"maxSpeed":180,"maxJumpDistance":0,"minSpeed":40,
         "heartbeatAnalysis":{"duration":0,"numSamples":0,"min":0,"average":0,"peak":0,"zoneData":[${(0..6).joinToString(",") { """{"time":0}""" }}]},
         "normalizedCornerAnalysis":{"corners":[]}}
    """

    @Test
    fun aSessionsLapsShowOnItsDetailScreen() {
        LPSessionManager.unitTypeIsImperial = true
        rig.uploadSync(1_700_000_300, """
            {"laps":[${lapJson(0, 101.5f)},${lapJson(1, 99.25f)}],
             "stats":{"avgSpeed":95,"distance":8600,"lapTime10Std":1.2,
                      "heartbeatAnalysis":{"duration":0,"numSamples":0,"zoneData":[${(0..6).joinToString(",") { """{"time":0}""" }}],"zones":[200,180,160,140,120,100,80]}},
             "weather":{"type":"clear"},
             "trackConfiguration":{"trackName":"Red Bull Ring","startingLine":[],"finishLine":[]},
             "deviceUDID":"${rig.deviceUDID}","name":"Red Bull Ring","day":"2023-11-14","numLaps":2,"movingTime":1800,
             "startTime":1700000300,"endTime":1700002100,"metadataFile":"m.sess","baseNormalizedCornerLapNum":0,
             "boundingRect":{"upper":[47.22,14.77],"lower":[47.21,14.75]}}
        """)

        // The processing's segment file: each segment's time on each lap.
        rig.server.files["${rig.deviceUDID}_1700000300_lapsbyfastestsegment.sess"] = """
            {"lap1":[{"segmentNum":0,"lapNum":1,"duration":30.5},{"segmentNum":1,"lapNum":1,"duration":40.25}],
             "lap2":[{"segmentNum":0,"lapNum":2,"duration":29.75},{"segmentNum":1,"lapNum":2,"duration":41.5}]}
        """

        val host = openSessionDetail(rig)
        val laps = { host.currentScreen?.view?.findViewById<RecyclerView>(com.veldanix.R.id.lapsRecycler) }
        assertEquals("KTMDetailSessionFragment", host.currentScreen!!.javaClass.simpleName)
        val screen = host.currentScreen as BaseFragment<*>
        assertEquals("Red Bull Ring", (screen.binding as FragmentKtmDetailSessionBinding).trackName.text.toString())
        val rows = (0 until 2).map { DataBindingUtil.getBinding<LayoutDetailSessionListItemKtmBinding>(laps()!!.getChildAt(it))!! }
        assertEquals(listOf("1", "2"), rows.map { it.lapNum.text.toString().trimEnd('.').trimStart('0') })

        val detail = screen.binding as FragmentKtmDetailSessionBinding
        detail.tabLayout.summaryTabButton.performClick()
        assertEquals(View.VISIBLE, detail.summaryTab.root.visibility)
        assertEquals(listOf("2", "8600 ft", "95 mph"), listOf(detail.summaryTab.laps, detail.summaryTab.distance, detail.summaryTab.avgSpeed).map { it.text.toString() })
        val summarySegments = detail.summaryTab.summaryRecycler
        idleUntil(state = { "${summarySegments.adapter?.itemCount}" }) { summarySegments.childCount == 2 }
        assertEquals(listOf("Segment 1", "Segment 2"), (0 until 2).map {
            DataBindingUtil.getBinding<ItemKtmSummaryDataBinding>(summarySegments.getChildAt(it))!!.segmentTitleTextView.text.toString()
        })

        detail.tabLayout.segmentsTabButton.performClick()
        val segments = detail.segmentsTab.segmentsRecycler
        idleUntil(state = { "${segments.adapter?.itemCount}" }) { segments.childCount == 2 }
        val segmentRows = (0 until 2).map { DataBindingUtil.getBinding<ItemKtmSegmentDataBinding>(segments.getChildAt(it))!! }
        assertEquals(listOf("Segment 1", "Segment 2"), segmentRows.map { it.segmentTitleTextView.text.toString() })
        assertEquals(listOf("29.75s", "40.25s"), segmentRows.map { it.fastestLabel.text.toString() })

        detail.tabLayout.notesTabButton.performClick()
        detail.notesTab.notesEditText.setText("Brake later into turn 3")
        detail.notesTab.saveNotesButton.performClick()
        idleUntil(state = { "${rig.server.notes}" }) { rig.server.notes.isNotEmpty() }
        assertEquals(listOf("Brake later into turn 3"), rig.server.notes.values.toList())
    }
}
