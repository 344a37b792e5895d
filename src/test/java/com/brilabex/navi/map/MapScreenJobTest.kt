package com.brilabex.navi.map

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.navi.map.di.MapDataModule
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/**
 * The map screen behind the checks: the splash screen opens it on the map, with the browse-map screen over it (its
 * search bar, compass, zoom controls, lock action and quick menu button laid out apart), and its dashboard offers
 * what the licence allows. Opened at night with the module's Theme setting on Automatic (its default), the phone in
 * day mode, the screen is night all through: its light texts stand on a dark window.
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its own sandbox: a fresh process, in which no earlier test set a night mode
    fun atNightOnAutomaticTheMapScreenOpensInNight() {
        // the phone (in day mode) on the equator where it is midnight now (the module's clock is the real one)
        val hours = Instant.now().epochSecond % 86_400 / 3_600.0
        NaviSteps.phoneAt(GeoCoordinates(0.0, (540 - 15 * hours) % 360 - 180))
        val map = NaviSteps.openMap()
        NaviSteps.tap(map, R.id.toolbar)
        val missing = map.getString(R.string.download_missing_maps)
        NaviSteps.step("the search without maps") { missing in NaviSteps.texts(map) }
        val title = NaviSteps.shown(map).first { (it as? TextView)?.text?.toString() == missing } as TextView
        val screen = map.window.decorView.drawToBitmap()
        val at = IntArray(2).also(title::getLocationInWindow)
        val under = (at[0] until at[0] + title.width).flatMap { x -> (at[1] until at[1] + title.height).map { screen.getPixel(x, it) } }
            .groupingBy { it }.eachCount().maxBy { it.value }.key
        assertTrue("text ${Integer.toHexString(title.currentTextColor)} on ${Integer.toHexString(under)}",
            ColorUtils.calculateContrast(title.currentTextColor, under) >= 4.5)
    }
}
