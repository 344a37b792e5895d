/*
 * Marks which waypoint place is being changed in the shared NaviState.current, or clears it on
 * reset.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import timber.log.Timber

class SelectWaypointToChange {
    fun dispatch(place: PlaceData) {
        Timber.d("dispatch place=$place")
        NaviState.current.waypointToChange = place
    }

    /**
     * Unlike the other resets, this one logs nothing.
     */
    fun dispatchReset() {
        NaviState.current.waypointToChange = null
    }
}
