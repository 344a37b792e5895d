/*
 * Stand-in for the Mapbox Maps SDK attribution plugin (com.mapbox.maps.plugin.attribution,
 * vendor-only): its switch only; nothing is drawn.
 */
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin internal constructor() {
    var enabled: Boolean = true
    var marginBottom: Float = 0f
}

private val plugins = java.util.WeakHashMap<MapView, AttributionPlugin>()

val MapView.attribution: AttributionPlugin
    get() = synchronized(plugins) { plugins.getOrPut(this) { AttributionPlugin() } }
