/*
 * Wraps one search result in Compose-observable state, pairing replaceable result data with an
 * OperationState that tracks loading its coordinates.
 */
package com.pelverix.navigation.state.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.state.OperationState

class SearchResultState(data: SearchResult) {
    var data by mutableStateOf(data)
    val loadingCoordinates by mutableStateOf(OperationState())
}
