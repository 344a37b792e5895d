/*
 * Cancellation handler for a resolve, with the (Throwable?) -> Unit shape that
 * CancellableContinuation.invokeOnCancellation accepts. It logs the event, then cancels the Mapbox
 * task, and ignores the cause.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.common.AsyncOperationTask
import com.pelverix.navigation.core.search.SearchResult
import timber.log.Timber

/**
 * Resolve operation canceled
 */
internal class ResolveCancellation(
  private val searchResult: SearchResult,
  private val asyncOperation: AsyncOperationTask
) : (Throwable?) -> Unit {

  override fun invoke(cause: Throwable?) {
    // Logs the key's hash code rather than the key itself.
    Timber.d("[resolve ${searchResult.key.hashCode()}] cancelled")
    asyncOperation.cancel()
  }
}
