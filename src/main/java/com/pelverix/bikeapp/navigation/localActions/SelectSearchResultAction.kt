/*
 * Stores the place search item the user picked from the results in the shared NaviState.current,
 * or clears it on reset.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import timber.log.Timber

class SelectSearchResultAction {
    fun dispatch(place: PlaceSearchListItem) {
        Timber.d("dispatch place=$place")
        NaviState.current.selectedSearchResult = place
    }

    fun dispatchReset() {
        Timber.d("dispatchReset")
        NaviState.current.selectedSearchResult = null
    }
}
