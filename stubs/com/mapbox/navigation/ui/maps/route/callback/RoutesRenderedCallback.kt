/*
 * Stand-in for the Mapbox Navigation SDK route rendering callback (com.mapbox.navigation.ui.maps.
 * route.callback, vendor-only).
 */
package com.mapbox.navigation.ui.maps.route.callback

import com.mapbox.navigation.ui.maps.route.line.api.RoutesRenderedResult

fun interface RoutesRenderedCallback {
    fun onRoutesRendered(result: RoutesRenderedResult)
}
