/*
 * Bridges the Mapbox selection callback into a suspended coroutine: onError resumes the
 * continuation with a failed Result and onResult with a successful one. onResults and
 * onSuggestions resume it with a failed Result, as neither yields a single result. A continuation
 * may be resumed only once, so each instance serves a single resolve call.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchSelectionCallback
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.pelverix.navigation.core.result.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resolve selection operation results callback.
 */
public class ResolveSelectionCallback(
  private val continuation: CancellableContinuation<Result<SearchResult>>
) : SearchSelectionCallback {

  override fun onError(e: Exception) {
    continuation.resume(Result.failure(e))
  }

  override fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo) {
    continuation.resume(Result.success(result))
  }

  override fun onResults(
      suggestion: SearchSuggestion,
      results: List<SearchResult>,
      responseInfo: ResponseInfo
  ) {
    continuation.resume(Result.failure(IllegalStateException("Selection resolved to multiple results")))
  }

  override fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
    continuation.resume(Result.failure(IllegalStateException("Selection resolved to further suggestions")))
  }
}
