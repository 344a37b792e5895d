/* Stand-in for the map engine's map view listener interfaces (outside code). */
package com.brilabex.sdk.map.listeners

import com.brilabex.sdk.map.MapView

interface OnMapInitListener {
    fun onMapReady(mapView: MapView)
    fun onMapInitializationInterrupted() {}
}

interface MapValidityListener {
    fun onMapValid()
    fun onMapInvalidated()
}
