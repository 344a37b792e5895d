/* Stand-in for the map engine's search types (outside code). Search answers from the places the
 * stand-in's PlacesManager stores (no online search here). */
package com.brilabex.sdk.search

import com.brilabex.sdk.places.PlacesManager
import com.brilabex.sdk.position.GeoCoordinates

/** The kinds of result a search may return. */
enum class ResultType { PLACE, CUSTOM_PLACE, STREET, POSTAL_CODE, UNKNOWN, COORDINATE, PLACE_CATEGORY, CUSTOM_CATEGORY, ADMIN_AREA, HOUSE_NUMBER, FLAT_DATA }

/** The engine's search service: it creates searches over its places store. */
class SearchManager {
    /** The places the searches look through; the engine sets it once it has one. */
    @Volatile
    var placesManager: PlacesManager? = null

    fun onContextDestroy() {
        placesManager = null
    }
}

/** One search session of a Search. */
class Session(internal val sessionHandle: Long, val searchManager: SearchManager, val search: Search?) {
    @Volatile
    var isClosed = false
        private set

    fun close() {
        isClosed = true
    }
}

/** A reverse geocoding answer: the address at a position. */
data class ReverseGeocodingResult(
    val location: GeoCoordinates,
    val names: Names,
    val distance: Double
) {
    /** The address parts of the answer. */
    data class Names(
        val countryIso: String,
        val city: String,
        val street: String,
        val houseNumber: String,
        val postal: String
    )
}

/** The engine's reverse geocoder: the nearest stored place's address for a position. */
class ReverseGeocoder {
    enum class Filter { ADDRESS, POI, CITY }
    enum class ErrorCode { NoMap, NotFound, InvalidPosition, UnknownError }

    interface ReverseGeocodingResultListener {
        fun onReverseGeocodingResult(result: List<ReverseGeocodingResult>)
        fun onReverseGeocodingResultError(code: ErrorCode)
    }

    @Volatile
    var placesManager: PlacesManager? = null

    fun reverseGeocode(position: GeoCoordinates, filter: Set<Filter>, listener: ReverseGeocodingResultListener, executor: java.util.concurrent.Executor) {
        if (!position.isValid) {
            executor.execute { listener.onReverseGeocodingResultError(ErrorCode.InvalidPosition) }
            return
        }
        val nearest = placesManager?.placesNear(position, 1000, emptyList())?.firstOrNull()
        val result = nearest?.let {
            listOf(ReverseGeocodingResult(
                it.link.location,
                ReverseGeocodingResult.Names(
                    it.getPlaceDetailData("SYIso") ?: "",
                    it.getPlaceDetailData("SYCity") ?: "",
                    it.getPlaceDetailData("SYStreet") ?: "",
                    it.getPlaceDetailData("SYHouseNum") ?: "",
                    it.getPlaceDetailData("SYPostal") ?: ""
                ),
                it.link.location.distanceTo(position)
            ))
        }
        executor.execute {
            if (result != null) listener.onReverseGeocodingResult(result) else listener.onReverseGeocodingResultError(ErrorCode.NotFound)
        }
    }

    fun onContextDestroy() {
        placesManager = null
    }
}
