/*
 * Cancellation handler for an offline reverse geocode: it logs the location's hash code, then
 * cancels the Mapbox task, and never uses the cause argument.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.common.AsyncOperationTask
import com.pelverix.navigation.common.geo.GeoPoint
import timber.log.Timber

/**
 * Offline search canceled
 */
internal class ReverseGeocodeOfflineCancellation(
  private val location: GeoPoint,
  private val asyncOperation: AsyncOperationTask
)  : (Throwable?) -> Unit {

  override fun invoke(cause: Throwable?) {
    Timber.d("[reverseGeocode ${location.hashCode()}] offline search canceled")
    asyncOperation.cancel()
  }
}
