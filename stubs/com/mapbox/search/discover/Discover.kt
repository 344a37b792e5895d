/*
 * Stand-in for Mapbox Discover, the POI category search (com.mapbox.search.discover, vendor-only).
 * It answers from the SearchPlaces whose categories hold the requested one, nearest first.
 */
package com.mapbox.search.discover

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.location.LocationProvider
import com.mapbox.geojson.Point
import com.mapbox.search.SearchPlaces

class DiscoverAddress(
    val houseNumber: String? = null,
    val street: String? = null,
    val postcode: String? = null,
    val place: String? = null,
    val country: String? = null,
    val countryIso1: String? = null,
    val formattedAddress: String? = null,
)

class DiscoverResult(
    val id: String,
    val name: String,
    val coordinate: Point,
    val address: DiscoverAddress,
    val categories: List<String>,
    val makiIcon: String?,
)

sealed class DiscoverQuery {
    class Category private constructor(val canonicalName: String) : DiscoverQuery() {
        override fun equals(other: Any?) = other is Category && other.canonicalName == canonicalName
        override fun hashCode() = canonicalName.hashCode()
        override fun toString() = "Category($canonicalName)"

        companion object {
            @JvmField val PARKING = Category("parking")
            @JvmField val HOTEL = Category("hotel")
            @JvmField val GAS_STATION = Category("gas_station")
            @JvmField val RESTAURANTS = Category("restaurant")

            @JvmStatic
            fun create(canonicalName: String) = Category(canonicalName)
        }
    }
}

class Discover private constructor(val locationProvider: LocationProvider?) {

    suspend fun search(query: DiscoverQuery, proximity: Point, limit: Int = 10): Expected<Exception, List<DiscoverResult>> {
        val category = (query as? DiscoverQuery.Category)?.canonicalName
            ?: return ExpectedFactory.createError(IllegalArgumentException("unknown query $query"))
        return ExpectedFactory.createValue(
            SearchPlaces.byCategory(category, proximity, limit).map { place ->
                DiscoverResult(
                    id = place.id,
                    name = place.name,
                    coordinate = place.coordinate,
                    address = DiscoverAddress(
                        houseNumber = place.address?.houseNumber,
                        street = place.address?.street,
                        postcode = place.address?.postcode,
                        place = place.address?.place,
                        country = place.address?.country,
                        formattedAddress = place.address?.formattedAddress(),
                    ),
                    categories = place.categories,
                    makiIcon = place.makiIcon,
                )
            }
        )
    }

    companion object {
        @JvmStatic
        fun create(locationProvider: LocationProvider? = null) = Discover(locationProvider)
    }
}
