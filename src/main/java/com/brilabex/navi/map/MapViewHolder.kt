/*
 * Holds the map view of the map fragment once it is ready.
 */
package com.brilabex.navi.map

import com.brilabex.sdk.map.MapView
import io.reactivex.Maybe

interface MapViewHolder {
    /** The map view, once the map is ready (completes empty if it never gets ready). */
    val mapView: Maybe<MapView>
    val isMapReady: Boolean
}
