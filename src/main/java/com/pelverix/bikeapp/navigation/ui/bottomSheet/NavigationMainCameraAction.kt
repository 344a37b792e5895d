/*
 * Recenter action of the main screen's bottom sheet: follows the user north-up, or heading-up with
 * the given bearing.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.map.MapProvider

internal class NavigationMainCameraAction(
    private val mapProvider: MapProvider,
    private val isLandscape: Boolean,
    private val mapModeNorth: MutableState<Boolean>,
) : (Double?) -> Unit {
    override fun invoke(bearing: Double?) {
        if (mapModeNorth.value) {
            mapProvider.followNorth()
        } else {
            mapProvider.followCamera(bearing = bearing)
        }
    }
}
