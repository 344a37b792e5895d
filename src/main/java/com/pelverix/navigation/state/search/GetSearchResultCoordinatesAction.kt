/*
 * Resolves coordinates for one search result and writes them into that result's SearchResultState,
 * moving loadingCoordinates to loading and then to success or fail. dispatch launches
 * dispatchSuspend on the owned scope. Callers already inside a coroutine can call dispatchSuspend
 * directly and await it.
 */
package com.pelverix.navigation.state.search

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.state.logInfoOrWarning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class GetSearchResultCoordinatesAction(
  private val resolveCoordinates: ResolveCoordinates,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

  fun dispatch(searchResultState: SearchResultState) {
    coroutineScope.launch {
      dispatchSuspend(searchResultState)
    }
  }

  suspend fun dispatchSuspend(searchResultState: SearchResultState) {
    Timber.d("dispatch searchResultState.data=${searchResultState.data}")
    // Loading is set before the suspend call, so observers see progress while the coordinates are
    // resolved.
    searchResultState.loadingCoordinates.loading()
    resolveCoordinates.invoke(searchResultState.data)
      .logInfoOrWarning("resolveCoordinates")
      .onSuccess {
        // Only placeData.location changes, and data gets a new copy rather than being changed in
        // place. It is assigned before success(), so observers reacting to success already see the
        // new location.
        searchResultState.data = searchResultState.data.copy(
          placeData = searchResultState.data.placeData.copy(
            coordinates = it
          )
        )
        searchResultState.loadingCoordinates.success()
      }.onFailure {
        searchResultState.loadingCoordinates.fail(it)
      }
  }

  fun interface ResolveCoordinates {
    suspend operator fun invoke(searchResult: SearchResult): Result<GeoPoint>
  }
}
