package com.brilabex.navi.routescreen

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The route planner from the map: directions to a searched place plan a route from the phone's position; a stop
 * added through the planner's search becomes the route's last waypoint; the motorways of the country the route
 * passes, avoided in the route's options, stay avoided in the recomputed route. At night (the phone's dark theme) the
 * search bar's menu and the planner's rows stay readable.
 */
class RoutePlannerJobTest : BehindTheChecks() {

    @Test
    @Config(qualifiers = "+night") // the phone in its dark theme
    fun directionsToAPlaceWithAStopAndAvoidedMotorways() {
        NaviSteps.phoneAt(GeoCoordinates(48.2082, 16.3738))
        NaviSteps.mapDataPlace("Café Sperl", GeoCoordinates(48.2003, 16.3610), "SYCafe", city = "Wien", iso = "AT")
        NaviSteps.mapDataPlace("Schloss Schönbrunn", GeoCoordinates(48.1845, 16.3122), "SYCastle", city = "Wien", iso = "AT")
        val map = NaviSteps.openMap()
        NaviSteps.step("the search bar's menu") { map.getString(R.string.menu) in NaviSteps.texts(map) }
        assertReadable(NaviSteps.shown(map).first { it is TextView && it.text == map.getString(R.string.menu) } as TextView)
        NaviSteps.directionsTo(map, "Café Sperl")

        // the planner's waypoints: the phone's position (A) and the place (B); a stop added in its search (C)
        NaviSteps.tap(map, R.id.addStop)
        NaviSteps.searchAndOpen(map, "Schön", "Schloss Schönbrunn")
        NaviSteps.tap(map, R.id.poiDetailButton)
        NaviSteps.step("three waypoints") { waypoints(map).size == 3 }
        assertEquals(listOf("Café Sperl", "Schloss Schönbrunn"), waypoints(map).drop(1).map { it.substringBefore(",") })
        assertReadable(map.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.routePlannerRecycler)!!.getChildAt(1).findViewById(R.id.title)!!)

        // the route passes Austria: its motorways avoided in the options are avoided in the recomputed route
        NaviSteps.tap(map, R.id.options)
        NaviSteps.tapText(map, map.getString(R.string.avoid_motorways))
        NaviSteps.tap(map, R.id.avoidsToolbarBack)
        NaviSteps.step("the planner again") { waypoints(map).size == 3 }
        NaviSteps.tap(map, R.id.options)
        NaviSteps.step("Austria's avoids") { map.getString(R.string.avoid_motorways) in NaviSteps.texts(map) }
        val motorways = NaviSteps.shown(map).first { it.id == R.id.avoidTitle && (it as TextView).text == map.getString(R.string.avoid_motorways) }
        assertTrue((motorways.parent as android.view.View).findViewById<SwitchCompat>(R.id.avoidSwitch)!!.isChecked)
    }

    /** [text] stands out from the plain colour behind it (its nearest ancestor's). */
    private fun assertReadable(text: TextView) {
        val behind = generateSequence(text as android.view.View) { it.parent as? android.view.View }.firstNotNullOf { (it.background as? ColorDrawable)?.color }
        assertTrue("${text.text} unreadable", ColorUtils.calculateContrast(text.currentTextColor, behind) >= 4.5)
    }

    /** The titles of the planner's waypoint rows, in order. */
    private fun waypoints(map: android.app.Activity): List<String> =
        map.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.routePlannerRecycler)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
        }.orEmpty()
}
