/*
 * Stand-in for the Mapbox Maps SDK generated annotation types
 * (com.mapbox.maps.plugin.annotation.generated, vendor-only); see AnnotationPlugin.
 */
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import java.util.UUID

/**
 * Annotations are only kept in their manager's list and never drawn, whereas the SDK renders them
 * on the map.
 */
class PointAnnotation internal constructor(
    val id: String,
    var point: Point,
    var iconImageBitmap: Bitmap?,
    var iconAnchor: IconAnchor?,
    var iconOffset: List<Double>?,
    private val data: JsonElement?,
) {
    fun getData(): JsonElement? = data
}

class PointAnnotationOptions {
    private var point: Point? = null
    private var bitmap: Bitmap? = null
    private var anchor: IconAnchor? = null
    private var offset: List<Double>? = null
    private var data: JsonElement? = null
    fun withPoint(value: Point) = apply { point = value }
    fun withIconImage(value: Bitmap) = apply { bitmap = value }
    fun withIconAnchor(value: IconAnchor) = apply { anchor = value }
    fun withIconOffset(value: List<Double>) = apply { offset = value }
    fun withData(value: JsonElement) = apply { data = value }
    internal fun build() = PointAnnotation(
        UUID.randomUUID().toString(),
        point ?: error("point annotation without point"),
        bitmap, anchor, offset, data,
    )
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager internal constructor() {
    val annotations = mutableListOf<PointAnnotation>()
    val clickListeners = mutableListOf<OnPointAnnotationClickListener>()

    fun create(options: PointAnnotationOptions): PointAnnotation = options.build().also { annotations.add(it) }
    fun delete(annotation: PointAnnotation) {
        annotations.remove(annotation)
    }
    fun deleteAll() = annotations.clear()
    fun addClickListener(listener: OnPointAnnotationClickListener): Boolean = clickListeners.add(listener)

    /** A click on an annotation: the listeners in turn until one handles it. */
    fun click(annotation: PointAnnotation): Boolean = clickListeners.toList().any { it.onAnnotationClick(annotation) }
}

class CircleAnnotation internal constructor(
    val id: String,
    var point: Point,
    var circleRadius: Double?,
    var circleColorString: String?,
    var circleOpacity: Double?,
)

class CircleAnnotationOptions {
    private var point: Point? = null
    private var radius: Double? = null
    private var color: String? = null
    private var opacity: Double? = null
    private var strokeColor: String? = null
    private var strokeWidth: Double? = null
    private var strokeOpacity: Double? = null
    fun withPoint(value: Point) = apply { point = value }
    fun withCircleRadius(value: Double) = apply { radius = value }
    fun withCircleColor(value: String) = apply { color = value }
    fun withCircleOpacity(value: Double) = apply { opacity = value }
    fun withCircleStrokeColor(value: String) = apply { strokeColor = value }
    fun withCircleStrokeWidth(value: Double) = apply { strokeWidth = value }
    fun withCircleStrokeOpacity(value: Double) = apply { strokeOpacity = value }
    /**
     * Stroke color, width and opacity are accepted but dropped when the annotation is built,
     * unlike the SDK, which keeps them on the annotation.
     */
    internal fun build() = CircleAnnotation(UUID.randomUUID().toString(), point ?: error("circle annotation without point"), radius, color, opacity)
}

class CircleAnnotationManager internal constructor() {
    val annotations = mutableListOf<CircleAnnotation>()
    fun create(options: CircleAnnotationOptions): CircleAnnotation = options.build().also { annotations.add(it) }
    /**
     * Does nothing here; in the SDK it redraws the annotation with its changed properties.
     */
    fun update(annotation: CircleAnnotation) = Unit
    fun delete(annotation: CircleAnnotation) {
        annotations.remove(annotation)
    }
    fun deleteAll() = annotations.clear()
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager = PointAnnotationManager()

fun AnnotationPlugin.createCircleAnnotationManager(): CircleAnnotationManager = CircleAnnotationManager()
