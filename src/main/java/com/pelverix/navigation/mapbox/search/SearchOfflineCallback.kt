/*
 * Completes an offline text search by passing each Mapbox offline result through
 * MapboxSearchService.newSearchResult and resuming the coroutine with the list. onError resumes it
 * with a failed Result.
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
 * Offline operation results callback.
 */
public class SearchOfflineCallback(
  private val continuation: CancellableContinuation<Result<List<SearchResult>>>,
  private val service: MapboxSearchService
) : OfflineSearchCallback {

  override fun onError(e: Exception) {
    continuation.resume(Result.failure(e))
  }

  override fun onResults(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo) {
    // The mapping is one to one, so the list's size and order match what the offline engine
    // returned.
    val searchResults = results.map { offlineSearchResult ->
      with(service) { offlineSearchResult.newSearchResult() }
    }
    continuation.resume(Result.success(searchResults))
  }
}
