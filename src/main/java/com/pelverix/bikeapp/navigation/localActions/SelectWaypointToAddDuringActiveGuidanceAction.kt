/*
 * Holds a place to add as a waypoint while guidance is active, kept apart from the normal
 * waypointToAdd in the shared NaviState.current.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import timber.log.Timber

class SelectWaypointToAddDuringActiveGuidanceAction {
    fun dispatch(place: PlaceData) {
        Timber.d("dispatch place=$place")
        NaviState.current.waypointToAddDuringActiveGuidance = place
    }

    fun dispatchReset() {
        Timber.d("dispatchReset")
        // The reset also empties the stored search text, just as the other waypoint resets do.
        NaviState.current.run {
            waypointToAddDuringActiveGuidance = null
            search.lastSearchInput = ""
        }
    }
}
