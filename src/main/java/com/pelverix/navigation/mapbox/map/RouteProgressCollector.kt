/*
 * Wraps a lambda as a FlowCollector, so every emitted RouteProgress is passed straight to it on
 * the collecting coroutine.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.navigation.base.trip.model.RouteProgress

import kotlinx.coroutines.flow.FlowCollector

class RouteProgressCollector(private val action: (RouteProgress) -> Unit) :
    FlowCollector<RouteProgress> {
    override suspend fun emit(value: RouteProgress) {
        action(value)
    }
}
