/*
 * Checks that getSessionDate returns the epoch, Date(0L), for a session whose only recorded file
 * name is log_1.cuo.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.SyncStateHolder
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LitproSyncUtilsTest {

    @Test
    fun aSessionWithAShortFileNameFallsBackToTheEpoch() {
        val session = SyncStateHolder("")
        session.fileNames.add("log_1.cuo")
        // Date(0L) is midnight, 1 January 1970 UTC.
        assertEquals(Date(0L), getSessionDate(session))
    }
}
