/*
 * Builds one route with two waypoints, a fresh UUID and a random name. It sends the route straight
 * to the route backend's upload, not through a repository, and passes whatever upload returns to
 * toast with the given context.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import android.content.Context
import com.pelverix.placesandroutes.Route
import com.pelverix.placesandroutes.RouteOptions
import com.pelverix.placesandroutes.RouteWaypoint
import com.pelverix.placesandroutes.RoutingEngine
import com.pelverix.placesandroutes.RoutingType
import com.pelverix.placesandroutes.internal.backend.RouteBackend
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import kotlin.random.Random

class UploadTestRouteLambda(private val backend: RouteBackend, private val context: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The waypoints and options are the same as in SeedRoutesLambda: the Brilabex engine, the
        // Fastest type and a third flag set to true.
        val route = Route(
            UUID.randomUUID(),
            "Route ${Random.nextInt()}",
            listOf(
                RouteWaypoint( 48.291904, 14.302325),
                RouteWaypoint( 49.291904, 15.302325),
            ),
            RouteOptions(
                RoutingEngine.Brilabex,
                RoutingType.Fastest,
                true,
            )
        )

        // Reports the upload result to the user
        backend.upload(route).let { toast(it, context) }
    }
}
