/*
 * Fetches the raw entries of the place backend and then the route backend. It writes a plain-text
 * report of both results into the given MutableState, where readers of that state can see it.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.data.internal.backend.PlaceBackend
import com.pelverix.navigation.data.internal.backend.RouteBackend
import com.pelverix.navigation.data.internal.backend.getAllRaw
import kotlinx.coroutines.CoroutineScope

internal class DumpBackendStateLambda(
    private val placeBackend: PlaceBackend,
    private val routeBackend: RouteBackend,
    private val state: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val places = placeBackend.getAllRaw()
        val routes = routeBackend.getAllRaw()

        // Raw entries of both backends, or the error of each fetch
        state.value = """
places: ${places.exceptionOrNull()?.toString() ?: "success"}

${places.getOrNull()?.joinToString("\n") { "- ${it.id}, ${it.uploadedAt}\n${it.assetJson}\n" }}

routes: ${routes.exceptionOrNull()?.toString() ?: "success"}

${routes.getOrNull()?.joinToString("\n") { "- ${it.id}, ${it.uploadedAt}\n${it.assetJson}\n" }}
                """.trim()
    }
}
