/* Stand-in for the map engine's proxy object resolver (outside code): the place link behind a place
 * shown on the map, looked up in the places store by the place's position. */
package com.brilabex.sdk.map.`object`

import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.places.PlacesManager

object ProxyObjectManager {
    interface PlaceLinkListener {
        fun onPlaceLinkLoaded(link: PlaceLink)
        fun onPlaceLinkError(eCode: PlacesManager.ErrorCode)
    }

    /** The places store to resolve from, once the engine hands one out. */
    @JvmStatic
    var placesManager: PlacesManager? = null

    @JvmStatic
    fun loadPlaceLink(proxyPlace: ProxyPlace, listener: PlaceLinkListener) {
        val place = placesManager?.placesNear(proxyPlace.position, 1, emptyList())?.firstOrNull()
        if (place != null) listener.onPlaceLinkLoaded(place.link) else listener.onPlaceLinkError(PlacesManager.ErrorCode.NotFound)
    }
}
