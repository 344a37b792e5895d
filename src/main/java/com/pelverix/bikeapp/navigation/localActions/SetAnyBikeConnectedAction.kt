/*
 * Records in the shared NaviState.current whether any bike is connected, logging each update.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import timber.log.Timber

class SetAnyBikeConnectedAction {
    fun dispatch(connected: Boolean) {
        Timber.d("Bike connected:$connected")
        NaviState.current.anyBikeConnected = connected
    }
}
