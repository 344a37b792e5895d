/*
 * Sends route changes to a backend without blocking. Each call logs, launches a coroutine on the
 * given scope and returns at once, so callers never see completion or failure. replaceAll makes
 * the remote set match the given list: it fetches all remote routes, deletes those absent locally,
 * then uploads every given route.
 */
package com.pelverix.placesandroutes.internal

import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.RouteRepo
import com.pelverix.placesandroutes.internal.backend.RouteBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

internal class RouteRepoImpl(
    private val routeBackend: RouteBackend,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : RouteRepo {
    // The routes last given to this repository; null until the first call.
    private val routesState = MutableStateFlow<List<Route>?>(null)
    override val routes: StateFlow<List<Route>?> = routesState


    override fun put(route: Route) {
        routesState.update { it.orEmpty().filterNot { old -> old.id == route.id } + route }
        Timber.i("add route=$route")
        coroutineScope.launch {
            routeBackend.upload(route)
        }
    }

    override fun remove(routeId: UUID) {
        routesState.update { it?.filterNot { old -> old.id == routeId } }
        Timber.i("remove routeId=$routeId")
        coroutineScope.launch {
            // Backend ids are strings, so the UUID is passed as text.
            routeBackend.delete(routeId.toString())
        }
    }

    override fun replaceAll(routes: List<Route>) {
        routesState.value = routes
        Timber.i("rerouteAll routes=$routes")
        coroutineScope.launch {
            val remoteRoutesResult = routeBackend.getAll()
            // If the fetch fails, nothing is deleted or uploaded.
            remoteRoutesResult.exceptionOrNull()?.let { e ->
                Timber.w("routeBackend.getAll failed: $e")
                return@launch
            }
            // This cannot throw here, since a failure already returned.
            val remoteRoutes = remoteRoutesResult.getOrThrow()

            Timber.i("Remote routes: ${remoteRoutes}")

            // remove remote only if local route is not present
            val idsToRemove = remoteRoutes.filter { remoteRoute ->
                routes.none { localRoute -> localRoute.id.toString() == remoteRoute.id }
            }.map { it.id }
            Timber.i("remove routes with ids: $idsToRemove")

            // A failed delete is only logged and does not stop the later deletes or the uploads.
            idsToRemove.forEach { id ->
                routeBackend.delete(id).exceptionOrNull()?.let { e ->
                    Timber.w("routeBackend.delete failed for id $id: $e")
                }
            }

            Timber.i("Upload given routes")
            // All given routes are uploaded, including those already remote. For example, with
            // local {A,B} and remote {B,C}, C is deleted and A and B are uploaded.
            routes.forEach { route ->
                routeBackend.upload(route).exceptionOrNull()?.let { e ->
                    Timber.w("routeBackend.upload failed for id ${route.id}: $e")
                }
            }
        }
    }
}
