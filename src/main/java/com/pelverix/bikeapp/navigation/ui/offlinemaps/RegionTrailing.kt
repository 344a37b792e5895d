/*
 * Draws the trailing part of a region search row, choosing what to show from the offline tile
 * region state. When that state refers to this item, a finished download shows its size and a
 * running one shows its percentage. In every other case a download icon appears. The icon calls
 * onDownloadRegion with the item's id and name, the scope, both actions and the map provider, but
 * only while connected. Build one per row and call Content during composition.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.util.formatBytesSize
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction
import com.pelverix.navigation.state.offline.AddOfflineTileRegionFromDefinitionAction
import com.pelverix.navigation.state.offline.OfflineTileRegionState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

internal class RegionTrailing(
    private val region: OfflineTileRegionState?,
    private val item: RegionSearchResult,
    private val isConnected: Boolean,
    private val coroutineScope: CoroutineScope,
    private val drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction?,
    private val addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction?,
    private val mapProvider: MapProvider?,
) {
    @Composable
    fun Content() {
        when {
            // Both branches also require region.regionDefinitionId to equal item.regionId, so a
            // state for another region falls through to the icon. Downloaded is checked first, so
            // a state flagged both ways shows the size.
            region?.downloaded == true &&
                item.regionId == region.regionDefinitionId -> {
                Text(
                    text = formatBytesSize(region.downloadedBytes ?: 0L),
                    color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            region?.downloading == true &&
                item.regionId == region.regionDefinitionId -> {
                Text(
                    text = " ${(region.downloadPercentage / 100f * 100).roundToInt()}%",
                    color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            else -> {
                // Reached when region is null, refers to another region, or is neither downloaded
                // nor downloading.
                Image(
                    painter = painterResource(id = R.drawable.icon_download),
                    contentDescription = "place list item icon",
                    modifier =
                        Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .clickable {
                                // When offline, the click is still taken but does nothing.
                                if (isConnected) {
                                    onDownloadRegion(
                                        item.regionId,
                                        item.name,
                                        coroutineScope,
                                        drawBoundariesForRegionDefinitionAction,
                                        addOfflineTileRegionFromDefinitionAction,
                                        mapProvider,
                                    )
                                }
                            },
                    colorFilter =
                        ColorFilter.tint(
                            if (isConnected) {
                                AppTheme.colors.textRegularActive
                            } else {
                                AppTheme.colors.contentPrimaryRegularInactive
                            },
                        ),
                )
            }
        }
    }
}
