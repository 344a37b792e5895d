/*
 * Fills a lazy list with one row per region search result. Each row gets a border, a status line
 * and trailing actions. OfflineRegionItems is itself a function of LazyListScope, so it can be
 * passed wherever list content is expected. For each row it looks up the matching offline tile
 * region in NavigationState and may request a missing size estimate. It forwards clicks to
 * onRegionClick together with the shared highlighted and selected region state, and separates rows
 * with dividers.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navigation.ui.Divider
import com.pelverix.bikeapp.navigation.ui.menu.PlaceListItem
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction
import com.pelverix.navigation.state.offline.AddOfflineTileRegionFromDefinitionAction
import com.pelverix.navigation.state.offline.EstimateSizeOfRegionSearchResultAction

import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything invoke needs. highlightedItemKey and selectedRegionId are MutableState values
 * shared with onRegionClick, so changing them in a click recomposes the rows.
 */
internal class OfflineRegionItems(
    private val displayItems: PersistentList<RegionSearchResult>,
    private val estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction?,
    private val highlightedItemKey: MutableState<String>,
    private val mapProvider: MapProvider?,
    private val selectedRegionId: MutableState<String?>,
    private val isConnected: Boolean,
    private val coroutineScope: CoroutineScope,
    private val drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction?,
    private val addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(displayItems) { index, _ ->
            val item = displayItems[index]
            // A row is highlighted, and gets the orange border, when its regionId equals the
            // highlighted key.
            val isSelected = item.regionId == highlightedItemKey.value
            // Null when no offline tile region was created from this region definition, which
            // leaves the subtext null and the default color.
            val offlineTileRegion = NavigationState.offline.offlineTileRegions
                .firstOrNull { it.regionDefinitionId == item.regionId }
            // Runs on every composition of a row whose size is still unknown, so the request can
            // be sent again until an estimate arrives. It is skipped when no estimate action was
            // given.
            if (item.estimatedSizeInBytes == null) {
                estimateSizeOfRegionSearchResultAction
                    ?.dispatch(item.regionId) // fetch potential missing size data
            }
            PlaceListItem(
                modifier = Modifier
                    .border(
                        1.dp,
                        if (isSelected) AppTheme.colors.orange300 else Color.Transparent,
                        RoundedCornerShape(Variables.cardRadius2)
                    )
                    .clickable {
                        // Captures whether this row was already highlighted at click time, and
                        // passes that as the drawing flag.
                        val isDrawingRegion = isSelected
                        RegionItemClick(
                            isDrawingRegion,
                            mapProvider,
                            item,
                            highlightedItemKey,
                            selectedRegionId
                        )()
                    },
                headlineText = item.name,
                supportingText = when {
                    // Downloaded takes precedence over downloading, so a region flagged both shows
                    // "Downloaded".
                    offlineTileRegion?.downloaded == true -> "Downloaded"
                    (offlineTileRegion?.downloading == true)
                            && item.regionId == offlineTileRegion.regionDefinitionId -> "Downloading..."

                    else -> null
                },
                supportingTextColor = when {
                    // Chooses the color with the same branches as the subtext: green when
                    // downloaded, orange while downloading, the regular text color otherwise.
                    offlineTileRegion?.downloaded == true -> AppTheme.colors.green300
                    (offlineTileRegion?.downloading == true)
                            && item.regionId == offlineTileRegion.regionDefinitionId -> {
                        AppTheme.colors.orange300
                    }
                    else -> AppTheme.colors.textRegularActive
                },
                trailingContent = {
                    RegionTrailing(
                        offlineTileRegion,
                        item,
                        isConnected,
                        coroutineScope,
                        drawBoundariesForRegionDefinitionAction,
                        addOfflineTileRegionFromDefinitionAction,
                        mapProvider
                    ).Content()
                },
            )
            // Draws dividers only between rows. With three items, rows 0 and 1 get one and row 2
            // does not.
            if (index < displayItems.size - 1) {
                Divider()
            }
        }
    }
}
