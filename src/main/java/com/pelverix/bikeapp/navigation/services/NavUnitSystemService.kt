/*
 * Holds the current mileage unit as shared state, null until set.
 */
package com.pelverix.bikeapp.navigation.services

import com.pelverix.bikeapp.navigation.state.MileageUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NavUnitSystemService {
    /**
     * Backed by a StateFlow, so new collectors get the latest value.
     */
    val mileageUnit: MutableSharedFlow<MileageUnit?> = MutableStateFlow(null)
}
