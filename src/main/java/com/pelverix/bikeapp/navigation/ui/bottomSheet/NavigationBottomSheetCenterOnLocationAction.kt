/*
 * Re-centers the map by passing bearing 0.0 to onCenterClick, then sets locationCentered to true,
 * leaving the map mode unchanged.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

internal class NavigationBottomSheetCenterOnLocationAction(
    private val onCenterClick: (Double) -> Unit,
    private val locationCentered: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onCenterClick(0.0)
        locationCentered.value = true
    }
}
