package com.brilabex.navi.map

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.navi.map.di.MapDataModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The map screen behind the checks: the splash screen opens it on the map, with the browse-map screen over it (its
 * search bar, compass, zoom controls, lock action and quick menu button laid out apart), and its dashboard offers
 * what the licence allows.
 */
class MapScreenJobTest : BehindTheChecks() {

    @Test
    fun theMapScreenAndItsDashboard() {
        val map = NaviSteps.openMap()
        val fragments = map.supportFragmentManager
        assertTrue(fragments.findFragmentByTag("fragment_map_tag") is MapFragment)
        assertTrue(fragments.findFragmentByTag("fragment_map_no_route_tag") is BrowseMapFragment)
        val controls = listOf(R.id.searchBar, R.id.compass, R.id.zoomControls, R.id.lockActionButton, R.id.quickMenuButton)
            .map { id -> NaviSteps.view<View>(map, id).let { v -> IntArray(2).also(v::getLocationOnScreen).toList() } }
        assertEquals("each control in its own place", controls.size, controls.toSet().size)

        NaviSteps.openDashboard(map)
        val titles = NaviSteps.shown(map).filter { it.id == R.id.dashboardItemTitle }.map { (it as TextView).text.toString() }
        assertEquals(listOf(R.string.manage_maps, R.string.settings, R.string.multiday_planner, R.string.multiday_list, R.string.import_gpx)
            .map(map::getString), titles)
    }

    @Test
    fun routeLinesTakeTheNavigationColoursOfTheAppTheme() {
        // MapDataModule builds the route line models with the application's context, so its theme gives the colours
        val lines = MapDataModule().providePolylineModel(ApplicationProvider.getApplicationContext())
        assertNotEquals(0, Color.alpha(lines.primaryColor))
        assertNotEquals(0, Color.alpha(lines.secondaryColor))
        assertNotEquals(lines.primaryColor, lines.secondaryColor)
    }
}
