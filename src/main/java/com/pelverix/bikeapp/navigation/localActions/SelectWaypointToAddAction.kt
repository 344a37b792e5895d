/*
 * Holds the place the user picked to add as a waypoint in the shared NaviState.current, or clears
 * it on reset.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import timber.log.Timber

class SelectWaypointToAddAction {
    fun dispatch(place: PlaceData) {
        Timber.d("dispatch place=$place")
        NaviState.current.waypointToAdd = place
    }

    fun dispatchReset() {
        Timber.d("dispatchReset")
        // The reset also empties the stored search text, along with the cleared waypoint.
        NaviState.current.run {
            waypointToAdd = null
            search.lastSearchInput = ""
        }
    }
}
