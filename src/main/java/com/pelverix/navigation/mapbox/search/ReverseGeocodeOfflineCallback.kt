/*
 * Turns offline reverse geocoding results into the app's SearchResult list and resumes the waiting
 * coroutine with it. An error resumes the coroutine with a failed Result instead.
 * MapboxSearchService.newSearchResult converts each item.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchCallback
import com.mapbox.search.offline.OfflineSearchResult
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.core.search.SearchResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Reverse geocoding offline operation results callback.
 */
public class ReverseGeocodeOfflineCallback(
  private val continuation: CancellableContinuation<Result<List<SearchResult>>>,
  private val service: MapboxSearchService
) : OfflineSearchCallback {

  override fun onError(e: Exception) {
    continuation.resume(Result.failure(e))
  }

  override fun onResults(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo) {
    // The mapping keeps order and count, so three offline results give three SearchResults, and an
    // empty list resumes with an empty success.
    val searchResults = results.map { offlineSearchResult ->
      with(service) { offlineSearchResult.newSearchResult() }
    }

    continuation.resume(Result.success(searchResults))
  }
}
