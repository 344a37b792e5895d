/*
 * Holds a map's view and creation settings; mapView and mapStyle are Compose state that trigger
 * recomposition, and the other fields are plain.
 */
package com.pelverix.navigation.core.map

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.common.geo.GeoPoint

class MapState {
    var mapView: View? by mutableStateOf(null)
    var initialCenter: GeoPoint? = null
    var initialZoom: Double = 15.0
    var withAttribution: Boolean = false
    var mapStyle: MapStyle by mutableStateOf(MapStyle.Day)
}
