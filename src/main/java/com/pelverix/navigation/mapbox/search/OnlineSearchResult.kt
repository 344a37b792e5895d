/*
 * An extension that forwards to searchOnline and keeps its result type.
 */
package com.pelverix.navigation.mapbox.search

import com.pelverix.navigation.common.geo.GeoPoint

public suspend fun MapboxSearchService.onlineSearchResult(query: String, location: GeoPoint) =
  searchOnline(query, location)
