/*
 * Stand-in for the Mapbox Navigation SDK route line coroutine extensions (com.mapbox.navigation.ui.
 * maps.route.line, vendor-only).
 */
package com.mapbox.navigation.ui.maps.route.line

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi
import com.mapbox.navigation.ui.maps.route.line.api.RouteLineClearValue
import com.mapbox.navigation.ui.maps.route.line.api.RouteLineError
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until clearRouteLine answers; in this stub that answer comes within the same call.
 */
object MapboxRouteLineApiExtensions {
    suspend fun MapboxRouteLineApi.clearRouteLine(): Expected<RouteLineError, RouteLineClearValue> =
        suspendCoroutine { continuation -> clearRouteLine { continuation.resume(it) } }
}
