/*
 * Stores a chosen favorite place in the shared NaviState.current, or clears it to null on reset,
 * logging each change.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.data.Place
import timber.log.Timber

class SelectFavoriteAction {
    fun dispatch(place: Place) {
        Timber.d("dispatch place=$place")
        NaviState.current.selectedFavorite = place
    }

    fun dispatchReset() {
        Timber.d("dispatchReset")
        NaviState.current.selectedFavorite = null
    }
}
