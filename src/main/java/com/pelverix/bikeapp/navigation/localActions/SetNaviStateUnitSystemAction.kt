/*
 * Applies a chosen mileage unit in two places: it writes it into the shared navigation settings
 * state, then emits it through the unit-system service for observers.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.services.NavUnitSystemService
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import timber.log.Timber

class SetNaviStateUnitSystemAction(val mileageUnitService: NavUnitSystemService) {

  fun dispatch(unitSystem: MileageUnit) {
    Timber.d("dispatch SetUnitSystemActionAction=$unitSystem")
    NaviState.current.settings.mileageUnit = unitSystem
    mileageUnitService.mileageUnit.tryEmit(unitSystem)
  }
}
