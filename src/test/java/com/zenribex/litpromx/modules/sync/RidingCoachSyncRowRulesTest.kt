/*
 * Checks that SyncHelper.loadSyncTableRow gives a sync id made of three underscore-separated parts
 * the status ERROR. The test body runs in runBlocking.
 */
package com.zenribex.litpromx.modules.sync

import android.app.Application
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The status a sync row gets when its sync id is malformed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachSyncRowRulesTest {

    @Test
    fun aSyncIdOfMoreThanTwoPartsIsAnError() = runBlocking {
        // "KTM0001_extra_12345" splits on underscores into three parts, one more than the test
        // name allows.
        assertEquals(SyncRowStatus.ERROR, SyncHelper.loadSyncTableRow("KTM0001_extra_12345").syncStatus)
    }
}
