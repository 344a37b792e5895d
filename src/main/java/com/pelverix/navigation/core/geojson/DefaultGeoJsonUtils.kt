/*
 * Implements GeoJsonUtils with one shared Gson that picks a concrete geometry from its type field.
 * Parsing flattens every feature's Polygon or MultiPolygon into GeoPolygons, and writing packs all
 * polygons into one MultiPolygon.
 */
package com.pelverix.navigation.core.geojson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelverix.navigation.common.geo.GeoPolygon

internal object DefaultGeoJsonUtils : GeoJsonUtils {

    /**
     * Without this adapter Gson could not build the Geometry interface.
     */
    private val gson: Gson = GsonBuilder()
        .registerGeoJsonTypeAdapter()
        .create()

    override fun polygonsFromGeoJson(geoJson: String): List<GeoPolygon> {
        val geoJsonModel = gson.fromJson(geoJson, GeoJson.FeatureCollection::class.java)
        val polygons = ArrayList<GeoPolygon>()
        // Feature order is kept, and each feature's polygons are appended in order.
        geoJsonModel.features.forEach {
            polygons.addAll(
                it.geometry.toGeoPolygons()
            )
        }
        return polygons
    }

    override fun polygonsFromGeometryGeoJson(geoJson: String): List<GeoPolygon> =
        gson
            .fromJson(geoJson, GeoJson.Geometry::class.java)
            .toGeoPolygons()

    /**
     * Emits a single Feature with empty properties, so the output carries nothing per polygon.
     */
    fun toGeoJson(polygons: List<GeoPolygon>): String = gson.toJson(
        GeoJson.FeatureCollection(
            listOf(
                GeoJson.Feature(
                    polygons.toGeoJsonMultiPolygon()
                )
            )
        )
    )

    fun toGeometryGeoJson(polygons: List<GeoPolygon>): String =
        gson.toJson(polygons.toGeoJsonMultiPolygon())
}
