/*
 * Gson model of the GeoJSON subset used here: feature collections of Polygon or MultiPolygon
 * geometries, with positions as double arrays.
 */
package com.pelverix.navigation.core.geojson

import androidx.annotation.Keep

@Keep
internal class GeoJson {

    @Keep
    data class FeatureCollection(val features: List<Feature>) {
        /**
         * It is declared in the body rather than the constructor, so Gson writes it but data-class
         * equality and copy ignore it.
         */
        val type: String = "FeatureCollection"
    }

    @Keep
    data class Feature(val geometry: Geometry, val properties: Map<String, Any> = mapOf()) {
        val type: String = "Feature"
    }

    @Keep
    interface Geometry {
        val type: String
    }

    @Keep
    data class Polygon(val coordinates: List<List<DoubleArray>>) : Geometry {
        override val type: String = TYPE

        companion object {
            /**
             * GeometrySerializer matches this against the JSON type string to choose the class.
             */
            internal const val TYPE = "Polygon"
        }
    }

    @Keep
    data class MultiPolygon(val coordinates: List<List<List<DoubleArray>>>) : Geometry {
        override val type: String = TYPE

        companion object {
            internal const val TYPE = "MultiPolygon"
        }
    }
}
