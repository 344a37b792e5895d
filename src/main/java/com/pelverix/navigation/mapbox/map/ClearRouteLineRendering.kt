/*
 * Asks the route line API for a cleared-line value, suspending until it arrives, then draws that
 * value into the given style.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.Style
import com.mapbox.navigation.ui.maps.route.line.MapboxRouteLineApiExtensions.clearRouteLine

internal suspend fun MapboxBaseProvider.clearAndRenderRouteLine(style: Style) {
    mapboxApis.routeLineView.renderClearRouteLineValue(style, mapboxApis.routeLineApi.clearRouteLine())
}
