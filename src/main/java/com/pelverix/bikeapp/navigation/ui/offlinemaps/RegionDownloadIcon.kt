/*
 * Shows a row's trailing status for one region: the downloaded size, the download percentage, or a
 * tappable download icon. The region state is matched to the search result by id, so a state for
 * another region falls through to the icon. Tapping the icon builds a DownloadRegionClick from the
 * same collaborators, which passes the work to onDownloadRegion.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navigation.util.formatBytesSize
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navigation.core.map.MapProvider

import kotlinx.coroutines.CoroutineScope

import kotlin.math.roundToInt

internal class RegionDownloadIcon(
    private val region: com.pelverix.navigation.state.offline.OfflineTileRegionState?,
    private val item: com.pelverix.navigation.core.boundaries.RegionSearchResult,
    private val isConnected: Boolean,
    private val coroutineScope: CoroutineScope,
    private val drawBoundariesForRegionDefinitionAction: com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction,
    private val addOfflineTileRegionFromDefinitionAction: com.pelverix.navigation.state.offline.AddOfflineTileRegionFromDefinitionAction,
    private val mapProvider: MapProvider,
) {
    /**
     * Without connectivity the icon is only tinted inactive and stays clickable, so the download
     * click still fires offline.
     */
    @Composable
    operator fun invoke() {
        // Downloaded is checked before downloading, so if both flags are set for the matching
        // region the size is shown. A null downloadedBytes is shown as formatBytesSize(0).
        if (region != null && region.downloaded && item.regionId == region.regionDefinitionId) {
            Text(
                text = formatBytesSize(region.downloadedBytes ?: 0),
                color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )
        } else if (region != null &&  region.downloading && item.regionId == region.regionDefinitionId) {
            // The percentage is divided by 100 and multiplied by 100 again, so the value is
            // unchanged and only rounded to the nearest whole number. The label starts with a
            // space.
            Text(
                text = " ${(region.downloadPercentage/100f * 100).roundToInt()}%",
                color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )
        } else Image(
            painter = painterResource(R.drawable.icon_download),
            contentDescription = "place list item icon",
            modifier = androidx.compose.ui.Modifier
                .width(16.dp)
                .height(16.dp)
                .clickable(onClick = DownloadRegionClick(
                    item = item,
                    coroutineScope = coroutineScope,
                    drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
                    addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction,
                    mapProvider = mapProvider
                )),
            colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(color = if (isConnected) AppTheme.colors.textRegularActive else AppTheme.colors.contentPrimaryRegularInactive),
        )
    }
}
