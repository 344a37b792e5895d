/*
 * Stand-in for the Mapbox Navigation SDK viewport debugger (com.mapbox.navigation.ui.maps.camera.
 * data.debugger, vendor-only): its switch only; nothing is drawn.
 */
package com.mapbox.navigation.ui.maps.camera.data.debugger

import android.content.Context
import com.mapbox.maps.MapView

class MapboxNavigationViewportDataSourceDebugger(val context: Context, val mapView: MapView) {
    var enabled: Boolean = false
}
