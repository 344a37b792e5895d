/*
 * Deletes the stored light and dark preview images of routes, either for every route in
 * NavigationDataState.routes or for a single key. It does this by passing "<key>-light.png" and
 * then "<key>-dark.png" to the injected DeleteRoutePreview. Each deletion runs in a coroutine on
 * the given scope, which is IO by default, so callers return before the files are handled. The
 * Boolean results are only logged.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.navigation.data.state.NavigationDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteRouteImageAction(
    val deleteRoutePreview: DeleteRoutePreview,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job()),
) {

    fun deleteAll() {
        val routeSet = NavigationDataState.routes
        // One coroutine is launched per route, so routes are processed concurrently; a route with
        // id 7 yields "7-light.png" then "7-dark.png".
        routeSet.forEach { route ->
            coroutineScope.launch {
                val lightName = "${route.id}-light.png"
                val lightResult = deleteRoutePreview(lightName)
                Timber.d("delete light image: $lightResult")
                val darkName = "${route.id}-dark.png"
                val result = deleteRoutePreview(darkName)
                Timber.d("delete dark image: $result")
            }
        }
    }

    fun dispatch(key: Any) {
        Timber.d("dispatch")
        coroutineScope.launch {
            val lightName = "${key}-light.png"
            val lightResult = deleteRoutePreview(lightName)
            Timber.d("delete light image: $lightResult")
            val darkName = "${key}-dark.png"
            val result = deleteRoutePreview(darkName)
            Timber.d("delete dark image: $result")
        }
    }

    /**
     * Receives a bare file name; the Boolean it returns is only written to the log.
     */
    interface DeleteRoutePreview {
        suspend operator fun invoke(fileName: String): Boolean
    }
}
