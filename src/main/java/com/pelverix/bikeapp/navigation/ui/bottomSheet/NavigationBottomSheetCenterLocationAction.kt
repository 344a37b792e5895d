/*
 * Handles a center tap by choosing a bearing from the current bearing and north-mode flag, passing
 * it to onCenterClick and always setting locationCentered to true.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

internal class NavigationBottomSheetCenterLocationAction(
    private val bearing: Double?,
    private val onCenterClick: (Double) -> Unit,
    private val heading: Float,
    private val mapModeNorth: MutableState<Boolean>,
    private val locationCentered: MutableState<Boolean>,
) : () -> Unit {
    // Switches between north-up and heading-up map modes while re-centering on the location.
    override fun invoke() {
        when {
            // With bearing -0.0 in north mode, north mode turns off and the heading is used, so a
            // heading of 90f gives onCenterClick(90.0).
            bearing == -0.0 && mapModeNorth.value -> {
                mapModeNorth.value = false
                onCenterClick(heading.toDouble())
                locationCentered.value = true
            }

            // Any other bearing, null included, keeps north mode and re-centers with 0.0.
            bearing != -0.0 && mapModeNorth.value -> {
                onCenterClick(0.0)
                locationCentered.value = true
            }

            else -> {
                // Outside north mode, a tap always returns to north mode with bearing 0.0.
                mapModeNorth.value = true
                onCenterClick(0.0)
                locationCentered.value = true
            }
        }
    }
}
