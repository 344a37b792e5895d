/*
 * Draws debug overlays for routes whose source starts with "kurviger". When the routes' loading
 * success flag changes and the debug toggle is on, it clears two named line layers, logs point
 * counts for each route request and up to two levels of its original requests, and redraws lines
 * and point markers for reduced requests.
 */
package com.pelverix.bikeapp.navigation.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.NaviFeatureToggles
import com.pelverix.bikeapp.navigation.ui.rememberResourceBitmap
import com.pelverix.navdesign.toDp
import com.pelverix.navigation.core.extensions.allPoints
import com.pelverix.navigation.core.extensions.allPointsAsCoordinates
import com.pelverix.navigation.core.map.IconAnchor
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.state.NavigationState
import timber.log.Timber

@Composable
fun CurvyRoadsDebugHelper(mapProvider: MapProvider) {
    val allPointLayerName = "allpoints_reduced"
    val kurvigerLayerName = "kurviger"
    val allRoutes = NavigationState.navi.calculatedRoutes
    val point = rememberResourceBitmap(R.drawable.location_static, 40.toDp())
    // The key is the boolean success flag, so the effect restarts only when that flag flips, not
    // on every change to the route list.
    LaunchedEffect(allRoutes.loadingState.isSuccessful()) {
        if (!NaviFeatureToggles.CURVY_ROADS_DEBUG) return@LaunchedEffect
        mapProvider.clearLine(allPointLayerName)
        mapProvider.clearLine(kurvigerLayerName)
        // The layers are already cleared when null data returns here, so lines from a previous
        // calculation are removed.
        val filtered = allRoutes.data?.filter { it.source.startsWith("kurviger") } ?: return@LaunchedEffect
        filtered.forEach {
            val routeRequest = it.routeRequest
            val routeString = routeRequest.originalRequest?.let { original -> "points=${original.allPoints().size}, source=${original.source}, original=[${original.originalRequest?.let { double ->"points=${double.allPoints().size}, source=${double.source}"}}]" }
            Timber.d("route calculation done by ${it.source}. points=${routeRequest.allPoints().size}, source=${routeRequest.source} original=[${routeString}]")
            // Only requests whose source contains "reduce_" are drawn; all other routes are only
            // logged.
            if ((routeRequest.source?.contains("reduce_") == true)) {
                mapProvider.drawLine(
                    coordinates = routeRequest.allPointsAsCoordinates(),
                    lineId = allPointLayerName,
                    lineColor = "#FF0000",
                    lineOpacity = 0.7,
                )
                // A marker at every request point is added only for sources starting with
                // "kurviger+mapbox".
                if (it.source.startsWith("kurviger+mapbox")) {
                    routeRequest.allPointsAsCoordinates().forEach {
                        mapProvider.drawAtPoint(
                            location = it,
                            bitmap = point,
                            anchor = IconAnchor.CENTER
                        )
                    }
                }
                // This check is case-insensitive, and the `!!` below depends on it having found a
                // non-null original request.
                if (routeRequest.originalRequest?.source?.contains("kurviger", true) == true) {
                    mapProvider.drawLine(
                        coordinates = routeRequest.originalRequest!!.allPointsAsCoordinates(),
                        lineId = kurvigerLayerName,
                        lineColor = "#aeff00",
                        lineOpacity = 0.7,
                    )
                }
            }
        }
    }
}
