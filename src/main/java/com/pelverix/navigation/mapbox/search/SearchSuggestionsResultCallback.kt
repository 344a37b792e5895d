/*
 * Resumes a suspended coroutine with the suggestion list from a Mapbox suggestions request, or
 * with a failed Result on error. The suggestions are passed through unchanged and the response
 * info is dropped. An empty list still counts as a success.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchSuggestionsCallback
import com.mapbox.search.result.SearchSuggestion
import com.pelverix.navigation.core.result.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Suggestion selection operation results callback.
 */
public class SearchSuggestionsResultCallback(
  private val continuation: CancellableContinuation<Result<List<SearchSuggestion>>>
) : SearchSuggestionsCallback {

  override fun onError(e: Exception) {
    continuation.resume(Result.failure(e))
  }

  override fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
      continuation.resume(Result.success(suggestions))
  }
}
