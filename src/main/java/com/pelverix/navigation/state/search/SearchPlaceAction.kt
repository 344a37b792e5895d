/*
 * Runs a free-text place search and publishes its outcome into the search state held by
 * NavigationState. dispatch launches dispatchSuspend on the action's scope and returns at once,
 * while dispatchSuspend can be awaited directly. Each run marks the state loading, calls the
 * injected SearchPlace, then either replaces the result list or records the exception from a
 * failure or cancellation.
 */
package com.pelverix.navigation.state.search

import com.pelverix.navigation.common.geo.GeoPoint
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

/**
 * The default scope runs on the main dispatcher under its own Job, which nothing in this class
 * cancels.
 */
class SearchPlaceAction(
    private val searchPlace: SearchPlace,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    fun interface SearchPlace {
        suspend operator fun invoke(text: String, proximity: GeoPoint?): Result<List<SearchResult>>
    }

    fun dispatch(text: String, proximity: GeoPoint? = null) {
        coroutineScope.launch {
            dispatchSuspend(text, proximity)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun dispatchSuspend(text: String, proximity: GeoPoint? = null) {
        Timber.d("dispatch text.hash=${text.hashCode()}")

        val state = NavigationState.search.searchResultsState
        val list = NavigationState.search.searchResults

        state.loading()

        try {
            val result = searchPlace(text, proximity).logInfoOrWarning("searchPlace")

            if (result.isSuccess) {
                val value = result.value as List<SearchResult>
                Timber.d("dispatch success; ${value.size} results")

                state.success()
                // Old results are cleared only on success, so after a failed search the previous
                // list stays in place while the state reports the failure.
                list.clear()
                list.addAll(value.map(::SearchResultState))

            }
            // A failed Result carries a Result.Failure in value, so for a success this safe cast
            // yields null and the branch is skipped.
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
