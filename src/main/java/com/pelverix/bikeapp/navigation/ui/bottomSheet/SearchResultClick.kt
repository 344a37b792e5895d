/*
 * Handles a tap on a search result. It requests coordinates when the result lacks them. It then
 * either stores the result as the selected search result or, while guidance is active, hands it to
 * onAddPoi.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.search.GetSearchResultCoordinatesAction

/**
 * Callback for searchResult onClick
 */
internal class SearchResultClick(
    private val getSearchResultCoordinatesAction: GetSearchResultCoordinatesAction?,
    private val onAddPoi: (PlaceSearchListItem) -> Unit
): (PlaceSearchListItem.Default) -> Unit {

    override fun invoke(placeItem: PlaceSearchListItem.Default) {

        // The lookup runs only for results without coordinates. If the action is null, nothing is
        // requested and handling continues anyway.
        if (placeItem.coordinates == null) {
            getSearchResultCoordinatesAction?.dispatch(placeItem.data)
        }

        if (!NavigationState.navi.activeGuidance.navigationActive) {
            NaviState.current.selectedSearchResult = placeItem
        } else {
            onAddPoi(placeItem)
        }
    }
}
