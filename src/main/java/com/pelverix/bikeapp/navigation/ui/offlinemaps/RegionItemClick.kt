/*
 * Click handler for one region search result that toggles selection through two shared states, the
 * highlighted key and the selected region id, both set to the item's regionId on select. The
 * highlighted flag is fixed when the handler is built, so it reflects the state at the moment of
 * creation.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.map.MapProvider

// Toggles the highlighted region: clears it and recenters around the user, or selects the clicked one.
internal class RegionItemClick(
    private val highlighted: Boolean,
    private val mapProvider: MapProvider?,
    private val item: RegionSearchResult,
    private val highlightedItemKey: MutableState<String>,
    private val selectedRegionId: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        if (highlighted) {
            // Clearing uses an empty key and a null id rather than the item's id.
            highlightedItemKey.value = ""
            selectedRegionId.value = null
            setAroundMeCamera(mapProvider)
        } else {
            highlightedItemKey.value = item.regionId
            selectedRegionId.value = item.regionId
        }
    }
}
