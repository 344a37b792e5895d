package com.zenribex.litpromx.modules.lpmain

import android.app.Application
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.lpmain.viewmodels.QuickSyncViewModel
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Syncing a session from the bike: the quick-sync view model uploads the session's readings, the
 * server processes them and SyncHelper (as the app's past syncs and push handling call it) reads
 * the sync's status back. A sync that cannot reach the server shows as offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachQuickSyncTest {

    private val rig = RidingCoachRig()

    @After
    fun tearDown() = rig.stop()

    private fun upload(start: Long): Boolean? {
        val viewModel = KoinJavaComponent.get<QuickSyncViewModel>(QuickSyncViewModel::class.java)
        viewModel.offlineSess = BKOfflineSession("s$start", "", rig.deviceUDID, start.toDouble(), start + 60.0, "none")
        val readings = (0..3).map { BKReading(start + it.toDouble(), 47.2 + it * 0.001, 14.7, 600.0, 30f) }
        var result: Boolean? = null
        viewModel.uploadBKReadings(readings, { result = it }, {})
        idleUntil { result != null }
        return result
    }

    @Test
    fun syncedSessionCompletesAndFailingSyncShowsOffline() = runBlocking {
        assertEquals(true, upload(1_700_000_000))
        assertEquals(SyncRowStatus.COMPLETE, SyncHelper.loadSyncTableRow("${rig.deviceUDID}_1700000000").syncStatus)

        rig.server.stop()
        assertEquals(false, upload(1_700_000_500))
        assertEquals(SyncRowStatus.OFFLINE, SyncHelper.loadSyncTableRow("${rig.deviceUDID}_1700000500").syncStatus)
    }
}
