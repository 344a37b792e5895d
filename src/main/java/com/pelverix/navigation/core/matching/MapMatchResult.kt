/*
 * Holds the request that was finally sent, the routes it returned, and whether map matching
 * produced them.
 */
package com.pelverix.navigation.core.matching

import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest

data class MapMatchResult(
    val routeRequest: RouteRequest,
    val routes: List<CalculatedRoute>,
    /** true=map matching, false=route request was used instead */
    val mapMatchingUsed: Boolean,
)
