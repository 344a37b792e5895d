/*
 * Turns a lambda into a FlowCollector of routes-updated results. Each emitted value is handed to
 * the lambda unchanged, with no filtering.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult

import kotlinx.coroutines.flow.FlowCollector

class RoutesUpdatedCollector(private val action: (RoutesUpdatedResult) -> Unit) :
    FlowCollector<RoutesUpdatedResult> {
    override suspend fun emit(value: RoutesUpdatedResult) {
        action(value)
    }
}
