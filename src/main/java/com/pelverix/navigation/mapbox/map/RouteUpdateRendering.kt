/*
 * Applies a routes-updated result to the map. An empty list or missing navigation clears the route
 * line and the viewport's route data; otherwise the routes are drawn and the viewport follows the
 * first route. Either way, the viewport is evaluated afterwards.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult

internal fun MapboxBaseProvider.renderRouteUpdate(result: RoutesUpdatedResult) {
    val routes: List<NavigationRoute> = result.navigationRoutes
    val mapboxNavigation = mapboxNavigation
    if (routes.isEmpty() || mapboxNavigation == null) {
        // Clearing is skipped if no style is loaded yet, whereas the drawing path below waits for
        // one through getStyle.
        mapView?.mapboxMap?.style?.let { style ->
            mapboxApis.routeLineApi.clearRouteLine { value ->
                mapboxApis.routeLineView.renderClearRouteLineValue(style, value)
            }
        }
        viewPort?.clearRouteData()
        viewPort?.evaluate()

        return
    }

    val routeLineApi = mapboxApis.routeLineApi
    val alternativesMetadata = mapboxNavigation.getAlternativeMetadataFor(routes)
    routeLineApi.setNavigationRoutes(routes, alternativesMetadata) { drawData ->
        mapView?.mapboxMap?.getStyle { style ->
            mapboxApis.routeLineView.renderRouteDrawData(style, drawData)
        }
    }
    viewPort?.onRouteChanged(routes.first())
    viewPort?.evaluate()
}
