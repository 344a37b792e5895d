package com.brilabex.navi.multiday

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.navi.map.MapActivity
import com.brilabex.navi.multiday.trip.MultidayListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The multi-day planner from the map's dashboard: a new trip starts with its first day, its buttons (add stop,
 * options, save, start) are labelled and laid out apart; "+" adds the next day, the first day's tab stays readable;
 * save asks for the trip's name, and the named trip is listed in the multi-day list. Choosing an earlier day points
 * the day tabs at it; a planner recreated (as on a rotation) stores a day once.
 */
class MultidayPlannerJobTest : BehindTheChecks() {

    @Test
    fun planDaysAndSaveTheNamedTrip() {
        NaviSteps.phoneAt(GeoCoordinates(48.2082, 16.3738))
        NaviSteps.installedMap("AT", "Austria")
        NaviSteps.mapDataPlace("Graz Hauptplatz", GeoCoordinates(47.0707, 15.4395), "SYSquare", city = "Graz", iso = "AT")
        val map = NaviSteps.openMap()
        NaviSteps.openDashboard(map)
        NaviSteps.tapText(map, map.getString(R.string.multiday_planner))
        val planner = NaviSteps.followStart(map, MultidayPlannerActivity::class.java)

        NaviSteps.step("the first day") { planner.getString(R.string.day_x, 1) in NaviSteps.texts(planner) }
        val buttons = listOf(R.id.addStop to R.string.add_stop, R.id.options to R.string.options, R.id.save to R.string.save,
            R.id.routePlannerConfirmButton to R.string.start).map { (id, text) ->
            val button = NaviSteps.view<android.widget.Button>(planner, id)
            assertEquals(planner.getString(text), button.text.toString())
            IntArray(2).also { button.getLocationOnScreen(it) }.toList()
        }
        assertEquals("each button in its own place", buttons.size, buttons.toSet().size)

        // the first day's destination, added through the planner's search; the day's route is stored with the trip
        NaviSteps.tap(planner, R.id.addStop)
        NaviSteps.searchAndOpen(planner, "Graz", "Graz Hauptplatz")
        NaviSteps.tap(planner, R.id.poiDetailButton)
        NaviSteps.step("the first day's route") { NaviSteps.texts(planner).any { it.startsWith("Graz") } }
        // back on the stored first day, "+" adds the next day
        NaviSteps.tapText(planner, planner.getString(R.string.day_x, 1))
        NaviSteps.tap(planner, R.id.tabLayoutPlusButton)
        NaviSteps.step("the second day") { planner.getString(R.string.day_x, 2) in NaviSteps.texts(planner) }
        val firstDay = NaviSteps.shown(planner).first { it is TextView && it.text == planner.getString(R.string.day_x, 1) } as TextView
        val behind = (NaviSteps.view<View>(planner, R.id.routePlannerToolbar).background as ColorDrawable).color
        assertTrue("the first day's tab unreadable", ColorUtils.calculateContrast(firstDay.currentTextColor, behind) >= 4.5)

        NaviSteps.tap(planner, R.id.save)
        NaviSteps.step("the name dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        nameDialog.findViewById<EditText>(R.id.editText)!!.setText("Alpine week")
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        NaviSteps.backTo(map)
        NaviSteps.openDashboard(map)
        NaviSteps.tapText(map, map.getString(R.string.multiday_list))
        val list = NaviSteps.followStart(map, MultidayListActivity::class.java)
        NaviSteps.step("the trip listed") { "Alpine week" in NaviSteps.texts(list) }
    }

    @Test
    fun choosingAnEarlierDayPointsTheDayTabsAtIt() {
        val planner = openPlanner(openMap())
        planGraz(planner)
        NaviSteps.tapText(planner, planner.getString(R.string.day_x, 1))
        NaviSteps.tap(planner, R.id.tabLayoutPlusButton)
        NaviSteps.step("the second day") { planner.getString(R.string.day_x, 2) in NaviSteps.texts(planner) }
        NaviSteps.tapText(planner, planner.getString(R.string.day_x, 1))
        val viewModel = ViewModelProvider(planner.supportFragmentManager.findFragmentByTag("fragment_multiday_planner_tag")!!)[MultidayPlannerFragmentViewModel::class.java]
        assertEquals("the day the tabs scroll to", 0, viewModel.onTripSelected.value)
    }

    @Test
    fun aRecreatedPlannerStoresItsDayOnce() {
        val first = openPlanner(openMap())
        NaviSteps.step("the first day") { first.getString(R.string.day_x, 1) in NaviSteps.texts(first) }
        // the screen recreated (as on a rotation); its planner reads its days again 300 ms after its start
        first.recreate()
        NaviSteps.idle()
        Thread.sleep(500)
        NaviSteps.idle()
        val planner = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MultidayPlannerActivity
        planGraz(planner)
        NaviSteps.tapText(planner, planner.getString(R.string.day_x, 1))
        NaviSteps.tap(planner, R.id.tabLayoutPlusButton)
        NaviSteps.step("the second day") { planner.getString(R.string.day_x, 2) in NaviSteps.texts(planner) }
        assertFalse("the first day stored twice", planner.getString(R.string.day_x, 3) in NaviSteps.texts(planner))
    }

    private fun openMap(): MapActivity {
        NaviSteps.phoneAt(GeoCoordinates(48.2082, 16.3738))
        NaviSteps.installedMap("AT", "Austria")
        NaviSteps.mapDataPlace("Graz Hauptplatz", GeoCoordinates(47.0707, 15.4395), "SYSquare", city = "Graz", iso = "AT")
        return NaviSteps.openMap()
    }

    private fun openPlanner(map: MapActivity): MultidayPlannerActivity {
        NaviSteps.openDashboard(map)
        NaviSteps.tapText(map, map.getString(R.string.multiday_planner))
        return NaviSteps.followStart(map, MultidayPlannerActivity::class.java)
    }

    /** The day's destination Graz, added through the planner's search (the day's route is stored). */
    private fun planGraz(planner: MultidayPlannerActivity) {
        NaviSteps.tap(planner, R.id.addStop)
        NaviSteps.searchAndOpen(planner, "Graz", "Graz Hauptplatz")
        NaviSteps.tap(planner, R.id.poiDetailButton)
        NaviSteps.step("the day's route") { NaviSteps.texts(planner).any { it.startsWith("Graz") } }
    }
}
