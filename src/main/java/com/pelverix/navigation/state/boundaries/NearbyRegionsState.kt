/*
 * Holds the nearby-search status and results. state and results are Compose state, so assigning a
 * new value makes readers recompose, while regionLoadState is one fixed OperationState instance.
 */
package com.pelverix.navigation.state.boundaries

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.state.OperationState

class NearbyRegionsState {

    var state by mutableStateOf(OperationState())
    var results by mutableStateOf<List<RegionSearchResult>>(listOf())

    val regionLoadState = OperationState()
}
