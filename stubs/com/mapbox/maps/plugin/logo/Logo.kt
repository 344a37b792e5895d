/*
 * Stand-in for the Mapbox Maps SDK logo plugin (com.mapbox.maps.plugin.logo, vendor-only): its
 * switch only; nothing is drawn.
 */
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin internal constructor() {
    var enabled: Boolean = true
    var marginBottom: Float = 0f
}

private val plugins = java.util.WeakHashMap<MapView, LogoPlugin>()

val MapView.logo: LogoPlugin
    get() = synchronized(plugins) { plugins.getOrPut(this) { LogoPlugin() } }
