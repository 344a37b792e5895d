/*
 * Cancellation handler for an online text search: it logs the query's hash code and cancels the
 * Mapbox task, ignoring the cause.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.common.AsyncOperationTask
import timber.log.Timber

/**
 * Online search canceled
 */
internal class SearchOnlineCancellation(
  private val text: String,
  private val asyncOperation: AsyncOperationTask
)  : (Throwable?) -> Unit {

  override fun invoke(cause: Throwable?) {
    Timber.d("[search ${text.hashCode()}] offline search canceled")
    asyncOperation.cancel()
  }
}
