/*
 * Keeps the all-regions search status and its result list in Compose mutable state, so assigning
 * state or results replaces the held value and composables that read them recompose.
 */
package com.pelverix.navigation.state.boundaries

import androidx.compose.runtime.mutableStateOf
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.state.OperationState

class AllRegionsState {
    private val stateDelegate = mutableStateOf(OperationState())
    private val resultsDelegate = mutableStateOf<List<RegionSearchResult>>(emptyList())

    /**
     * A plain instance, not wrapped in Compose state, and nothing in this class writes it.
     */
    val regionLoadState = OperationState()

    var state: OperationState
        get() = stateDelegate.value
        set(value) {
            stateDelegate.value = value
        }

    var results: List<RegionSearchResult>
        get() = resultsDelegate.value
        set(value) {
            resultsDelegate.value = value
        }
}
