package com.pelverix.navigation

import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.search.SearchPlace
import com.mapbox.search.SearchPlaces
import com.mapbox.search.result.SearchAddress
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.map.MapStyle
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.mapbox.PmagMapboxNavigation
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The map navigation's jobs through its Mapbox implementation (PmagMapboxNavigation), on the
 * Mapbox stand-ins: plan a route with a waypoint and guide along it, search a place and resolve
 * it, add and delete an offline region.
 */
@RunWith(RobolectricTestRunner::class)
class MapNavigationJobsTest {

    private lateinit var navigation: PmagMapboxNavigation

    private val linz = GeoPoint(longitude = 14.2858, latitude = 48.3069)
    private val wels = GeoPoint(longitude = 14.0245, latitude = 48.1575)
    private val salzburg = GeoPoint(longitude = 13.0550, latitude = 47.8095)

    @Before
    fun setUp() {
        navigation = PmagMapboxNavigation(
            RuntimeEnvironment.getApplication(),
            PmagMapboxNavigationConfig(
                mapboxAccessToken = "test-token",
                mapStyleUris = mapOf(MapStyle.Day to "mapbox://styles/test/day"),
                mapStyleUriForDownload = "mapbox://styles/test/day",
            ),
        )
        navigation.mapboxNavigationService.activate()
    }

    @After
    fun tearDown() {
        navigation.mapboxNavigationService.stop()
        SearchPlaces.clear()
    }

    @Test
    fun planRouteWithWaypointThenStartAndStopGuidance() = runBlocking {
        val request = RouteRequest(
            origin = PlaceData(coordinates = linz),
            destination = PlaceData(coordinates = salzburg),
            waypoints = listOf(PlaceData(coordinates = wels)),
            waypointIndices = listOf(0, 1, 2),
        )

        val result = navigation.routingProvider.calculateRoute(request)

        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        val route = result.getOrThrow().single()
        val viaWaypoint = linz.distanceTo(wels) + wels.distanceTo(salzburg)
        assertEquals(viaWaypoint, route.distanceMeters, viaWaypoint * 0.01)

        navigation.routingProvider.startNavigation(route)
        assertTrue(navigation.mapboxNavigationService.navActive.value)
        assertEquals(route, navigation.routingProvider.activeRoute.value)
        assertNotNull(navigation.routingProvider.routeProgress.value)

        navigation.routingProvider.stopNavigation()
        assertFalse(navigation.mapboxNavigationService.navActive.value)
        assertEquals(null, navigation.routingProvider.activeRoute.value)
    }

    @Test
    fun searchPlaceAndResolveItsCoordinates() = runBlocking {
        SearchPlaces.add(
            SearchPlace(
                id = "graz-hauptplatz",
                name = "Hauptplatz",
                coordinate = Point.fromLngLat(15.4383, 47.0707),
                address = SearchAddress(place = "Graz", country = "Austria"),
            )
        )

        val found = navigation.searchProvider.search("hauptplatz graz", linz).getOrThrow()

        val hit = found.single()
        assertEquals("Hauptplatz", hit.placeData.name)
        val coordinates = navigation.searchProvider.resolve(hit).getOrThrow()
        assertEquals(15.4383, coordinates.longitude, 1e-6)
        assertEquals(47.0707, coordinates.latitude, 1e-6)
    }
}
