/*
 * Sends the laid-out height in pixels, taken from LayoutCoordinates.size, to
 * onRouteOverviewHeightChange each time it is invoked.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.ui.layout.LayoutCoordinates

internal class NavigationBottomSheetRouteOverviewHeightListener(
    private val onRouteOverviewHeightChange: (Int) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        onRouteOverviewHeightChange(coordinates.size.height)
    }
}
