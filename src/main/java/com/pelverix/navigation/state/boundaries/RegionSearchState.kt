/*
 * Groups the region-search state: its own status and result list, plus the nearby and all-regions
 * sub-states that actions reach through NavigationState.regionSearch.
 */
package com.pelverix.navigation.state.boundaries

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.state.OperationState

class RegionSearchState {

    var state by mutableStateOf(OperationState())
    /**
     * Adding or removing items in this snapshot list is observed, but assigning a new list to the
     * var is not, because the property itself is not backed by mutableStateOf.
     */
    var results: SnapshotStateList<RegionSearchResult> = mutableStateListOf<RegionSearchResult>()
    val nearbySearch = NearbyRegionsState()
    val allRegions = AllRegionsState()
}
