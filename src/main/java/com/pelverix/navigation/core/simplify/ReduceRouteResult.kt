/*
 * Pairs a route request with an epsilon value; both fields are mutable.
 */
package com.pelverix.navigation.core.simplify

import com.pelverix.navigation.core.navi.RouteRequest

data class ReduceRouteResult(
    var routeRequest: RouteRequest,
    var epsilon: Double,
)
