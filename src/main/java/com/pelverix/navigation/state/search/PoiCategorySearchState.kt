/*
 * Holds Compose snapshot state for a category search: one OperationState for the request and an
 * observable list of SearchResultState items whose changes trigger recomposition.
 */
package com.pelverix.navigation.state.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pelverix.navigation.state.OperationState

class PoiCategorySearchState {
  var searchResultsState: OperationState by mutableStateOf(OperationState())
  var searchResults: SnapshotStateList<SearchResultState> = mutableStateListOf()
}
