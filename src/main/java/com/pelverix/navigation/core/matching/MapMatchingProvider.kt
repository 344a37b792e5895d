/*
 * Declares a service that map matches a route request into calculated routes, or reports failure.
 */
package com.pelverix.navigation.core.matching

import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result

interface MapMatchingProvider {
    suspend fun matchOnMap(routeRequest: RouteRequest): Result<List<CalculatedRoute>>
}
