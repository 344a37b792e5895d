/*
 * Stand-in for the data behind Mapbox Search (com.mapbox.search:mapbox-search-android, a
 * vendor-only artifact). The search engines here answer from the places held in this list: the
 * places it is given (add) and the places the app's searches and selections store. Matching is by
 * name or address text; results are ordered by distance to the given proximity.
 */
package com.mapbox.search

import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchAddress
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** One place the search stand-in knows. */
data class SearchPlace(
    val id: String,
    val name: String,
    val coordinate: Point,
    val address: SearchAddress? = null,
    val categories: List<String> = emptyList(),
    val makiIcon: String? = null,
)

object SearchPlaces {
    private val places = mutableListOf<SearchPlace>()

    @JvmStatic
    fun add(place: SearchPlace) = synchronized(places) {
        places.removeAll { it.id == place.id }
        places.add(place)
    }

    @JvmStatic
    fun clear() = synchronized(places) { places.clear() }

    @JvmStatic
    fun all(): List<SearchPlace> = synchronized(places) { places.toList() }

    internal fun byText(query: String, proximity: Point?, limit: Int): List<SearchPlace> {
        val words = query.lowercase().split(' ', ',').filter { it.isNotBlank() }
        return all()
            .filter { place ->
                val text = (listOf(place.name) + listOfNotNull(place.address?.formattedAddress())).joinToString(" ").lowercase()
                words.isNotEmpty() && words.all { it in text }
            }
            .sortedBy { place -> proximity?.let { distanceMeters(it, place.coordinate) } ?: 0.0 }
            .take(limit)
    }

    internal fun byCategory(category: String, proximity: Point?, limit: Int): List<SearchPlace> =
        all()
            .filter { category in it.categories }
            .sortedBy { place -> proximity?.let { distanceMeters(it, place.coordinate) } ?: 0.0 }
            .take(limit)

    internal fun nearest(point: Point, limit: Int): List<SearchPlace> =
        all().sortedBy { distanceMeters(point, it.coordinate) }.take(limit)

    internal fun distanceMeters(a: Point, b: Point): Double {
        val lat1 = Math.toRadians(a.latitude())
        val lat2 = Math.toRadians(b.latitude())
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(b.longitude() - a.longitude())
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 6_371_000.0 * 2 * atan2(sqrt(h), sqrt(1 - h))
    }
}
