/*
 * FlowCollector adapter that forwards each emitted RawLocationInfo to the wrapped lambda, and the
 * lambda's exceptions propagate to the collector.
 */
package com.pelverix.navigation.mapbox.map

import com.pelverix.navigation.core.navi.RawLocationInfo

import kotlinx.coroutines.flow.FlowCollector

class RawLocationInfoCollector(private val action: (RawLocationInfo) -> Unit) :
    FlowCollector<RawLocationInfo> {
    override suspend fun emit(value: RawLocationInfo) {
        action(value)
    }
}
