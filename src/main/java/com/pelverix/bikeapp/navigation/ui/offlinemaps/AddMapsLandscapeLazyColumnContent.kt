/*
 * Builds the rows of a lazy list of region search results as a function object that is applied to
 * a LazyListScope. For each result, it finds the matching offline tile region in NavigationState
 * and requests a size estimate if one is missing. It then shows a PlaceListItem with a highlight
 * border, an optional download-status line and trailing content. Clicks go to ResultClickAction,
 * which shares the highlighted and selected id states, and the trailing content receives the
 * boundary-drawing and download actions.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
 * Implements (LazyListScope) -> Unit so it can stand in for a lazy list content lambda, and all
 * its inputs except the offline tile regions come through the constructor.
 */
private class AddMapsLandscapeLazyColumnContent constructor(
    private val itemsState: State<PersistentList<RegionSearchResult>>,
    private val estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction?,
    private val highlightedItemKeyState: MutableState<String>,
    private val mapProvider: MapProvider,
    private val selectedRegionIdState: MutableState<String>,
    private val isConnected: Boolean,
    private val coroutineScope: CoroutineScope,
    private val drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction,
    private val addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The state is read once per invocation, and each item lambda indexes into this snapshot,
        // so index always stays below items.size.
        val items = itemsState.value
        // With a null key, items are identified by position, and the content type is derived from
        // the same snapshot.
        scope.items(items.size, null, AddMapsLandscapeContentType(items)) { index ->
            val item = items[index]
            // An item is highlighted only when its regionId equals the highlighted key exactly.
            val selected = item.regionId == highlightedItemKeyState.value
            // The first tile region with a matching regionDefinitionId is used, and when there is
            // none, tileRegion is null, which gives no status line and the regular text colour.
            val tileRegion = NavigationState.offline.offlineTileRegions.find {
                it.regionDefinitionId == item.regionId
            }
            // Request a size estimate for results that don't have one yet.
            if (item.estimatedSizeInBytes == null) {
                // This dispatch repeats on each composition of the row until the estimate is set,
                // and nothing is requested when the action is null.
                estimateSizeOfRegionSearchResultAction?.dispatch(item.regionId)
            }
            val borderColor = if (selected) AppTheme.colors.orange300 else Color.Transparent
            // The highlighted row gets a 1 dp orange rounded border, and the others get a
            // transparent one of the same shape.
            val modifier = Modifier.border(1.dp, borderColor, RoundedCornerShape(Variables.cardRadius2))
                .clickable(
                    onClick = ResultClickAction(
                        selected,
                        mapProvider,
                        item,
                        highlightedItemKeyState,
                        selectedRegionIdState
                    ),
                )
            // Downloaded is checked first, so a region flagged as both downloaded and downloading
            // shows Downloaded.
            val secondLineText = if (tileRegion?.downloaded == true) {
                "Downloaded"
            } else if (tileRegion?.downloading == true && item.regionId == tileRegion.regionDefinitionId) {
                "Downloading..."
            } else {
                null
            }
            // The colour follows the same branch order as the text: green when downloaded, orange
            // while downloading, and the regular active colour otherwise.
            val secondLineTextColor = if (tileRegion?.downloaded == true) {
                AppTheme.colors.green300
            } else if (tileRegion?.downloading == true && item.regionId == tileRegion.regionDefinitionId) {
                AppTheme.colors.orange300
            } else {
                AppTheme.colors.textRegularActive
            }
            PlaceListItem(
                modifier = modifier,
                text = item.name,
                secondLineText = secondLineText,
                secondLineTextColor = secondLineTextColor,
                trailingContentSlot = PlaceItemContent(
                    tileRegion = tileRegion,
                    regionSearchResult = item,
                    isConnected = isConnected,
                    coroutineScope = coroutineScope,
                    drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
                    addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction,
                    mapProvider = mapProvider,
                )
            )
            // A divider is drawn after every row, including the last.
            Divider()
        }
    }
}
