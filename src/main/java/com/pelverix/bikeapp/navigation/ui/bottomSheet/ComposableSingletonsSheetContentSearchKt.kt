/*
 * Keeps one cached composable lambda that first replaces the shared NavigationState search results
 * with four fixed street entries and then renders SheetContentSearch in a Box aligned to the top
 * start. The list is global state rather than local to this lambda, so every composition of the
 * block clears and refills it.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.search.SearchResultState

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSheetContentSearchKt {
    /**
     * Created once with the object; tracked set to false means the instance is not watched for
     * recomposition.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = 649181082, tracked = false,
        block = @Composable {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Replaces the search results with fixed sample entries
                NavigationState.search.searchResults.clear()
                // Each SearchResult gets a distinct id from 1 to 4 and a fresh Any() as provider,
                // and map wraps each one in a SearchResultState, so four states are added in list
                // order.
                NavigationState.search.searchResults.addAll(
                    elements = listOf(SearchResult(key = 1,
                        originalResult = Any(),
                        placeData = PlaceData(
                            name = "Mattighofener Straße",
                        )
                    ), SearchResult(key = 2, originalResult = Any(),
                        placeData = PlaceData(name = "Linzer Straße")
                    ), SearchResult(key = 3, originalResult = Any(),
                        placeData = PlaceData(name = "Welser Straße")
                    ), SearchResult(key = 4, originalResult = Any(),
                        placeData = PlaceData(name = "Salzburger Straße")
                    )).map { SearchResultState(it) }
                )
                // Runs after the refill, so the sheet is composed with the list already holding
                // the four entries; its callback does nothing.
                SheetContentSearch { }
            }
        }
    ) as @Composable () -> Unit
}
