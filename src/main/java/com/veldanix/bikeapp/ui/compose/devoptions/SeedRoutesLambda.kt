/*
 * Seeds the route repository with two test routes. They share waypoints and options and differ
 * only in their UUID and random name. Both are passed to replaceAll in a single call.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import com.pelverix.placesandroutes.Route
import com.pelverix.placesandroutes.RouteOptions
import com.pelverix.placesandroutes.RouteRepo
import com.pelverix.placesandroutes.RouteWaypoint
import com.pelverix.placesandroutes.RoutingEngine
import com.pelverix.placesandroutes.RoutingType
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import kotlin.random.Random

class SeedRoutesLambda(private val repo: RouteRepo) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each route goes from its first waypoint to its second. Both values of the second
        // waypoint are exactly 1 higher, for example 48.291904 becomes 49.291904.
        val routes = listOf(
            Route(
                UUID.randomUUID(),
                "Route ${Random.nextInt()}",
                listOf(
                    RouteWaypoint(48.291904, 14.302325),
                    RouteWaypoint(49.291904, 15.302325),
                ),
                RouteOptions(
                    RoutingEngine.Brilabex,
                    RoutingType.Fastest,
                    true,
                )
            ),
            Route(
                UUID.randomUUID(),
                "Route ${Random.nextInt()}",
                listOf(
                    RouteWaypoint(48.291904, 14.302325),
                    RouteWaypoint(49.291904, 15.302325),
                ),
                RouteOptions(
                    RoutingEngine.Brilabex,
                    RoutingType.Fastest,
                    true,
                )
            ),
        )

        // Both routes go to replaceAll together as one list, not one after the other.
        repo.replaceAll(routes)
    }
}
