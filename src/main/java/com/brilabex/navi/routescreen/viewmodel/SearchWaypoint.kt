/*
 * Bundles optional text, required search coordinates, and optional select-from-map coordinates and
 * POI detail button config.
 */
package com.brilabex.navi.routescreen.viewmodel

import com.brilabex.navi.map.poidetailbutton.CustomPoiDetailButtonConfig
import com.brilabex.sdk.position.GeoCoordinates

data class SearchWaypoint(
    val text: String?,
    val searchCoordinates: GeoCoordinates,
    val selectFromMapCoordinates: GeoCoordinates?,
    val config: CustomPoiDetailButtonConfig?
)
