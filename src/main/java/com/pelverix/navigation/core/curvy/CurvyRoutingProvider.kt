/*
 * Declares the contract for a routing backend that turns one route request into a list of
 * calculated routes, suspending until the result is ready.
 */
package com.pelverix.navigation.core.curvy

import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result

interface CurvyRoutingProvider {

    /**
     * Calculates routes for the given [routeRequest].
     * @param routeRequest route request to calculate.
     * @return [Result] holding the calculated routes.
     */
    suspend fun calculateRoute(routeRequest: RouteRequest): Result<List<CalculatedRoute>>
}
