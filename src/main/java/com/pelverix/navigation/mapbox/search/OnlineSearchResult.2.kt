/*
 * Extension that delegates an online category search near a location to searchOnlinePois and
 * returns its result.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.discover.DiscoverQuery
import com.pelverix.navigation.common.geo.GeoPoint

suspend fun MapboxSearchService.onlineSearchResult(category: DiscoverQuery.Category, location: GeoPoint) =
    searchOnlinePois(category, location)
