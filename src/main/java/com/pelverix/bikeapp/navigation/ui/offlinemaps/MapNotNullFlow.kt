/*
 * Turns a flow of nullable camera states into a flow of centre points, skipping nulls, by wrapping
 * each downstream collector.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.map.CameraState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MapNotNullFlow(
    private val flow: Flow<CameraState?>,
) : Flow<GeoPoint> {
    override suspend fun collect(collector: FlowCollector<GeoPoint>) {
        // Each collection starts a new upstream collection, so nothing is shared between
        // collectors.
        flow.collect(
            MapNotNullFlowCollector(collector),
        )
    }
}
