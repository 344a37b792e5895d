package com.zenribex.litpromx.modules.lpmain

import android.app.Application
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A lap's detail: the lap detail view model loads the lap's file (its litFilePath) from the
 * server's lap files and publishes its data points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachLapDetailTest {

    private lateinit var rig: RidingCoachRig

    @Before
    fun setUp() {
        rig = RidingCoachRig()
    }

    @After
    fun tearDown() = rig.stop()

    @Test
    fun aLapsDetailComesFromItsLapFile() {
        val lap = """{"algosId":"lap-7","maxSpeed":182.5,"maxSpeedOffset":1,"airtime":{},
            "data":[{"lat":43.99,"lon":11.37,"speed":120.0,"dist":0.0},{"lat":43.991,"lon":11.371,"speed":182.5,"dist":95.0}],
            "trackConfiguration":{"trackName":"Mugello","startingLine":[],"finishLine":[]}}"""
        runBlocking {
            val sync = KoinJavaComponent.get<SyncRepositoryImpl>(SyncRepositoryImpl::class.java)
            assertEquals(null, sync.postFileWithKey("laps/${rig.deviceUDID}_lap7.lit", lap).errorResponse)
        }

        val viewModel = KoinJavaComponent.get<LapDetailViewModel>(LapDetailViewModel::class.java)
        viewModel.initSelectedLapAnalysis("${rig.deviceUDID}_lap7.lit")
        idleUntil { viewModel.lapAnalysisLD.value != null || viewModel.message.value != null }
        assertEquals(null, viewModel.message.value?.message)

        assertEquals("lap-7", viewModel.lapAnalysisLD.value!!.algosId)
        assertEquals(listOf(120f, 182.5f), (0..1).map { viewModel.getLapDataAtIndex(it).speed })
    }
}
