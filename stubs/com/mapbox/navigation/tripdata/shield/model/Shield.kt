/*
 * Stand-in for the Mapbox Navigation SDK road shield model (com.mapbox.navigation.tripdata.shield.
 * model, vendor-only).
 */
package com.mapbox.navigation.tripdata.shield.model

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.tripdata.maneuver.model.MapboxShield

/**
 * Plain holders for a fetched road shield image, a failed fetch, and the callback that delivers a
 * batch of either.
 */
sealed class RouteShield(val url: String, val byteArray: ByteArray) {
    class MapboxDesignedShield(url: String, byteArray: ByteArray, val mapboxShield: MapboxShield) : RouteShield(url, byteArray)
    class MapboxLegacyShield(url: String, byteArray: ByteArray, val initialUrl: String) : RouteShield(url, byteArray)
}

class RouteShieldResult(val shield: RouteShield)

class RouteShieldError(val url: String, val errorMessage: String) {
    override fun toString() = "RouteShieldError($url: $errorMessage)"
}

fun interface RouteShieldCallback {
    fun onRoadShields(shields: List<Expected<RouteShieldError, RouteShieldResult>>)
}
