/*
 * Layout callback that sets a shared Compose flag to true on each call and never sets it back to
 * false, so the flag stays true afterwards.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

// Marks the map as ready once it has been laid out.
internal class MapReadyOnLayout(
    private val mapReady: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        mapReady.value = true
    }
}
