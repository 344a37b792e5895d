/*
 * Overwrites the stored last search input in the current navigation state with the given text.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.NaviState

class SaveLastSearchedInputAction {

    fun dispatch(searchInput: String) {
        NaviState.current.search.lastSearchInput = searchInput
    }

}
