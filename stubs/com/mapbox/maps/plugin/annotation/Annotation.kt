/*
 * Stand-in for the Mapbox Maps SDK annotation plugin (com.mapbox.maps.plugin.annotation,
 * vendor-only): point and circle annotations kept as records with their click listeners; none is
 * drawn.
 */
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

class AnnotationPlugin internal constructor(val mapView: MapView)

private val plugins = java.util.WeakHashMap<MapView, AnnotationPlugin>()

val MapView.annotations: AnnotationPlugin
    get() = synchronized(plugins) { plugins.getOrPut(this) { AnnotationPlugin(this) } }
