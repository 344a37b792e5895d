/*
 * Sets or clears the selected point-of-interest category in the shared NaviState.current.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PoiCategory
import timber.log.Timber

class SelectPoiCategoryAction {
    /**
     * The parameter is nullable, so dispatch(null) has the same effect as dispatchReset.
     */
    fun dispatch(category: PoiCategory?) {
        Timber.d("dispatch place=$category")
        NaviState.current.selectedPoiCategory = category
    }

    fun dispatchReset() {
        Timber.d("dispatchReset")
        NaviState.current.selectedPoiCategory = null
    }
}
