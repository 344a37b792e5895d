/*
 * Click handler that toggles a region list item between highlighted and cleared, keeping the
 * highlight key and the selected region id in step.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.map.MapProvider

private class RegionItemClick(
    private val highlighted: Boolean,
    private val mapProvider: MapProvider,
    private val item: RegionSearchResult,
    private val highlightedItemKey: MutableState<String>,
    private val selectedRegionId: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Clicking an item that is already highlighted clears both states, using an empty key and
        // a null id, and moves the camera through setAroundMeCamera.
        if (highlighted) {
            highlightedItemKey.value = ""
            selectedRegionId.value = null
            setAroundMeCamera(mapProvider)
        } else {
            // Otherwise the item's regionId becomes both the highlight key and the selection,
            // replacing any earlier one.
            highlightedItemKey.value = item.regionId
            selectedRegionId.value = item.regionId
        }
    }
}
