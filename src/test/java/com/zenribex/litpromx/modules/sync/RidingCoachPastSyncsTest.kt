package com.zenribex.litpromx.modules.sync

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.RidingCoachRig
import com.zenribex.litpromx.modules.lpmain.currentScreen
import com.zenribex.litpromx.modules.lpmain.idleUntil
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Past syncs: the devices screen's action opens the past syncs of the selected device (sync graph),
 * which lists the device's syncs from the server, newest first, each with its status; a complete
 * sync opens its review with the track and the laps the server found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RidingCoachPastSyncsTest {

    private val rig = RidingCoachRig()

    @After
    fun tearDown() = rig.stop()

    private fun texts(view: View, id: Int): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else if (view.id == id && view is TextView) listOf(view.text.toString()) else emptyList()

    @Test
    fun pastSyncsListTheDeviceSyncsWithTheirStatus() {
        rig.uploadSync(1_700_000_100, """{"trackName":"Mugello","startTime":1700000100,"movingTime":1800,"laps":[{},{},{}]}""")
        rig.uploadSync(1_700_000_200, "not a session")
        LPSessionManager.selectedDeviceUDID = rig.deviceUDID

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val graph = navController.navInflater.inflate(com.veldanix.R.navigation.zenribex_sync)
        graph.setStartDestination(com.veldanix.R.id.pastSyncsFragment)
        navController.setGraph(graph, bundleOf("deviceUDID" to rig.deviceUDID))

        val recycler = { host.currentScreen?.view?.findViewById<RecyclerView>(com.veldanix.R.id.recycler) }
        idleUntil(state = { "${recycler()?.adapter?.itemCount}" }) { (recycler()?.childCount ?: 0) == 3 }
        assertEquals("PastSyncsFragment", host.currentScreen!!.javaClass.simpleName)

        val list = recycler()!!
        assertEquals(listOf("Processed syncs"), texts(list, com.veldanix.R.id.title))
        assertEquals(listOf("Processing", "Complete"), texts(list, com.veldanix.R.id.status))

        (0 until list.childCount).map { list.getChildAt(it) }
            .single { texts(it, com.veldanix.R.id.status) == listOf("Complete") }.performClick()
        val review = { host.currentScreen?.view?.findViewById<TextView>(com.veldanix.R.id.lapsFound) }
        idleUntil(state = { "${host.currentScreen?.javaClass?.simpleName} ${review()?.text}" }) { review()?.text?.toString() == "3" }
        assertEquals("Mugello", host.currentScreen!!.requireView().findViewById<TextView>(com.veldanix.R.id.trackName)!!.text.toString())
    }
}
