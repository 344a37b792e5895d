/*
 * Searches for places at a location and stores the results in a UseCaseState keyed by id under
 * reverseGeoSearchResults, so callers using different ids keep separate loading state and data.
 * dispatch launches dispatchSuspend on the owned scope. That method marks the state as loading,
 * then either replaces data with the wrapped results or records the failure.
 */
package com.pelverix.navigation.state.search

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.state.UseCaseState
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.logInfoOrWarning
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

class ReverseGeoSearchPlaceAction(
  private val searchPlace: SearchPlace,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

  fun dispatch(location: GeoPoint, id: String) {
    coroutineScope.launch {
      dispatchSuspend(location, id)
    }
  }

  private suspend fun dispatchSuspend(location: GeoPoint, id: String) {
    Timber.d("dispatch location.hash=${location.hashCode()}, id=$id")
    // The state is looked up by id, so each id keeps its own loading state and result list.
    val state = NavigationState.search.reverseGeoSearchResults.getOrCreate(id)
    state.loadingState.loading()
    try {
      searchPlace.invoke(location)
        .logInfoOrWarning("searchPlace")
        .onSuccess {
          Timber.d("dispatch success; ${it.size} results")
          state.loadingState.success()
          // Each SearchResult gets its own SearchResultState, so coordinates can later be resolved
          // for each result separately.
          state.data = it.map { searchResult ->
            SearchResultState(searchResult)
          }.toImmutableList()
        }.onFailure {
          Timber.d("dispatch failed; ${it.message}")
          state.loadingState.fail(it)
        }
    } catch (c: CancellationException) {
      Timber.w("action cancelled")
      state.loadingState.fail(c)
    }
  }

  fun interface SearchPlace {
    suspend operator fun invoke(location: GeoPoint): Result<List<SearchResult>>
  }
}
