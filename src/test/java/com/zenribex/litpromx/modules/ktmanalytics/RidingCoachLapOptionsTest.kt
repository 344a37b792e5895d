package com.zenribex.litpromx.modules.ktmanalytics

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMLapDetailFragment
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.RidingCoachRig
import com.zenribex.litpromx.modules.lpmain.currentScreen
import com.zenribex.litpromx.modules.lpmain.idleUntil
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.sharedanalytics.ui.LapDetailOptionsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lap detail's options sheet: the settings icon opens it over the lap, its comparison page
 * lists the rider's sessions on the lap's track, and a heatmap chosen on it is kept when the sheet
 * closes, back on the lap detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachLapOptionsTest {

    private val rig = RidingCoachRig()

    @After
    fun tearDown() = rig.stop()

    @Test
    fun theOptionsSheetSetsTheHeatmapAndListsSessionsToCompare() {
        val host = openLapDetailOfSecondLap(rig)
        val lapDetail = { host.currentScreen as? KTMLapDetailFragment }
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName}" }) {
            (lapDetail()?.primarySpeedPanel as KTMDraggableSpeedView?)?.binding?.speedText?.text?.toString() == "120 mph"
        }

        val settingsIcon = lapDetail()!!.requireView().findViewById<View>(com.veldanix.R.id.settingsIcon)!!
        // the icon has no art of its own: its room to be tapped comes from the layout
        assertTrue(settingsIcon.width > 0 && settingsIcon.height > 0)
        settingsIcon.performClick()
        val sheet = { host.childFragmentManager.fragments.filterIsInstance<LapDetailOptionsFragment>().firstOrNull() }
        val sessions = { sheet()?.view?.findViewById<RecyclerView>(com.veldanix.R.id.sessionsRecycler) }
        idleUntil(state = { "${sheet()} ${sessions()?.adapter?.itemCount}" }) { sessions()?.adapter?.itemCount == 1 }

        sheet()!!.requireView().findViewById<TabLayout>(com.veldanix.R.id.tabLayoutHeatmap)!!.getTabAt(3)!!.select()
        sheet()!!.requireDialog().cancel()
        idleUntil(state = { "${sheet()}" }) { sheet() == null }

        assertEquals("Decel", LPKeyValueData.getPersistedString(LPSessionManager.appContext, LPKeys.LAP_HEATMAP))
        assertTrue(host.currentScreen is KTMLapDetailFragment)
    }
}
