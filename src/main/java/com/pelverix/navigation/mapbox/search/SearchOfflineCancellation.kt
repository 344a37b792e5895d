/*
 * Cancellation handler for a text search on the offline engine: it logs the query's hash code,
 * then cancels the Mapbox task.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.common.AsyncOperationTask
import timber.log.Timber

/**
 * Offline search canceled
 */
internal class SearchOfflineCancellation(
  private val text: String,
  private val asyncOperation: AsyncOperationTask
)  : (Throwable?) -> Unit {

  override fun invoke(cause: Throwable?) {
    Timber.d("[search ${text.hashCode()}] offline search canceled")
    asyncOperation.cancel()
  }
}
