/*
 * Stand-in for the Mapbox Maps SDK GeoJSON source (com.mapbox.maps.extension.style.sources.
 * generated, vendor-only): its data (geometry or feature) and options are recorded.
 */
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

/**
 * Data set here is only kept on the object, and each call clears the other kind of data, whereas
 * the SDK also passes it to the map's source for drawing.
 */
class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {
    var geometry: Geometry? = builder.geometry
        private set
    var feature: Feature? = builder.feature
        private set
    val maxzoom: Long? = builder.maxzoom
    val tolerance: Double? = builder.tolerance

    fun geometry(value: Geometry) = apply {
        geometry = value
        feature = null
    }

    fun feature(value: Feature) = apply {
        feature = value
        geometry = null
    }

    class Builder(val sourceId: String) {
        internal var geometry: Geometry? = null
        internal var feature: Feature? = null
        internal var maxzoom: Long? = null
        internal var tolerance: Double? = null
        fun geometry(value: Geometry) = apply { geometry = value }
        fun feature(value: Feature) = apply { feature = value }
        fun maxzoom(value: Long) = apply { maxzoom = value }
        fun tolerance(value: Double) = apply { tolerance = value }
        fun build() = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
