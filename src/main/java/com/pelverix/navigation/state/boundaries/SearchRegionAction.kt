/*
 * Runs a region search in a coroutine and writes its loading, result and failure states into the
 * shared NavigationState.regionSearch. Each dispatch cancels the job from the previous call before
 * launching a new one. The search itself comes from the injected SearchRegions function, so
 * callers can supply any suspend implementation.
 */
package com.pelverix.navigation.state.boundaries

import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.logInfoOrWarning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchRegionAction(
    internal val searchRegions: SearchRegions,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    private var currentJob: Job? = null

    fun dispatch(searchText: String) {
        // Cancelling first means at most one job started by this action is active at a time.
        currentJob?.cancel()
        currentJob = coroutineScope.launch {
            // Only the hash of the search text is logged, never the text itself.
            Timber.d("dispatch searchText.hash=${searchText.hashCode()}")
            val search = NavigationState.regionSearch

            search.state.loading()

            val result = searchRegions(searchText)
                .logInfoOrWarning(contextDesc = "searchRegions") {
                    "${it.size} results"
                }

            if (result.isSuccess) {
                val successResult = result.getOrThrow()
                with(NavigationState) {
                    with(regionSearch) {
                        // Clearing before adding replaces the whole list, so no results from an
                        // earlier query stay mixed in.
                        this.results.clear()
                        this.results.addAll(successResult)
                    }
                    regionSearch.state.success()
                }
            }

            val exception = when (result.value) {
                is Result.Failure -> result.value.exception
                else -> null
            }

            // Failure is reported only when an exception was found; otherwise the state is left as
            // set above.
            exception?.let {
                NavigationState.regionSearch.state.fail(it)
            }

            Timber.d("dispatch finished")
        }
    }

    interface SearchRegions {
        suspend operator fun invoke(searchText: String): Result<List<RegionSearchResult>>
    }
}
