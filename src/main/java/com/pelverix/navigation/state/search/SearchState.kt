/*
 * Holds Compose snapshot state for search: a result list with its OperationState, and reverse-geo
 * results in a UseCaseState, so readers recompose whenever the actions update them.
 */
package com.pelverix.navigation.state.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pelverix.navigation.state.OperationState
import com.pelverix.navigation.state.UseCaseState
import kotlinx.collections.immutable.ImmutableList

class SearchState {

    /**
     * The actions change this list in place with clear and addAll rather than assigning a new one.
     */
    var searchResults: SnapshotStateList<SearchResultState> = mutableStateListOf()

    var searchResultsState: OperationState by mutableStateOf(OperationState())

    var reverseGeoSearchResults: UseCaseState<ImmutableList<SearchResultState>> by mutableStateOf(UseCaseState())
}
