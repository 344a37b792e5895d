package com.brilabex.navi.multiday

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.navi.multiday.trip.MultidayListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * The multi-day planner from the map's dashboard: a new trip starts with its first day, its buttons (add stop,
 * options, save, start) are labelled and laid out apart; "+" adds the next day, the first day's tab stays readable;
 * save asks for the trip's name, and the named trip is listed in the multi-day list.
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
}
