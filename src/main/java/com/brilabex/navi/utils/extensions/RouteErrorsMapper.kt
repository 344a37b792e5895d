/*
 * Finds the avoids of a route's request that the route could not keep: a road type the routing
 * options avoid that one of the route's roads still leads on.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.navi.utils.RouteErrorType
import com.brilabex.sdk.position.Road
import com.brilabex.sdk.route.Route
import io.reactivex.functions.Function

class RouteErrorsMapper(private val route: Route) : Function<List<Road>, Set<RouteErrorType>> {

    override fun apply(roads: List<Road>): Set<RouteErrorType> {
        val options = route.routeRequest.routingOptions
        val errors = mutableSetOf<RouteErrorType>()
        if (options.isHighwayAvoided && roads.any { it.leadsOnHighway() }) errors.add(RouteErrorType.HighwayAvoidKeepError)
        if (options.isTollRoadAvoided && roads.any { it.leadsOnTollRoad() }) errors.add(RouteErrorType.TollRoadAvoidKeepError)
        if (options.isUnpavedRoadAvoided && roads.any { it.leadsOnUnpavedRoad() }) errors.add(RouteErrorType.UnpavedRoadAvoidKeepError)
        if (options.isBoatFerryAvoided && roads.any { it.leadsOnBoatFerry() }) errors.add(RouteErrorType.BoatFerryAvoidKeepError)
        if (options.isSpecialAreaAvoided && roads.any { it.leadsOnSpecialArea() }) errors.add(RouteErrorType.SpecialAreaAvoidKeepError)
        return errors
    }
}
