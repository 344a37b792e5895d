/*
 * Stand-in for the Mapbox Maps SDK line and fill layers
 * (com.mapbox.maps.extension.style.layers.generated, vendor-only): their properties are recorded.
 */
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * Layer properties are only stored in the layer's own properties map, under their style-spec keys,
 * and nothing is drawn, whereas the SDK applies them to the rendered map.
 */
interface LineLayerDsl {
    fun lineCap(value: LineCap): LineLayer
    fun lineJoin(value: LineJoin): LineLayer
    fun lineWidth(value: Double): LineLayer
    fun lineOpacity(value: Double): LineLayer
    fun lineColor(value: String): LineLayer
    fun lineColor(value: Int): LineLayer
    fun lineTrimColor(value: String): LineLayer
    fun lineEmissiveStrength(value: Double): LineLayer
    fun lineOffset(value: Double): LineLayer
    fun minZoom(value: Double): Layer
    fun maxZoom(value: Double): Layer
}

class LineLayer(layerId: String, val sourceId: String) : Layer(layerId), LineLayerDsl {
    private fun set(key: String, value: Any?) = apply { properties[key] = value }
    override fun lineCap(value: LineCap) = set("line-cap", value.value)
    override fun lineJoin(value: LineJoin) = set("line-join", value.value)
    override fun lineWidth(value: Double) = set("line-width", value)
    override fun lineOpacity(value: Double) = set("line-opacity", value)
    override fun lineColor(value: String) = set("line-color", value)
    override fun lineColor(value: Int) = set("line-color", value)
    override fun lineTrimColor(value: String) = set("line-trim-color", value)
    override fun lineEmissiveStrength(value: Double) = set("line-emissive-strength", value)
    override fun lineOffset(value: Double) = set("line-offset", value)
}

interface FillLayerDsl {
    fun fillColor(value: String): FillLayer
    fun fillColor(value: Int): FillLayer
    fun fillOpacity(value: Double): FillLayer
    fun fillPattern(value: String): FillLayer
    fun minZoom(value: Double): Layer
    fun maxZoom(value: Double): Layer
}

class FillLayer(layerId: String, val sourceId: String) : Layer(layerId), FillLayerDsl {
    private fun set(key: String, value: Any?) = apply { properties[key] = value }
    override fun fillColor(value: String) = set("fill-color", value)
    override fun fillColor(value: Int) = set("fill-color", value)
    override fun fillOpacity(value: Double) = set("fill-opacity", value)
    override fun fillPattern(value: String) = set("fill-pattern", value)
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
