/*
 * An extension that forwards to searchOnline and keeps its result type.
 */
package com.pelverix.navigation.mapbox.search

import com.pelverix.navigation.common.geo.GeoPoint
import com.mapbox.search.discover.DiscoverQuery

public suspend fun MapboxSearchService.onlineSearchResult(query: String, location: GeoPoint) =
  searchOnline(query, location)

suspend fun MapboxSearchService.onlineSearchResult(category: DiscoverQuery.Category, location: GeoPoint) =
    searchOnlinePois(category, location)
