/*
 * Resumes a suspended coroutine with the outcome of an online reverse geocode. Unlike the offline
 * callback, the results stay Mapbox SearchResult objects with no conversion, and an error becomes
 * a failed Result rather than a thrown exception.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchCallback
import com.mapbox.search.result.SearchResult
import com.pelverix.navigation.core.result.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Reverse geocoding online operation results callback.
 */
public class ReverseGeocodeOnlineCallback(
  private val continuation: CancellableContinuation<Result<List<SearchResult>>>
) : SearchCallback {

  override fun onError(e: Exception) {
    continuation.resume(Result.failure(e))
  }

  override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
    continuation.resume(Result.success(results))
  }
}
