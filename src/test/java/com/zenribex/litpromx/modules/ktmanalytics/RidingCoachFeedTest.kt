package com.zenribex.litpromx.modules.ktmanalytics

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMFeedFragment
import com.zenribex.litpromx.modules.lpmain.RidingCoachRig
import com.zenribex.litpromx.modules.lpmain.currentScreen
import com.zenribex.litpromx.modules.lpmain.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The analytics feed, the first screen of the riding coach graph, lists the rider's track days
 * from the server, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachFeedTest {

    private lateinit var rig: RidingCoachRig

    @Before
    fun setUp() {
        rig = RidingCoachRig()
    }

    @After
    fun tearDown() = rig.stop()

    @Test
    fun feedListsTheTrackDaysOfSyncedSessions() {
        rig.uploadSync(1_699_963_200, """{"startTime":1699963200,"trackName":"Mugello","movingTime":900,"laps":[{},{}]}""")
        rig.uploadSync(1_700_136_000, """{"startTime":1700136000,"trackName":"Red Bull Ring","movingTime":1800,"laps":[{},{},{}]}""")

        val host = rig.startAnalytics()
        val feed = host.currentScreen as KTMFeedFragment
        val recycler = feed.binding.feedRecyclerSwiper.recycler
        idleUntil { recycler.adapter?.itemCount == 2 && recycler.childCount == 2 }

        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it).texts() }
        assertEquals(listOf(true, true), listOf("Red Bull Ring" in rows[0], "Mugello" in rows[1]))
    }
}

fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
