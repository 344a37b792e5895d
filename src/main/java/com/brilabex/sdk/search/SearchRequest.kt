package com.brilabex.sdk.search

import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates

/**
 * A class representing the data to be used for executing a search.
 *
 * @param searchInput An input string to be used during searching.
 * @param location A geo-coordinate to be used for a bias position in searching.
 * @param maxResultCount A maximum number of items returned per request.
 * @param boundary A bounding box defining a maximum area where the items will be returned.
 * @param languageTag A language to be used in the results. Language can be set as [ISO 639-1](https://en.wikipedia.org/wiki/ISO_639-1) language code e.g. "en" or in whole [IETF BCP 47](https://en.wikipedia.org/wiki/IETF_language_tag) format e.g. "en-US".
 * @param resultTypeFilter Filter allowing to search only specific result types.
 * @param countryIsoFilter Filter allowing to search only in specific countries, given as [ISO 3166-2](https://en.wikipedia.org/wiki/ISO_3166-2) country codes.
 */
data class SearchRequest @JvmOverloads constructor(
    val searchInput: String,
    val location: GeoCoordinates,
    val maxResultCount: Int = 10,
    val boundary: GeoBoundingBox? = null,
    val languageTag: String? = null,
    val resultTypeFilter: List<ResultType>? = null,
    val countryIsoFilter: List<String>? = null
)
