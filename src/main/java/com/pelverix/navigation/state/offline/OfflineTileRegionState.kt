/*
 * Holds the observable state of one offline tile region; every mutable property is backed by
 * mutableStateOf, so composables reading it recompose when it changes. A new region starts named
 * after its id, not downloaded and not downloading, at 0 percent with no size, no polygons, no
 * preview image, no failure and selected ByRectangle. Callers fill in the rest as download and
 * metadata become known.
 */
package com.pelverix.navigation.state.offline

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.pelverix.navigation.common.geo.GeoPolygon

/**
 * The id is fixed for the object's lifetime and is the key RemoveOfflineTileRegionAction uses to
 * find a region in the offline list.
 */
class OfflineTileRegionState(
    /**
     * ID of the region.
     */
    val id: String
) {
    /**
     * Name of the region.
     */
    var name: String by mutableStateOf(id)

    /**
     * Uri to the preview image of the region or null if no preview image is available.
     */
    var imageUri: String? by mutableStateOf(null)

    /**
     * Is the region downloaded once or currently downloading?
     */
    var downloadedOnce: Boolean by mutableStateOf(false)

    /**
     * Is the region currently downloaded?
     */
    var downloaded: Boolean by mutableStateOf(false)

    /**
     * Progress of downloading the tiles in percentage. This value is filled if [downloaded] is false.
     */
    var downloadPercentage: Float by mutableStateOf(0.0f)

    /**
     * Number of bytes the downloaded tile region consumes on the disk.
     */
    var downloadedBytes: Long? by mutableStateOf(null)

    /**
     * Is the region currently downloading?
     */
    var downloading: Boolean by mutableStateOf(false)

    /**
     * Polygons the region contains.
     */
    var polygons: List<GeoPolygon> by mutableStateOf(listOf())

    /**
     * ID of the region definition if the tile region was downloaded using a region definition or null if no
     * region definition was used.
     */
    var regionDefinitionId: String? by mutableStateOf(null)

    /**
     * Reason why this region could not be downloaded or null if no error happened.
     */
    var failureReason: String? by mutableStateOf(null)

    /**
     * Type how the region was selected.
     */
    var selectionType: OfflineTileRegionSelectionType by mutableStateOf(
        OfflineTileRegionSelectionType.ByRectangle
    )
}
