/*
 * Stand-in for the Mapbox Navigation SDK viewport data source (com.mapbox.navigation.ui.maps.camera.
 * data, vendor-only); see NavigationCamera for what it computes here.
 */
package com.mapbox.navigation.ui.maps.camera.data

import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.utils.DecodeUtils
import com.mapbox.navigation.ui.maps.camera.data.debugger.MapboxNavigationViewportDataSourceDebugger

class FollowingFrameOptions {
    class FocalPoint(val x: Double, val y: Double)

    class BearingSmoothing {
        var enabled: Boolean = true
        var maxBearingAngleDiff: Double = 45.0
    }

    var focalPoint: FocalPoint = FocalPoint(0.5, 0.5)
    var maximizeViewableGeometryWhenPitchZero: Boolean = true
    val bearingSmoothing = BearingSmoothing()
    var defaultPitch: Double = 45.0
    var maxZoom: Double = 16.35
}

class OverviewFrameOptions {
    var maxZoom: Double = 16.35
}

class MapboxNavigationViewportDataSourceOptions {
    val followingFrameOptions = FollowingFrameOptions()
    val overviewFrameOptions = OverviewFrameOptions()
}

class ViewportData(val cameraForFollowing: CameraOptions, val cameraForOverview: CameraOptions)

class MapboxNavigationViewportDataSource(private val mapboxMap: MapboxMap) {
    val options = MapboxNavigationViewportDataSourceOptions()
    var debugger: MapboxNavigationViewportDataSourceDebugger? = null
    var followingPadding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    var overviewPadding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    private var location: Location? = null
    private var route: NavigationRoute? = null
    private var followingZoom: Double? = null
    private var followingBearing: Double? = null
    private var followingPitch: Double? = null
    private var overviewZoom: Double? = null
    private var data = ViewportData(CameraOptions.Builder().build(), CameraOptions.Builder().build())

    fun onLocationChanged(location: Location) {
        this.location = location
    }

    fun onRouteChanged(route: NavigationRoute) {
        this.route = route
    }

    /**
     * Only the route is kept and the progress itself is ignored, whereas the SDK uses it to frame
     * the geometry ahead of the puck.
     */
    fun onRouteProgressChanged(routeProgress: RouteProgress) {
        route = routeProgress.navigationRoute
    }

    fun clearRouteData() {
        route = null
    }

    fun followingZoomPropertyOverride(value: Double?) {
        followingZoom = value
    }

    fun followingBearingPropertyOverride(value: Double?) {
        followingBearing = value
    }

    fun followingPitchPropertyOverride(value: Double?) {
        followingPitch = value
    }

    fun overviewZoomPropertyOverride(value: Double?) {
        overviewZoom = value
    }

    fun clearFollowingOverrides() {
        followingZoom = null
        followingBearing = null
        followingPitch = null
    }

    fun getViewportData(): ViewportData = data

    fun evaluate() {
        val here = location?.let { Point.fromLngLat(it.longitude, it.latitude) }
        // Without an override, the zoom is maxZoom itself and the bearing is the raw location
        // bearing, with bearingSmoothing ignored; the SDK computes the zoom to fit the geometry
        // ahead, capped by maxZoom, and smooths the bearing.
        val following = CameraOptions.Builder()
            .center(here ?: mapboxMap.cameraState.center)
            .zoom(followingZoom ?: options.followingFrameOptions.maxZoom)
            .bearing(followingBearing ?: location?.bearing ?: 0.0)
            .pitch(followingPitch ?: options.followingFrameOptions.defaultPitch)
            .padding(followingPadding)
            .build()
        var overview = CameraOptions.Builder().center(here ?: mapboxMap.cameraState.center).padding(overviewPadding).build()
        val points = route?.directionsRoute?.let { DecodeUtils.completeGeometryToPoints(it) }.orEmpty()
        if (points.isNotEmpty()) {
            mapboxMap.cameraForCoordinates(points, CameraOptions.Builder().bearing(0.0).pitch(0.0).build(), overviewPadding, overviewZoom ?: options.overviewFrameOptions.maxZoom, null) {
                overview = it
            }
        }
        data = ViewportData(following, overview)
    }
}
