/*
 * Lets a plain lambda collect a flow of location matcher results. emit forwards each value
 * synchronously and returns once the lambda does.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.navigation.core.trip.session.LocationMatcherResult

import kotlinx.coroutines.flow.FlowCollector

class LocationMatcherCollector(private val action: (LocationMatcherResult) -> Unit) :
    FlowCollector<LocationMatcherResult> {
    override suspend fun emit(value: LocationMatcherResult) {
        action(value)
    }
}
