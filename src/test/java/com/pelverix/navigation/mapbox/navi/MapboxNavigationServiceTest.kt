/*
 * Builds a MapboxNavigationService on the test application and checks calculateRoute in two
 * states. One test disables MapboxNavigationApp before asking and requires a failed Result within
 * two seconds. The other activates the service and asks for a heading-aware route through one
 * waypoint. It then compares the coordinate and bearing counts in the returned route's options.
 * Each test builds its own service, and both leave MapboxNavigationApp disabled.
 */
package com.pelverix.navigation.mapbox.navi

import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RouteRequestOptions
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import com.pelverix.navigation.mapbox.offline.MapboxOfflineTileRegionDataRepo
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Mapbox routing service's route calculation, asked while the navigation is not (or no longer) attached, and
 * the route request it sends the router.
 */
@RunWith(RobolectricTestRunner::class)
class MapboxNavigationServiceTest {

    @Test
    fun calculateRouteWithoutNavigationFailsInsteadOfWaitingForever() {
        val service = service()
        MapboxNavigationApp.disable()

        val request = RouteRequest(
            origin = PlaceData(GeoPoint(longitude = 11.39, latitude = 47.26)),
            destination = PlaceData(GeoPoint(longitude = 13.04, latitude = 47.80))
        )
        // If the call does not finish in 2000 ms, withTimeoutOrNull gives null, result?.isFailure
        // is then null and the assertion fails, so both a hang and a success fail the test.
        val result = runBlocking { withTimeoutOrNull(2000) { service.calculateRoute(request) } }

        assertEquals(true, result?.isFailure)
    }

    @Test
    fun aRouteByHeadingThroughAWaypointSendsOneBearingPerCoordinate() {
        val service = service()
        service.activate()

        val request = RouteRequest(
            origin = PlaceData(GeoPoint(longitude = 11.39, latitude = 47.26)),
            waypoints = listOf(PlaceData(GeoPoint(longitude = 12.10, latitude = 47.50))),
            destination = PlaceData(GeoPoint(longitude = 13.04, latitude = 47.80)),
            requestOptions = RouteRequestOptions(calculateConsideringHeading = true)
        )
        // getOrThrow rethrows a failed result's exception, and first() throws on an empty route
        // list.
        val route = runBlocking { service.calculateRoute(request) }.getOrThrow().first()
        // Disabling happens before the assertions, so a failing assertion does not leave
        // navigation attached.
        MapboxNavigationApp.disable()

        // The cast throws if the route object is not a NavigationRoute.
        val options = (route.routeObject as NavigationRoute).routeOptions
        // Origin, waypoint and destination give three coordinates, so three bearings are expected;
        // a null bearings list gives a null size and fails too.
        assertEquals(options.coordinatesList().size, options.bearingsList()?.size)
    }

    /**
     * Every call builds a fresh service on the Robolectric application, which is passed for both
     * of the first two parameters.
     */
    private fun service(): MapboxNavigationService {
        val app = RuntimeEnvironment.getApplication()
        val config = PmagMapboxNavigationConfig("token", emptyMap(), "mapbox://styles/download")
        return MapboxNavigationService(app, app, MapboxOfflineTileRegionDataRepo(app, config), null)
    }
}
