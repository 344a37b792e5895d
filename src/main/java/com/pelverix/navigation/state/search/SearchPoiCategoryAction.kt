/*
 * Runs a point-of-interest search by category and publishes the outcome into the POI state held by
 * NavigationState, following the same flow as the place search. dispatch launches dispatchSuspend
 * on the action's scope without waiting. dispatchSuspend marks the state loading, calls the
 * injected SearchPoi, and then either replaces the result list or records the failure.
 * dispatchReset clears both the status and the list at once.
 */
package com.pelverix.navigation.state.search

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PoiCategory
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.logInfoOrWarning
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchPoiCategoryAction(
    private val searchPoi: SearchPoi,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    fun interface SearchPoi {
        suspend operator fun invoke(category: PoiCategory, proximity: GeoPoint?): Result<List<SearchResult>>
    }

    fun dispatch(cat: PoiCategory, proximity: GeoPoint? = null) {
        coroutineScope.launch {
            dispatchSuspend(cat, proximity)
        }
    }

    /**
     * Resets status and list together but does not cancel a search already running, which can
     * still mark success and refill the list afterwards.
     */
    fun dispatchReset() {
        NavigationState.pois.searchResultsState.reset()
        NavigationState.pois.searchResults.clear()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun dispatchSuspend(
        category: PoiCategory,
        proximity: GeoPoint? = null,
    ) {
        Timber.d("dispatch cat.hash=${category.hashCode()}")

        val state = NavigationState.pois.searchResultsState
        val list = NavigationState.pois.searchResults

        state.loading()

        try {
            val result = searchPoi(category, proximity).logInfoOrWarning("searchPoiCategory")

            if (result.isSuccess) {
                val value = result.value as List<SearchResult>
                Timber.d("dispatch success; ${value.size} results")

                state.success()
                // Clearing before adding leaves the list holding exactly this response's entries,
                // each wrapped in a new SearchResultState.
                list.clear()
                list.addAll(value.map(::SearchResultState))

            }
            // For a success value holds the list, so this cast gives null and no failure is
            // recorded.
            val exception = (result.value as? Result.Failure)?.exception
            if (exception != null) {

                Timber.d("dispatch failed; ${exception.message}")
                state.fail(exception)
            }
        } catch (e: CancellationException) {
            // Cancellation is reported through the state instead of being rethrown
            Timber.w("action cancelled")
            state.fail(e)
        }
    }
}
