/*
 * Declares the suspending operations a search backend supplies: free-text and category search near
 * an optional point, resolving a result to coordinates, and reverse geocoding.
 */
package com.pelverix.navigation.core.search

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PoiCategory
import com.pelverix.navigation.core.result.Result

interface SearchProvider {
    suspend fun search(text: String, proximity: GeoPoint?): Result<List<SearchResult>>
    suspend fun searchPois(cat: PoiCategory, proximity: GeoPoint?): Result<List<SearchResult>>
    suspend fun resolve(searchResult: SearchResult): Result<GeoPoint>
    suspend fun reverseGeocode(location: GeoPoint): Result<List<SearchResult>>
}
