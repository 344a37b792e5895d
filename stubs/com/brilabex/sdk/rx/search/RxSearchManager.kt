/* Stand-in for the map engine's Rx search (outside code): it searches the places of the engine's map data (the
 * stand-in PlacesManager); there is no online search here. */
package com.brilabex.sdk.rx.search

import com.brilabex.sdk.places.PlacesManager
import com.brilabex.sdk.search.AutocompleteResult
import com.brilabex.sdk.search.GeocodeLocationRequest
import com.brilabex.sdk.search.GeocodingResult
import com.brilabex.sdk.search.PlaceRequest
import com.brilabex.sdk.search.PlaceResult
import com.brilabex.sdk.search.PlacesResult
import com.brilabex.sdk.search.ResultStatus
import com.brilabex.sdk.search.ResultType
import com.brilabex.sdk.search.SearchManager
import com.brilabex.sdk.search.SearchRequest
import com.brilabex.sdk.search.Session
import com.brilabex.sdk.search.StringRange
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicLong

class RxSearchManager @JvmOverloads constructor(val placesManager: PlacesManager = PlacesManager()) {

    private val searchManager = SearchManager().also { it.placesManager = placesManager }
    private val sessionIds = AtomicLong(1)

    /** A failed autocomplete, with the engine's status. */
    class RxSearchException(val error: ResultStatus, message: String) : Exception(message)

    /** A failed geocoding of one autocomplete entry, with the engine's status. */
    class RxGeocodeResultException(val error: ResultStatus, message: String) : Exception(message)

    /** A failed geocoding of a search text, with the engine's status. */
    class RxGeocodeResultsException(val error: ResultStatus, message: String) : Exception(message)

    fun newOfflineSession(): Single<Session> = Single.fromCallable { Session(sessionIds.getAndIncrement(), searchManager, null) }

    fun autocomplete(request: SearchRequest, session: Session): Single<List<AutocompleteResult>> = Single.fromCallable {
        placesManager.searchPlaces(request.searchInput, request.location, request.maxResultCount).map { place ->
            val name = place.link.name
            val start = name.indexOf(request.searchInput.trim(), ignoreCase = true)
            val highlights = if (start >= 0 && request.searchInput.isNotBlank()) listOf(StringRange(start, request.searchInput.trim().length)) else emptyList()
            AutocompleteResult(
                name, highlights,
                place.getPlaceDetailData("SYCity") ?: "", emptyList(),
                ResultType.PLACE,
                if (request.location.isValid) place.link.location.distanceTo(request.location).toInt() else -1,
                listOf(place.link.category),
                place.link.id
            )
        }
    }

    fun geocode(request: GeocodeLocationRequest, session: Session): Single<GeocodingResult> = Single.fromCallable {
        val place = placesManager.searchPlaces("", null, Int.MAX_VALUE).firstOrNull { it.link.id == request.locationId }
            ?: throw RxGeocodeResultException(ResultStatus.NO_RESULTS, "No result for location ${request.locationId}")
        PlaceResult(place.link, place.details)
    }

    fun geocode(request: SearchRequest, session: Session): Single<List<GeocodingResult>> = Single.fromCallable {
        placesManager.searchPlaces(request.searchInput, request.location, request.maxResultCount)
            .map { PlaceResult(it.link, it.details) }
    }

    fun searchPlaces(request: PlaceRequest, session: Session): Single<PlacesResult> = Single.fromCallable {
        val found = if (request.radius > 0) placesManager.placesNear(request.location, request.radius, request.categories)
        else placesManager.searchPlaces("", request.location, Int.MAX_VALUE).filter { request.categories.isEmpty() || it.link.category in request.categories }
        PlacesResult(found.take(request.maxResultsCount))
    }
}
