/*
 * Turns a tapped map item, a place link or a bare coordinate into a single asynchronous PoiData
 * result, and orders hit-test results by priority. The view object overload checks the item's kind
 * and hands off to one of the other two overloads. A place link is resolved through the places
 * manager; anything else is reverse geocoded at its position. The comparator is stateless, so one
 * shared instance serves every sort.
 */
package com.brilabex.navi.poidetail

import android.os.Parcelable

import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapObject
import com.brilabex.sdk.map.`object`.ProxyObject
import com.brilabex.sdk.map.`object`.ProxyPlace
import com.brilabex.sdk.map.`object`.UiObject
import com.brilabex.sdk.map.`object`.ViewObject
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.map.loadPlaceLink
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import com.brilabex.sdk.search.ReverseGeocodingResult
import com.brilabex.navi.utils.extensions.toPoiData

import io.reactivex.Single

import java.util.Collections
import java.util.Comparator

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PoiResultManagerImpl @Inject constructor(
        private val rxPlacesManager: RxPlacesManager,
        private val rxReverseGeocoder: RxReverseGeocoder
) : PoiResultManager {

    /**
     * Reused for every sort because it keeps no state.
     */
    private val objectTypeComparator = ObjectTypeComparator()

    override fun loadPoiData(viewObject: ViewObject<*>): Single<PoiData> {
        return when (viewObject.objectType) {
            // map object
            1 -> {
                // map marker
                if ((viewObject as MapObject<*>).mapObjectType == 1) {
                    // A marker's payload can already hold what is needed, so it is checked before
                    // any lookup is made.
                    val payload: Parcelable = (viewObject as MapMarker).data.payload
                    return when (payload) {
                        is ProxyPlace -> {
                            // The proxy place first resolves to a place link, which then loads
                            // through the place link overload.
                            payload.loadPlaceLink().flatMap { placeLink -> loadPoiData(placeLink) }
                        }
                        is PoiData -> Single.just(payload)
                        else -> {
                            // Any other payload falls back to reverse geocoding the marker's
                            // position.
                            loadPoiData(viewObject.position)
                        }
                    }
                }
                // The marker branch always returns from the method, so only map objects that are
                // not markers reach this line.
                loadPoiData(viewObject.position)
            }
            // proxy object
            3 -> {
                when ((viewObject as ProxyObject<*>).proxyObjectType) {
                    // proxy place
                    0 -> {
                        (viewObject as ProxyPlace).loadPlaceLink()
                                .flatMap { placeLink -> loadPoiData(placeLink) }
                    }
                    else -> {
                        // Proxy objects that are not places have no place link to load, so only
                        // their position is used.
                        loadPoiData(viewObject.position)
                    }
                }
            }
            else -> loadPoiData(viewObject.position)
        }
    }

    override fun loadPoiData(placeLink: PlaceLink): Single<PoiData> {
        return rxPlacesManager.loadPlace(placeLink)
                .map { it.toPoiData() }
    }

    override fun loadPoiData(coordinates: GeoCoordinates): Single<PoiData> {
        // If reverse geocoding fails, an empty result list takes its place, so the caller still
        // gets PoiData built from the coordinates alone instead of an error.
        return rxReverseGeocoder.reverseGeocode(coordinates)
                .onErrorResumeNext(Single.just(emptyList()))
                .map { buildPoiData(coordinates, it) }
    }

    /**
     * The list is sorted in place, so the caller must pass a list that can be changed.
     */
    /** PoiData at the coordinates, with the address of the first reverse geocoding result if there is one. */
    private fun buildPoiData(coordinates: GeoCoordinates, results: List<ReverseGeocodingResult>): PoiData {
        val builder = PoiDataBuilder().setCoordinates(coordinates)
        results.firstOrNull()?.names?.let { names ->
            builder.setIso(names.countryIso)
                .setCity(names.city)
                .setStreet(names.street)
                .setHouseNumber(names.houseNumber)
                .setPostal(names.postal)
        }
        return builder.build()
    }

    override fun sortMapObjectByPriority(list: List<ViewObject<*>>) {
        if (list.isNotEmpty()) {
            // Collections.sort is stable, so objects with the same priority keep their original
            // order.
            Collections.sort(list, objectTypeComparator)
        }
    }

    // Orders view objects from the highest priority to the lowest.
    class ObjectTypeComparator : Comparator<ViewObject<*>> {
        companion object {

            /**
             * UI objects and markers are checked by class before the object type number, so a
             * marker gets 4, not the 1 its map object type would give.
             */
            private fun getViewObjectPriority(viewObject: ViewObject<*>): Int {
                if (viewObject is UiObject)
                    return 5
                if (viewObject is MapMarker)
                    return 4

                return when (viewObject.objectType) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> 0
                }
            }
        }

        override fun compare(firstViewObject: ViewObject<*>, secondViewObject: ViewObject<*>): Int {
            val firstObjectPriority = getViewObjectPriority(firstViewObject)
            val secondObjectPriority = getViewObjectPriority(secondViewObject)
            // The result is second minus first, which sorts from high to low. For example, a
            // UiObject (5) against a proxy object (3) gives 3 - 5 = -2, so the UiObject comes
            // first. The values range from 0 to 5, so the subtraction cannot overflow.
            return secondObjectPriority - firstObjectPriority
        }
    }
}
