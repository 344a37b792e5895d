/*
 * Turns the callback-based reverse geocoder into RxJava Singles. One Single gets the geocoder
 * instance from its provider, and flatMap then starts a second Single that runs the lookup and
 * ends with either the result list or an error wrapping the geocoder's error code. Nothing runs
 * until subscription, and each subscription fetches the instance and repeats the lookup.
 */
package com.brilabex.sdk.rx.search

import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.search.ReverseGeocoder
import com.brilabex.sdk.search.ReverseGeocoderProvider
import com.brilabex.sdk.search.ReverseGeocodingResult
import com.brilabex.sdk.utils.Executors
import io.reactivex.Single
import java.util.concurrent.Executor

class RxReverseGeocoder {

    /**
     * Generates a Java overload without the filter, which then passes an empty set.
     */
    @JvmOverloads
    fun reverseGeocode(position: GeoCoordinates, filter: Set<ReverseGeocoder.Filter> = setOf()): Single<List<ReverseGeocodingResult>> {

        return getManagerInstance()
            .flatMap { reverseGeocoder ->
                Single.create<List<ReverseGeocodingResult>> { emitter ->
                    // Bridges the geocoder callback into the Rx emitter
                    val listener = object : ReverseGeocoder.ReverseGeocodingResultListener {
                        override fun onReverseGeocodingResult(result: List<ReverseGeocodingResult>) {
                            emitter.onSuccess(result)
                        }

                        override fun onReverseGeocodingResultError(code: ReverseGeocoder.ErrorCode) {
                            emitter.onError(RxReverseGeocoderException(code))
                        }
                    }
                    reverseGeocoder.reverseGeocode(position, filter, listener, Executors.inPlace())
                }
            }
    }

    /**
     * Keeps the raw error code so subscribers can branch on it through the error property.
     */
    class RxReverseGeocoderException(val error: ReverseGeocoder.ErrorCode) : Exception("Reverse geocode failed with error: $error")

    /**
     * Provider failures reach subscribers as the unwrapped CoreInitException, not as
     * RxReverseGeocoderException.
     */
    private fun getManagerInstance(executor: Executor = Executors.inPlace())
            = Single.create<ReverseGeocoder> { emitter ->
                ReverseGeocoderProvider.getInstance(object : CoreInitCallback<ReverseGeocoder> {
                    override fun onInstance(instance: ReverseGeocoder) {
                        emitter.onSuccess(instance)
                    }

                    override fun onError(error: CoreInitException) {
                        emitter.onError(error)
                    }
                }, executor)
            }
}
