package com.brilabex.navi.navigation

import android.widget.TextView
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * Drive with a route: the planner's start opens the drive screen on the planned route; the quick menu's cancel route
 * stops it and the map screen is back, its search bar shown. A waypoint added on the drive (the quick menu's add
 * waypoint) goes in its place along the route: after the stops that lie before it.
 */
class DriveJobTest : BehindTheChecks() {

    @Test
    fun driveARouteAndStopIt() {
        NaviSteps.phoneAt(GeoCoordinates(48.2082, 16.3738))
        NaviSteps.mapDataPlace("Café Sperl", GeoCoordinates(48.2003, 16.3610), "SYCafe", city = "Wien", iso = "AT")
        val map = NaviSteps.openMap()
        NaviSteps.directionsTo(map, "Café Sperl")
        NaviSteps.tap(map, R.id.routePlannerConfirmButton)
        NaviSteps.step("the drive screen") { map.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is DriveWithRouteFragment }
        assertTrue(NaviSteps.shown(map).any { it.id == R.id.bottomSheetRoutePlanner })

        NaviSteps.tap(map, R.id.quickMenuButton)
        NaviSteps.tapText(map, map.getString(R.string.cancel_route))
        NaviSteps.step("the map screen again") { NaviSteps.shown(map).any { it.id == R.id.searchBar } }
        assertTrue(map.supportFragmentManager.fragments.none { it is DriveWithRouteFragment })
    }

    @Test
    fun aWaypointAddedOnTheDriveGoesAfterTheStopsBeforeIt() {
        // along the street east of the phone: two stops (1.5 km and 2 km on), the destination 7.4 km on; the added
        // place 3 km on lies past both stops
        NaviSteps.phoneAt(GeoCoordinates(48.2082, 16.3738))
        NaviSteps.mapDataPlace("Gasthaus Eins", GeoCoordinates(48.2082, 16.3938), "SYRestaurant", city = "Wien", iso = "AT")
        NaviSteps.mapDataPlace("Gasthaus Zwei", GeoCoordinates(48.2082, 16.4008), "SYRestaurant", city = "Wien", iso = "AT")
        NaviSteps.mapDataPlace("Tankstelle Drei", GeoCoordinates(48.2082, 16.4138), "SYPetrolStation", city = "Wien", iso = "AT")
        NaviSteps.mapDataPlace("Hotel Ziel", GeoCoordinates(48.2082, 16.4738), "SYHotel", city = "Wien", iso = "AT")
        val map = NaviSteps.openMap()
        NaviSteps.directionsTo(map, "Gasthaus Eins")
        NaviSteps.tap(map, R.id.addStop)
        NaviSteps.searchAndOpen(map, "Gasthaus Zwei", "Gasthaus Zwei")
        NaviSteps.tap(map, R.id.poiDetailButton)
        NaviSteps.tap(map, R.id.addStop)
        NaviSteps.searchAndOpen(map, "Hotel Ziel", "Hotel Ziel")
        NaviSteps.tap(map, R.id.poiDetailButton)
        NaviSteps.tap(map, R.id.routePlannerConfirmButton)
        NaviSteps.step("the drive screen") { map.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is DriveWithRouteFragment }

        NaviSteps.tap(map, R.id.quickMenuButton)
        NaviSteps.tapText(map, map.getString(R.string.add_waypoint))
        NaviSteps.searchAndOpen(map, "Tankstelle", "Tankstelle Drei")
        NaviSteps.tap(map, R.id.poiDetailButton)
        NaviSteps.step("the new waypoint's toast") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.contains("Tankstelle Drei") == true }
        // the route's points: the phone's position (A), the two stops (B, C), the added place (D), the destination
        assertEquals("D", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.iconText)!!.text.toString())

        NaviSteps.tap(map, R.id.quickMenuButton)
        NaviSteps.tapText(map, map.getString(R.string.cancel_route))
        NaviSteps.step("the map screen again") { NaviSteps.shown(map).any { it.id == R.id.searchBar } }
    }
}
