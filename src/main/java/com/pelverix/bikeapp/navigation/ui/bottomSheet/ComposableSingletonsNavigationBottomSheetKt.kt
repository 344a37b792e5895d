/*
 * Keeps three shared composable lambdas: one that emits nothing, one that shows the drag handle,
 * and one that loads four sample results into the global search state and then draws the
 * navigation bottom sheet. As object fields, each is built once and the same instance is reused on
 * every use.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.search.SearchResultState

object ComposableSingletonsNavigationBottomSheetKt {
    /**
     * Empty body, so invoking it composes nothing.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        2114280384,
        false,
        @Composable {
        },
    ) as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -1775492855,
        false,
        @Composable {
            DragHandle()
        },
    ) as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_3: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -421409204,
        false,
        @Composable {
            androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier, contentAlignment = androidx.compose.ui.Alignment.TopStart) {
                // Replaces the search results with a fixed set of sample entries
                val list = NavigationState.search.searchResults
                // Clearing first stops repeated compositions from appending the samples again, so
                // after this step the list holds just these four entries.
                list.clear()
                val searchResults = NavigationState.search.searchResults
                // Each SearchResult is wrapped in SearchResultState before it is added, because
                // the list holds state objects rather than raw results.
                searchResults.addAll(
                    listOf(SearchResult(key = 1, originalResult = Any(), placeData = PlaceData(name = "Mattighofener Straße")),
                        SearchResult(key = 2, originalResult = Any(), placeData = PlaceData(name = "Linzer Straße")),
                        SearchResult(key = 3, originalResult = Any(), placeData = PlaceData(name = "Welser Straße")),
                        SearchResult(key = 4, originalResult = Any(), placeData = PlaceData(name = "Salzburger Straße")))
                        .map { SearchResultState(it) }
                )
                // The sheet is composed after the list is filled, so whatever it reads from
                // NavigationState.search sees the four samples.
                NavigationBottomSheet()
            }
        },
    ) as Function2<Composer, Int, Unit>
}
