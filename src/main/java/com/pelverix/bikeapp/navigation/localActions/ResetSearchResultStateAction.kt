/*
 * Clears the search results kept in navigation state by calling reset on them, synchronously on
 * the caller's thread.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.navigation.state.NavigationState

class ResetSearchResultStateAction {

    fun dispatch() {
        val searchResultsState = NavigationState.search.searchResultsState
        searchResultsState.reset()
    }
}
