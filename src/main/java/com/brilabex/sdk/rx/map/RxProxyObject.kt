/*
 * Adapts the listener-based proxy place link loading into a Single, turning the error code
 * callback into an RxProxyPlaceException failure.
 */
package com.brilabex.sdk.rx.map

import com.brilabex.sdk.map.`object`.ProxyObjectManager
import com.brilabex.sdk.map.`object`.ProxyPlace
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.places.PlacesManager
import io.reactivex.Single

/**
 * Loads place link of proxy place.
 *
 * @return Single emitting the loaded place link, or failing with [RxProxyPlaceException].
 */
fun ProxyPlace.loadPlaceLink(): Single<PlaceLink> = Single.create { emitter ->
    ProxyObjectManager.loadPlaceLink(this, object : ProxyObjectManager.PlaceLinkListener {
        override fun onPlaceLinkError(eCode: PlacesManager.ErrorCode) {
            // Skips the error once the subscriber has disposed, so nothing is delivered after
            // cancellation.
            if (!emitter.isDisposed) {
                emitter.onError(RxProxyPlaceException(eCode))
            }
        }

        override fun onPlaceLinkLoaded(link: PlaceLink) {
            // Emits the loaded link, completing the Single.
            emitter.onSuccess(link)
        }
    })
}
