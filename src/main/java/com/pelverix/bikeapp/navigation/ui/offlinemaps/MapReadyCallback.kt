/*
 * Layout callback that sets the shared map-ready flag to true.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class MapReadyCallback(
    private val mapReady: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {
    /**
     * The coordinates are ignored, and this callback never clears the flag.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        mapReady.value = true
    }
}
