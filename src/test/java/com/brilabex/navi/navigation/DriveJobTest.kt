package com.brilabex.navi.navigation

import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Drive with a route: the planner's start opens the drive screen on the planned route; the quick menu's cancel route
 * stops it and the map screen is back, its search bar shown.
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
}
