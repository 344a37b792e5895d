/*
 * Lays out the landscape screen for adding offline maps: a map on the left half and, on the right,
 * a search field, a label and a scrolling list of region results. All state comes in through the
 * parameters, so this composable only reads it and writes user input back. Typing updates
 * searchValue. Tapping a row records the highlight and selection, then draws its boundaries on the
 * map, and the download button adds an offline tile region. Each action is optional: a null action
 * makes its gesture a no-op, while the state writes still happen.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pelverix.navdesign.R
import com.pelverix.navdesign.SearchField
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.map.Map
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.MapState
import com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction
import com.pelverix.navigation.state.offline.AddOfflineTileRegionFromDefinitionAction
import com.pelverix.navigation.state.offline.EstimateSizeOfRegionSearchResultAction

import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns every MutableState passed here, so writes made below, such as the selection on
 * tap, are seen by any other reader of the same state.
 */
@Composable
internal fun AddMapsLandscapeContent(
    innerPadding: androidx.compose.foundation.layout.PaddingValues,
    mapState: MapState,
    mapReady: MutableState<Boolean>,
    mapProvider: MapProvider?,
    searchValue: MutableState<TextFieldValue>,
    items: State<PersistentList<RegionSearchResult>>,
    estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction?,
    highlightedItemKey: MutableState<String>,
    selectedRegionId: MutableState<String?>,
    isConnected: Boolean,
    coroutineScope: CoroutineScope,
    drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction?,
    addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction?,
) {
    Column(
        modifier = Modifier
            .padding(innerPadding)
    ) {
        // Fills the whole padded area with the surface colour, so that colour shows behind both
        // the map and the list.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.surface)
                .padding(top = 18.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier) {
                Row(modifier = Modifier) {
                    // Takes half the row width through fillMaxWidth(0.5f) and the search column
                    // gets the rest. The two spacing1 paddings leave a gap of twice spacing1
                    // between them.
                    Map(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .fillMaxHeight()
                            .padding(
                                start = Variables.padding1,
                                top = 22.dp,
                                end = Variables.spacing1,
                                bottom = Variables.padding1
                            )
                            .clip(RoundedCornerShape(Variables.cardRadius2))
                            .onGloballyPositioned {
                                // Runs on each layout pass, so mapReady follows the current size
                                // and can fall back to false; for example, a 540 by 0 size gives
                                // false because both sides must be positive.
                                mapReady.value = it.size.width > 0 && it.size.height > 0
                            },
                        provider = mapProvider,
                        mapState = mapState
                    )
                    Column(
                        modifier = Modifier
                            .padding(
                                start = Variables.spacing1,
                                top = 22.dp,
                                end = Variables.padding1,
                                bottom = Variables.padding1
                            )
                    ) {
                        // Each edit stores the whole TextFieldValue, so cursor and selection are
                        // kept along with the text.
                        SearchField(
                            modifier = Modifier
                                .padding(vertical = 0.dp, horizontal = 0.dp),
                            value = searchValue.value,
                            placeholder = "Search",
                            leadingIconResId = R.drawable.ic_input_search,
                            onValueChange = { searchValue.value = it }
                        )

                        // The label shows only while the query is empty; one typed character hides
                        // it and the list moves up into its place.
                        if (searchValue.value.text.isEmpty()) {
                            Text(
                                text = "COUNTRIES".uppercase(),
                                modifier = Modifier
                                    .alpha(0.6f)
                                    .padding(top = 25.dp)
                                    .fillMaxWidth(),
                                color = AppTheme.colors.textRegularActive,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }

                        // Remembered across recompositions, so the scroll position is kept when
                        // the results change, as long as this composable stays in the composition.
                        val listState = rememberLazyListState()
                        androidx.compose.foundation.lazy.LazyColumn(
                            modifier = Modifier
                                .background(Color.Transparent)
                                .clip(RoundedCornerShape(Variables.cardRadius2)),
                            state = listState
                        ) {
                            // Same rows as the portrait list.
                            OfflineRegionItems(
                                displayItems = items.value,
                                estimateSizeOfRegionSearchResultAction = estimateSizeOfRegionSearchResultAction,
                                highlightedItemKey = highlightedItemKey,
                                mapProvider = mapProvider,
                                selectedRegionId = selectedRegionId,
                                isConnected = isConnected,
                                coroutineScope = coroutineScope,
                                drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
                                addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction
                            )(this)
                        }

                    }
                }
            }
        }
    }
}
