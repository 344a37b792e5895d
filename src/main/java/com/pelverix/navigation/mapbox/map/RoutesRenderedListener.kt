/*
 * Adapts the Mapbox routes-rendered callback to a no-argument lambda: each callback logs a debug
 * line and runs the lambda, ignoring the result's contents.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.navigation.ui.maps.route.line.api.RoutesRenderedCallback
import com.mapbox.navigation.ui.maps.route.line.api.RoutesRenderedResult

import timber.log.Timber

class RoutesRenderedListener(private val onRoutesRendered: () -> Unit) : RoutesRenderedCallback {
    override fun onRoutesRendered(result: RoutesRenderedResult) {
        Timber.d("routes rendered")
        onRoutesRendered()
    }
}
