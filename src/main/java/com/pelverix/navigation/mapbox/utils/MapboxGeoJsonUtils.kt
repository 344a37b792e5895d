/*
 * Implements the app's GeoJSON interface by parsing text with the Mapbox GeoJSON classes and
 * turning polygon geometry into GeoPolygon lists. One path reads a FeatureCollection and the other
 * a bare geometry. Both flatten a MultiPolygon into its member polygons and give an empty list for
 * any other geometry type.
 */
package com.pelverix.navigation.mapbox.utils

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.gson.GeometryGeoJson
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.geojson.GeoJsonUtils

object MapboxGeoJsonUtils : GeoJsonUtils {

    override fun polygonsFromGeoJson(geoJson: String): List<GeoPolygon> {
        // Only the first feature is read and later ones are ignored; an empty collection gives an
        // empty list.
        return FeatureCollection.fromJson(geoJson).features()
            ?.firstOrNull()
            ?.let { feature -> when (val geometry = feature?.geometry()) {
                is MultiPolygon -> geometry.polygons().map { it.toGeoPolygon() }
                is Polygon -> listOf(geometry.toGeoPolygon())
                else -> listOf()
            } } ?: listOf()
    }

    override fun polygonsFromGeometryGeoJson(geoJson: String): List<GeoPolygon> {
        return GeometryGeoJson.fromJson(geoJson)
            ?.let { geometry ->
                when (geometry) {
                    is MultiPolygon -> geometry.polygons().map { it.toGeoPolygon() }
                    is Polygon -> listOf(geometry.toGeoPolygon())
                    else -> listOf()
                }
            } ?: listOf()
    }

}
