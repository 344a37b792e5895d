/*
 * Forwards only the centre of each non-null camera state to the wrapped collector.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.map.CameraState
import kotlinx.coroutines.flow.FlowCollector

internal class MapNotNullFlowCollector<T : CameraState>(
    private val collector: FlowCollector<GeoPoint>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // A null value ends the call here without emitting anything.
        val center = value?.center ?: return
        collector.emit(center)
    }
}
