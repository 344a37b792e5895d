/*
 * The Mapbox route line API and view that a map provider draws routes with, set up from the
 * provider's map configuration.
 */
package com.pelverix.navigation.mapbox.navi

import android.content.Context
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApiOptions
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineViewOptions
import com.pelverix.navigation.core.map.MapConfig

class MapboxApis(context: Context, mapConfig: MapConfig) {
    val routeLineApi: MapboxRouteLineApi = MapboxRouteLineApi(
        MapboxRouteLineApiOptions.Builder()
            .vanishingRouteLineEnabled(mapConfig.updateRouteLineOnRouteChange)
            .build()
    )
    val routeLineView: MapboxRouteLineView = MapboxRouteLineView(
        MapboxRouteLineViewOptions.Builder(context).build()
    )
}
