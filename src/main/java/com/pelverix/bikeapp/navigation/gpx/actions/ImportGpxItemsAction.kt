/*
 * Saves each GPX item the user marked for import as a route, reading the shared NaviState GPX
 * import state and passing each item's first calculated route to SaveRouteAction. Each item's
 * importState moves to loading and then success, or to fail when it has no route. The global
 * import type picks street or offroad routing, and the item's own type picks the import source. A
 * String extension maps a route's source tag to a routing engine.
 */
package com.pelverix.bikeapp.navigation.gpx.actions

import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import com.pelverix.bikeapp.navigation.gpx.types.GpxImportType
import com.pelverix.bikeapp.navigation.gpx.types.GpxItemImportType
import com.pelverix.bikeapp.navigation.localActions.SaveRouteAction
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.data.ImportSource
import com.pelverix.navigation.data.RoutingEngine
import com.pelverix.navigation.data.RoutingType

import timber.log.Timber

class ImportGpxItemsAction(
    val saveRouteAction: SaveRouteAction,
) {

    /**
     * Runs on the caller's thread and handles selected items one by one in list order;
     * previewWidthPixel is only passed through to SaveRouteAction.
     */
    fun dispatch(previewWidthPixel: Float) {

        val selectedItemsForImport = NaviState.current.gpxImportState.gpxImportItemStates
            .filter { it.selectedForImport }
        Timber.d("dispatch ${selectedItemsForImport.size} trips")

        selectedItemsForImport.forEach {
            // Only the first calculated route is used, and a null or empty routes list both count
            // as missing.
            val route = it.routes?.firstOrNull()
            if (route == null) {
                Timber.e("Route request missing")
                it.importState.fail(Exception("route request missing"))
            } else {
                it.importState.loading()
                Timber.d("importing ${it.gpxItem.name} ... calculated via ${route.source}")
                if (it.routeRequest == null) {
                    Timber.e("route request is null, skip saving ...")
                    it.importState.fail(Exception("route request missing"))
                    // return@forEach only leaves this item's lambda, so the loop goes on with the
                    // next selected item.
                    return@forEach
                } else {
                    // Falls back to "GPX" when nothing is parsed or the file has no name, giving
                    // the description "Imported from GPX".
                    val gpxFilename =
                        (NaviState.current.gpxImportState.parsedGpx.data as Gpx?)?.fileName
                            ?: "GPX"
                    saveRouteAction.dispatch(
                        routeRequest = it.routeRequest!!,
                        calculatedRoute = route,
                        routingEngine = route.source.toRouteEngine(),
                        routingType = when (NaviState.current.gpxImportState.importType) {
                            GpxImportType.STREET -> RoutingType.STREET
                            GpxImportType.OFFROAD -> RoutingType.OFFROAD
                        },
                        customName = it.gpxItem.name,
                        description = "Imported from $gpxFilename",
                        importSource = when (it.gpxItem.type) {
                            GpxItemImportType.TRACK -> ImportSource.GPX_TRACK
                            GpxItemImportType.ROUTE -> ImportSource.GPX_ROUTE
                        },
                        previewWidthPixel = previewWidthPixel
                    )
                    // Success is set as soon as saveRouteAction.dispatch returns.
                    it.importState.success()
                }
            }
        }
    }
}

/**
 * "mapbox_rr" matches as a substring, so "xmapbox_rr2" maps to MAPBOX_DIRECTIONS_API, while the
 * other two tags must match exactly; any other source throws an Exception.
 */
fun String.toRouteEngine(): RoutingEngine {
    return when {
        this.contains("mapbox_rr") -> RoutingEngine.MAPBOX_DIRECTIONS_API
        this == "mapbox_mm" -> RoutingEngine.MAPBOX_MAP_MATCHING
        this == "graphhopper_kurviger" -> RoutingEngine.GRAPHHOPPER
        else -> throw Exception("unsupported route source")
    }
}
