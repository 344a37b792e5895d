/*
 * Reverse geocodes every coordinate of a joined GPX route in parallel, and starts route planning
 * with the given request only when all of them return a result; otherwise it shows an error dialog
 * whose close button closes the route screen.
 */
package com.brilabex.navi.routescreen.viewmodel

import android.content.DialogInterface
import com.brilabex.navi.R
import com.brilabex.navi.utils.Components
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.search.ReverseGeocodingResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

private class JoinedGpxRouteLoader(
    private val joinedList: List<GeoCoordinates>,
    private val model: RoutePlannerFragmentViewModel,
    private val routeRequest: RouteRequest
) {

    suspend fun CoroutineScope.load() {
        // At most 500 reverse geocoding requests run at once; the rest wait for a permit.
        val requestSema = Semaphore(500)
        val futures = mutableListOf<Deferred<List<ReverseGeocodingResult>>>()

        joinedList.forEach { coords ->
            futures += async {
                requestSema.withPermit {
                    val result = try {
                        model.rxReverseGeocoder.reverseGeocode(coords).await()
                    } catch (e: Exception) {
                        // a failed request counts as an empty result
                        if (e is CancellationException) throw e
                        emptyList<ReverseGeocodingResult>()
                    }
                    // an empty result cancels this request, which fails the whole route
                    if (result.isEmpty())
                        cancel()
                    result
                }
            }
        }

        try {
            // awaitAll throws as soon as any deferred fails or is cancelled, so one empty result
            // skips initWithRouteRequest.
            futures.awaitAll()

            model.initWithRouteRequest(routeRequest)
        } catch (e: CancellationException) {
            // Cancels the remaining requests so none keeps running after the failure.
            futures.forEach { it.cancel() }

            model.showDialogSignal.value = Components.DialogComponent(
                R.string.gpx_route_error_title,
                R.string.gpx_route_error_message,
                R.string.close,
                DialogInterface.OnClickListener { _, _ ->
                    model.closeRouteScreenSignal.call()
                }
            )
        }
    }
}
