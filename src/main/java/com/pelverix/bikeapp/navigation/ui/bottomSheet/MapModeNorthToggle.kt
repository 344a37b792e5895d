/*
 * Flips the map between north-up and camera-following on each call, keeping a Compose state flag
 * in step with the map.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.map.MapProvider

// Switches between north-up mode and following the camera.
class MapModeNorthToggle(
    private val mapProvider: MapProvider,
    private val mapModeNorth: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is read once. False moves the map to north-up and true returns it to
        // camera-follow.
        mapModeNorth.value.let {
            if (!it) {
                mapProvider.followNorth()
                mapModeNorth.value = true
            } else {
                mapProvider.followCamera()
                mapModeNorth.value = false
            }
        }
    }
}
