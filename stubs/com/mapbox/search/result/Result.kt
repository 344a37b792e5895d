/*
 * Stand-in for the Mapbox Search results (com.mapbox.search.result, vendor-only): a suggestion
 * (text match, to be selected) and a resolved result with its coordinate and the options it was
 * asked with.
 */
package com.mapbox.search.result

import com.mapbox.geojson.Point
import com.mapbox.search.RequestOptions

class SearchAddress(
    val houseNumber: String? = null,
    val street: String? = null,
    val postcode: String? = null,
    val place: String? = null,
    val region: String? = null,
    val country: String? = null,
) {
    fun formattedAddress(): String =
        listOfNotNull(listOfNotNull(street, houseNumber).joinToString(" ").ifBlank { null }, postcode, place, country)
            .joinToString(", ")
}

class SearchResultMetadata(val countryIso1: String? = null)

class SearchSuggestion(
    val id: String,
    val name: String,
    val address: SearchAddress?,
    val distanceMeters: Double?,
    val makiIcon: String?,
    val metadata: SearchResultMetadata? = null,
) {
    val fullAddress: String? get() = address?.formattedAddress()
    val descriptionText: String? get() = address?.formattedAddress()
}

class SearchResult(
    val id: String,
    val name: String,
    val coordinate: Point,
    val address: SearchAddress?,
    val distanceMeters: Double?,
    val makiIcon: String?,
    val metadata: SearchResultMetadata? = null,
    val requestOptions: RequestOptions = RequestOptions(),
) {
    val fullAddress: String? get() = address?.formattedAddress()
    val descriptionText: String? get() = address?.formattedAddress()
}
