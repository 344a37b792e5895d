/*
 * Shows place search results in a bottom sheet as tappable rows. SheetContentSearch picks a list
 * from the remembered search input: text search results when the input is non-blank, POI results
 * otherwise. Each entry is wrapped as PlaceSearchListItem.Default. For every row, the title and
 * category come from the place data. The distance label comes from the original result, or is
 * measured from the current guidance location for DiscoverResult entries. SheetContentSearchL
 * builds the same row for one item, and the preview draws only an empty sheet backdrop.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mapbox.search.discover.DiscoverResult
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.result.SearchSuggestion
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.formatDistance
import com.pelverix.bikeapp.navigation.util.getPoiDrawableFromResultNitro
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.nitro.common.LocalNitroMeasures as localNitroMeasures
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.RowSideElementLeft
import com.pelverix.nitro.common.components.RowSideElementRight
import kotlinx.collections.immutable.toImmutableList

/**
 * The preview fills the screen with the base colour and pins a 450dp-tall top surface to the
 * bottom, padded 20dp sideways, with no rows inside it.
 */
@Preview
@Composable
fun SearchPreview() {
    UiTheme(true) {
        Box(
            modifier = Modifier
                .background(
                    color = AppTheme.colors.surface
                )
                .fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .background(
                        color = AppTheme.colors.surfaceRaised
                    )
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(450.dp)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 0.dp
                    )
            ) {

            }
        }
    }
}



/**
 * The scroll state defaults to a remembered one, so scroll position survives recomposition unless
 * the caller passes its own. onClick receives the tapped item as it is.
 */
@Composable
internal fun SheetContentSearch(
    state: LazyListState = rememberLazyListState(),
    onClick: (PlaceSearchListItem) -> Unit,
) {
    // This value is seeded once from the last stored search input. Because remember keeps it
    // across recompositions, later changes to lastSearchInput are not seen until this composable
    // leaves and re-enters composition.
    var searchValue by remember {
        mutableStateOf(
            TextFieldValue(
                NaviState.current.search.lastSearchInput
            )
        )
    }

    val measures = localNitroMeasures.current
    LazyColumn(

        modifier = Modifier.background(
            color = Color.Transparent
        ).padding(horizontal = measures.spacing100)
            .wrapContentHeight(),
        state = state
    ) {
        // Whitespace-only input counts as blank, so input of "  " shows the POI list instead of
        // the text search results.
        val list = if (searchValue.text.isNotBlank()) {
            NavigationState.search.searchResults.map {

                // Items from both lists get the same origin tag, so origin cannot tell them apart.
                PlaceSearchListItem.Default(
                    data = it,
                    selectionSource = "SEARCH"
                )

            }.toImmutableList()
        } else {
            NavigationState.pois.searchResults.map {
                PlaceSearchListItem.Default(
                    data = it,
                    selectionSource = "SEARCH"
                )
            }.toImmutableList()
        }




    // Every item then goes through the same title, distance and row building.
    itemsIndexed(items = list) { index, d ->

        val placeData = d.data.data.placeData
        // The title falls back from the place name to the secondary text and then to an empty
        // string, so the row label is never null.
        val title = placeData.name ?: d.secondary ?: ""
        val category = d.secondary

        // Hole die Distanz aus OriginalResult
        val distanceMeters: Number? = when (val o = d.data.data.originalResult) {
            is OfflineSearchResult -> o.distanceMeters
            is SearchSuggestion -> o.distanceMeters
            is DiscoverResult -> {
                // Fall 3: selbst berechnen
                val coordinates =
                    d.data.data.placeData.coordinates
                // A DiscoverResult brings no distance of its own, so it is measured here. If the
                // place coordinates, the active guidance location info or its coordinate is
                // missing, the result is null.
                if (coordinates != null) {
                    val locationProvider =
                        NavigationState.navi.activeGuidance.locationInfo
                    if (locationProvider != null) {

                        val provider = locationProvider
                        val myLocation = provider.coordinate
                        val destinationLocation = coordinates

if(myLocation!=null){
    // This result goes through the same formatting as the distances supplied by the other result
    // types.
    myLocation.distanceTo(destinationLocation)
}else{
null
}
                    }else{
null
                    }

                }else{
null
                }
            }
            else->{
                (d.data.data.originalResult as SearchSuggestion).distanceMeters
            }

        }

        // The Number is turned into a Double so whole-number and decimal sources format the same
        // way. A null distance gives an empty right label, and the row is still shown.
        val distance = if(distanceMeters != null) formatDistance(
            distanceMeters.toDouble(),
            LocalContext.current
        ) else ""



        // The left icon is derived from the item by getPoiDrawableFromResultNitro, and the
        // category fills the sublabel. A tap forwards the whole item.
        NitroRow(
            label = title,
            subtext = category,
            sideElementLeft = RowSideElementLeft.Icon,
            sideElementRight = RowSideElementRight.Label,
            iconLeft = getPoiDrawableFromResultNitro(d),
            labelRight = distance,

            onClick = {

                onClick(d)
            }
        )
    }

}
}

/**
 * This builds a single result row for a caller that supplies one Default item. It uses the same
 * title fallback, distance lookup and formatting as the rows in SheetContentSearch.
 */
@Composable
fun SheetContentSearchL(
    d: PlaceSearchListItem.Default,
    onClick: (PlaceSearchListItem.Default) -> Unit,
) {
        // The title follows the same rule: place name, then secondary text, then an empty string.
        val placeData = d.data.data.placeData
        val title = placeData.name ?: d.secondary ?: ""
        val category = d.secondary

        // Hole die Distanz aus OriginalResult
        val distanceMeters: Number?= when (val o = d.data.data.originalResult) {
            is OfflineSearchResult -> o.distanceMeters
            is SearchSuggestion -> o.distanceMeters
            is DiscoverResult -> {
                // Fall 3: selbst berechnen
                val coordinates =
                    d.data.data.placeData.coordinates
                // Only DiscoverResult needs the current guidance coordinate. Each missing piece
                // yields null, which shows as an empty distance label.
                if (coordinates != null) {
                    val locationProvider =
                        NavigationState.navi.activeGuidance.locationInfo
                    if (locationProvider != null) {

                        val provider = locationProvider
                        val myLocation = provider.coordinate
                        val destinationLocation = coordinates

                        if(myLocation!=null){
                            myLocation.distanceTo(destinationLocation)
                        }else{
                            null
                        }
                    }else{
                        null
                    }
                }else{
                    null
                }
            }
            else->{
                (d.data.data.originalResult as SearchSuggestion).distanceMeters
            }

        }

        // LocalContext is read here, so this call must run inside composition, as it does within
        // this composable.
        val distance = if(distanceMeters != null) formatDistance(
            distanceMeters.toDouble(),
            LocalContext.current
        ) else ""



        // Clicking passes back the same Default item that was given in, so the caller keeps the
        // concrete type.
        NitroRow(
            label = title,
            subtext = category,
            sideElementLeft = RowSideElementLeft.Icon,
            sideElementRight = RowSideElementRight.Label,
            iconLeft = getPoiDrawableFromResultNitro(d),
            labelRight = distance,

            onClick = {

                onClick(d)
            }
        )


}
