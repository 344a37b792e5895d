package com.zenribex.ktmsync.classes

import android.app.Application
import com.veldanix.bikeapp.ui.compose.plugins.rider.bikeLog
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A ride log with a gap in its readings: the rows filled in for the gap, and the reading after it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CUODecoderTest {
    private val decoder = CUODecoder()

    /**
     * Half a second at 20 m/s (packets 0 to 9, to 450 ms), no packets until 1500 ms, a reading at 30 m/s then, and
     * the ride goes on at 20 m/s (bikeLog's packets are 104 bytes after 5 bytes of head).
     */
    @Before
    fun decodeARideWithAGap() {
        LPSessionManager.appContext = RuntimeEnvironment.getApplication()
        val slow = bikeLog(START, 0, 20f)
        val fast = bikeLog(START, 0, 30f)
        val log = slow.copyOf(5 + 10 * 104) + fast.copyOfRange(5 + 30 * 104, 5 + 31 * 104) + slow.copyOfRange(5 + 31 * 104, slow.size)
        runBlocking { decoder.decodeBCLFiles("rider", "AB-1", listOf(log), ingest = false) }
    }

    @Test
    fun filledRowsAreStampedEvery50msAfterThePreviousReading() {
        assertEquals(listOf(500L, 550L), decoder.readings.subList(10, 12).map { Math.round(it.ts * 1000) - START })
    }

    @Test
    fun filledRowsBlendTowardTheReadingAfterTheGapAndKeepIt() {
        // at 550 ms, 0.1 s into the 1.05 s gap
        assertEquals(20f + 10f * 0.1f / 1.05f, decoder.readings[11].speed, 0.01f)
        assertEquals(30f, decoder.readings.maxOf { it.speed })
    }

    companion object {
        const val START = 1_700_128_800_000L
    }
}
