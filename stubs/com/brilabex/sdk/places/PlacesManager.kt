/* Stand-in for the map engine's places store (outside code): the engine's map data holds the places, one store for
 * the process as the engine's maps are one (every PlacesManager reads and writes the same places); it answers loads
 * and searches from them. A place is put in as the installed map would hold it (addPlace). */
package com.brilabex.sdk.places

import com.brilabex.sdk.position.GeoCoordinates
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

class PlacesManager {
    enum class ErrorCode { NotFound, NetworkError, InvalidInput, UnknownError }

    interface PlaceListener { fun onPlaceLoaded(place: Place); fun onPlaceError(code: ErrorCode) }
    interface CityListener { fun onCityLoaded(city: City); fun onCityError(code: ErrorCode) }
    interface EVConnectorsListener { fun onEVConnectorsLoaded(connectors: List<EVConnector>); fun onEVConnectorsError(code: ErrorCode) }
    interface ExternalPlaceIdListener { fun onExternalPlaceIdLoaded(id: String); fun onExternalPlaceIdError(code: ErrorCode) }

    private val places get() = mapPlaces
    private val cities get() = mapCities

    private companion object {
        /** The places and cities of the engine's map data. */
        val mapPlaces = ConcurrentHashMap<String, Place>()
        val mapCities = ConcurrentHashMap<CityLink, City>()
    }

    fun addPlace(place: Place) {
        places[place.link.id] = place
    }

    fun removePlace(link: PlaceLink) {
        places.remove(link.id)
    }

    fun addCity(city: City) {
        cities[city.link] = city
    }

    /** The stored places whose name contains the text (any case), nearest to the position first. */
    fun searchPlaces(text: String, position: GeoCoordinates?, maxResults: Int): List<Place> =
        places.values.filter { text.isBlank() || it.link.name.contains(text.trim(), ignoreCase = true) }
            .sortedBy { if (position != null && position.isValid) it.link.location.distanceTo(position) else 0.0 }
            .take(maxResults)

    /** The stored places of the given categories (all when empty) within the radius in metres. */
    fun placesNear(position: GeoCoordinates, radius: Int, categories: List<String>): List<Place> =
        places.values.filter { (categories.isEmpty() || it.link.category in categories) && it.link.location.distanceTo(position) in 0.0..radius.toDouble() }
            .sortedBy { it.link.location.distanceTo(position) }

    fun loadPlace(link: PlaceLink, listener: PlaceListener, executor: Executor) {
        val place = places[link.id] ?: Place(link)
        executor.execute { listener.onPlaceLoaded(place) }
    }

    fun loadCity(link: CityLink, listener: CityListener, executor: Executor) {
        val city = cities[link]
        executor.execute { if (city != null) listener.onCityLoaded(city) else listener.onCityError(ErrorCode.NotFound) }
    }

    fun loadEVConnectors(link: PlaceLink, listener: EVConnectorsListener, executor: Executor) {
        executor.execute { listener.onEVConnectorsLoaded(emptyList()) }
    }

    fun loadExternalPlaceId(link: PlaceLink, listener: ExternalPlaceIdListener, executor: Executor) {
        executor.execute { listener.onExternalPlaceIdLoaded(link.id) }
    }

    fun onContextDestroy() {}
}
