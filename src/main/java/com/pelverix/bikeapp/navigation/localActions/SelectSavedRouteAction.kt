/*
 * Stores a chosen saved route in the shared NaviState.current, or clears it to null on reset.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.data.Route
import timber.log.Timber

class SelectSavedRouteAction {
    fun dispatch(trip: Route) {
        Timber.d("dispatch trip=$trip")
        NaviState.current.selectedSavedRoute = trip
    }

    fun dispatchReset() {
        Timber.d("dispatchReset")
        NaviState.current.selectedSavedRoute = null
    }
}
