/*
 * Stores the chosen work address search item in the shared NaviState.current, or clears it on
 * reset.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import timber.log.Timber

class SelectWorkAddressAction {
    fun dispatch(place: PlaceSearchListItem) {
        Timber.d("dispatch place=$place")
        NaviState.current.selectedWorkAddress = place
    }

    fun dispatchReset() {
        Timber.d("dispatchReset")
        // The reset also empties the stored search text, so it does not outlive the cleared work
        // address.
        NaviState.current.run {
            selectedWorkAddress = null
            search.lastSearchInput = ""
        }
    }
}
