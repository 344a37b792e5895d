package com.brilabex.navi.map

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.map.di.MapDataModule
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The map screen, started directly (behind the engine's licence check): MainApplication's Dagger component
 * injects MapActivity and its fragments, and the activity shows the map, the browse-map screen on it, and the
 * dashboard the app's licence allows.
 */
@RunWith(RobolectricTestRunner::class)
class MapScreenJobTest {

    private var controller: ActivityController<MapActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun injectedMapActivityShowsTheMapScreen() {
        controller = Robolectric.buildActivity(MapActivity::class.java).setup()
        val activity = controller!!.get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentByTag("fragment_map_tag") is MapFragment)
        assertTrue(fragments.findFragmentByTag("fragment_map_no_route_tag") is BrowseMapFragment)

        val menu = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.dashboardMenu)!!
        menu.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 560, 1200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val titles = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.dashboardItemTitle)!!.text.toString() }
        assertEquals(listOf("Manage maps", "Settings", "Multi-day planner", "Multi-day trips", "Import gpx"), titles)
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
