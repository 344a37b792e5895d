/*
 * Resolves a tapped search marker's key to its search result and dispatches it as a map-picked
 * selection.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import com.pelverix.navigation.state.search.SearchResultState

import timber.log.Timber

private class SearchMarkerClickHandler(
    private val pois: SnapshotStateList<SearchResultState>,
    private val selectSearchResultAction: SelectSearchResultAction?,
) : (Any?) -> Unit {
    override fun invoke(key: Any?) {
        // toList copies the snapshot list before searching; with duplicate keys the first match
        // wins.
        val markerItem = pois
            .toList()
            .firstOrNull { it.data.key == key }
        val name = markerItem?.data?.placeData?.name
        Timber.d("onClick marker $name")
        // An unknown key logs a null name and dispatches nothing.
        markerItem?.let {
            selectSearchResultAction?.dispatch(PlaceSearchListItem.Default(it, "PICK_ON_MAP"))
        }
    }
}
