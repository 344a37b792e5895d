/*
 * Chooses how the camera follows the rider. During active guidance it only switches to
 * camera-follow. Otherwise it sets a focal point and zoom 16 with the given bearing.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.state.NavigationState

class CameraFollowHandler(
    private val mapProvider: MapProvider,
    private val isLandscape: Boolean,
    private val mapModeNorth: MutableState<Boolean>
) : (Double?) -> Unit {
    override fun invoke(bearing: Double?) {
        val navigationState = NavigationState.navi
        if (navigationState.activeGuidance.navigationActive) {
            mapProvider.followCamera()
            // Clears the north-up flag so the toggle's next press switches back to north-up.
            mapModeNorth.value = false
        } else {
            // Landscape puts the focal point at x 0.7, y 0.5. Portrait puts it at x 0.5, y 0.4.
            val yOffsetRatio = if (isLandscape) 0.5 else 0.4
            val zoom = 16.0
            val xOffsetRatio = if (isLandscape) 0.7 else 0.5
            mapProvider.setFocalPoint(xOffsetRatio, yOffsetRatio)
            mapProvider.followCamera(0.0, zoom, bearing, false)
        }
    }
}
