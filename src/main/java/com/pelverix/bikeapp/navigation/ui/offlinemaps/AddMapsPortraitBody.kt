/*
 * Draws the portrait layout of the add-maps screen: a search field on top, an optional map
 * preview, a "Suggested" header while the query is empty, and a scrolling list of region results.
 * Because the class is itself a composable function value, callers build it with its inputs and
 * pass the instance wherever a @Composable () -> Unit is expected. The query and map-ready flags
 * are MutableState fields, so reading them inside invoke makes Compose redraw this body when they
 * change. The list content receives the actions, scope and selection state unchanged.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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

/**
 * Every input is held as a constructor field rather than a parameter of invoke, so the signature
 * stays () -> Unit. Changing a plain field such as displayItems or isConnected needs a new
 * instance.
 */
internal class AddMapsPortraitBody(private val innerPadding: PaddingValues,
                          private val searchValue: MutableState<TextFieldValue>,
                          private val mapState: MapState?,
                          private val mapReady: MutableState<Boolean>,
                          private val mapProvider: MapProvider?,
                          private val displayItems: PersistentList<RegionSearchResult>,
                          private val estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction?,
                          private val highlightedItemKey: MutableState<String>,
                          private val selectedRegionId: MutableState<String?>,
                          private val isConnected: Boolean,
                          private val coroutineScope: CoroutineScope,
                          private val drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction?,
                          private val addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction?,
) : @Composable () -> Unit {

    /**
     * The outer Column applies innerPadding first, so everything else, including the surface
     * background below, sits inside that inset.
     */
    @Composable
    override fun invoke() = Column(modifier = Modifier.padding(innerPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The background is set before the bottom padding, so the surface colour also fills the 8
        // dp gap under the content.
        Box (
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.surface).padding(bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        )  {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                com.pelverix.navdesign.SearchField(
                    modifier = Modifier.padding(
                        start = com.pelverix.navdesign.Variables.padding1,
                        top = 21.dp,
                        end = com.pelverix.navdesign.Variables.padding1
                    ),
                    value = searchValue.value,
                    leadingIconResId = R.drawable.ic_input_search,
                    onValueChange = remember(searchValue) {
                        // The callback is remembered with searchValue as its key, so the same
                        // object is reused across recompositions and rebuilt only if a different
                        // state holder is passed in.
                        SearchValueChange(
                            searchValue = searchValue
                        )
                    },
                    placeholder = "Search"
                )

                // With no map state the preview is left out entirely, and the list moves up to sit
                // directly below the search field.
                if (mapState != null) {
                    // Padding comes before clip, so the rounded corners cut the map inside the
                    // padding rather than the padded outer box. The positioning callback is
                    // remembered per mapReady holder and runs whenever the map's layout
                    // coordinates change.
                    Map(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(250.dp)
                            .padding(com.pelverix.navdesign.Variables.padding1)
                            .clip(RoundedCornerShape(com.pelverix.navdesign.Variables.cardRadius2))
                            .onGloballyPositioned(remember(mapReady) { MapReadyOnLayout(mapReady) }),
                        provider = mapProvider,
                        mapState = mapState
                    )
                }

                // The text is compared exactly with the empty string, so a query of only spaces
                // already hides the header.
                if (searchValue.value.text == "") {
                    Text(
                        text = "Suggested".uppercase(),
                        modifier = Modifier
                            .alpha(0.6f)
                            .padding(horizontal = com.pelverix.navdesign.Variables.padding1, vertical = 10.dp)
                            .fillMaxWidth(),
                        color = AppTheme.colors.textRegularActive,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.labelMedium
                    )
                }

                // The scroll position survives recompositions of this body but resets if the body
                // leaves composition.
                val myLazyListState = rememberLazyListState()
                // The rows come from AddMapsResultsContent, which is rebuilt on every
                // recomposition with the current displayItems and isConnected. It shares
                // highlightedItemKey and selectedRegionId as MutableState, so selections made in
                // the list reach the caller.
                LazyColumn(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .clip(RoundedCornerShape(com.pelverix.navdesign.Variables.cardRadius2)),
                    state = myLazyListState,
                    content = OfflineRegionItems(
                        displayItems = displayItems,
                        estimateSizeOfRegionSearchResultAction = estimateSizeOfRegionSearchResultAction,
                        highlightedItemKey = highlightedItemKey,
                        mapProvider = mapProvider,
                        selectedRegionId = selectedRegionId,
                        isConnected = isConnected,
                        coroutineScope = coroutineScope,
                        drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
                        addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction
                    )
                )
            }
        }

    }


}
