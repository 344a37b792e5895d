/*
 * Keeps routes in a local store and mirrors each change to an optional remote backend. Reads and
 * writes go to the local store right away. Backend calls then run later in coroutines. replaceAll
 * makes the backend match the given list by fetching the remote routes, deleting the ones not in
 * the list and then uploading every given route.
 */
package com.pelverix.navigation.data.internal

import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.RouteRepo
import com.pelverix.navigation.data.internal.backend.RouteBackend
import com.pelverix.navigation.data.internal.local.LocalRouteStore
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A null routeBackend keeps every change local. The default scope runs backend calls on the main
 * dispatcher.
 */
internal class RouteRepoImpl(
    private val routeBackend: RouteBackend?,
    private val localRouteStore: LocalRouteStore,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : RouteRepo {

    /**
     * Observers see a change once the local call returns, before any backend call finishes.
     */
    override val routes: StateFlow<List<Route>?> = localRouteStore.routes

    override fun put(route: Route) {
        Timber.i("put route.id=${route.id}")
        localRouteStore.put(route)
        routeBackend?.let {
            coroutineScope.launch {
                routeBackend.upload(route).onFailure {
                    Timber.w("routeBackend.upload failed for id ${route.id}: $it")
                }
            }
        }
    }

    override fun remove(routeId: UUID) {
        Timber.i("remove routeId=$routeId")
        localRouteStore.remove(routeId)
        routeBackend?.let {
            coroutineScope.launch {
                routeBackend.delete(routeId.toString()).onFailure {
                    Timber.w("routeBackend.delete failed for id $routeId: $it")
                }
            }
        }
    }

    override fun replaceAll(routes: List<Route>) {
        Timber.i("replaceAll routes ids=${routes.joinToString { it.id.toString() }}")
        localRouteStore.replaceAll(routes)
        routeBackend?.let {
            coroutineScope.launch {
                // If the fetch fails, the remote sync stops, but the local store already holds the
                // new list.
                val remote = routeBackend.getAll().getOrElse {
                    Timber.w("routeBackend.getAll failed: $it")
                    return@launch
                }
                Timber.i("Remote routes ids: ${remote.joinToString { it.id }}")

                // Remote entries that are not in the given list get deleted from the backend
                val remoteToRemove = remote.filter { remoteRoute ->
                    !routes.any { it.id.toString() == remoteRoute.id }
                }
                Timber.i(
                    "remove routes with ids: ${
                        remoteToRemove.map {
                            it.id
                        }
                    }"
                )
                // Remote ids are strings, so matching uses UUID.toString(). Example: remote holds
                // A, B and C and the given list holds A and B, so only C is deleted.
                remoteToRemove.forEach { remoteRoute ->
                    routeBackend.delete(remoteRoute.id).onFailure {
                        Timber.w("routeBackend.delete failed for id ${remoteRoute.id}: $it")
                    }
                }

                Timber.i("Upload given routes")
                // Every given route is uploaded, even ones already on the backend. A failed upload
                // is logged and the loop moves on to the next route.
                routes.forEach { route ->
                    routeBackend.upload(route).onFailure {
                        Timber.w("routeBackend.upload failed for id ${route.id}: $it")
                    }
                }
            }
        }
    }
}
