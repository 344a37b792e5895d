/*
 * Holds the Compose-observable state of offline maps: storage use, loading flags, the list of tile
 * regions, and nested states for adding regions, the covered area and delete operations.
 */
package com.pelverix.navigation.state.offline

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.pelverix.navigation.state.OperationState

class OfflineMapsState {
    /**
     * Number of bytes the map tiles currently consume on the disk.
     */
    var consumedStorage by mutableStateOf<Long?>(null)

    var stylesDownloaded by mutableStateOf(false)

    var offlineTileRegionsLoaded by mutableStateOf(false)

    /**
     * A snapshot list, so adding or removing regions recomposes readers; regions are looked up
     * here by id.
     */
    val offlineTileRegions = mutableStateListOf<OfflineTileRegionState>()

    val addOfflineTileRegionState = AddOfflineTileRegionState()

    val coveredArea = CoveredAreaState()

    /**
     * State of the operation to remove all tile regions.
     */
    val deleteAllState by mutableStateOf(OperationState())

    /**
     * State of the operation to remove a tile region.
     */
    val deleteState by mutableStateOf(OperationState())
}
