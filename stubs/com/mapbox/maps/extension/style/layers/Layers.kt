/*
 * Stand-in for the Mapbox Maps SDK style layer extensions (com.mapbox.maps.extension.style.layers,
 * vendor-only): a layer is a record of its id, source and properties, kept in the style.
 */
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer(val layerId: String) {
    val properties = linkedMapOf<String, Any?>()
    fun minZoom(value: Double) = apply { properties["minzoom"] = value }
    fun maxZoom(value: Double) = apply { properties["maxzoom"] = value }
}

fun Style.addLayer(layer: Layer) = addStyleObject(layer.layerId, layer, isLayer = true)

fun Style.getLayer(layerId: String): Layer? = getStyleObject(layerId, isLayer = true) as? Layer
