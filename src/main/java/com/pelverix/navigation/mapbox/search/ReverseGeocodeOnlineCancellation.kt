/*
 * Cancellation handler for an online reverse geocode, shaped for invokeOnCancellation: it logs the
 * location's hash code and cancels the Mapbox task.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.common.AsyncOperationTask
import com.pelverix.navigation.common.geo.GeoPoint
import timber.log.Timber

/**
 * Online search canceled
 */
internal class ReverseGeocodeOnlineCancellation(
  private val location: GeoPoint,
  private val asyncOperation: AsyncOperationTask
)  : (Throwable?) -> Unit {

  override fun invoke(cause: Throwable?) {
    Timber.d("[reverseGeocode ${location.hashCode()}] online search canceled")
    asyncOperation.cancel()
  }
}
