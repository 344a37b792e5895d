/*
 * Converts between GeoPolygon and PolyBool's Polygon through GeoJSON coordinate lists, with each
 * ring point written as [longitude, latitude]. toPolyBoolPolygon feeds the union in GeoUtils, and
 * toGeoPolygonList turns its result back; both use the one shared polyBoolEpsilon.
 */
package com.pelverix.navigation.core.geo

import com.menecats.polybool.Epsilon
import com.menecats.polybool.PolyBool
import com.menecats.polybool.models.Polygon
import com.menecats.polybool.models.geojson.Geometry
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon

/**
 * A single epsilon instance goes to every PolyBool call here and in the GeoUtils union, so all
 * steps use the same tolerance.
 */
val polyBoolEpsilon = Epsilon()

/**
 * A single-polygon result yields one GeoPolygon and a multipolygon yields one per member; any
 * other geometry type throws IllegalStateException.
 */
fun Polygon.toGeoPolygonList(): List<GeoPolygon> = when (val geometry = PolyBool.polygonToGeoJSON(polyBoolEpsilon, this)) {
    is Geometry.PolygonGeometry -> listOf(geometry.coordinates.toGeoPolygon())
    is Geometry.MultiPolygonGeometry -> geometry.coordinates.map { geoJsonCoordinates -> geoJsonCoordinates.toGeoPolygon() }
    else -> error("unexpected geometry type")
}

/**
 * The first ring is the boundary, the remaining rings are holes.
 */
private fun List<List<DoubleArray>>.toGeoPolygon(): GeoPolygon {
    // Index 0 requires at least one ring; in each point, index 0 is longitude and index 1 is
    // latitude.
    val boundary = this[0].map { GeoPoint(longitude = it[0], latitude = it[1]) }
    val holes = this.drop(1).map { it.map { GeoPoint(longitude = it[0], latitude = it[1]) } }
    return GeoPolygon(boundary, holes)
}

fun GeoPolygon.toPolyBoolPolygon(): Polygon {
    // The boundary goes first so that the reverse conversion reads it back as ring 0.
    val polygon = listOf(boundary) + holes
    val coordinates: List<List<DoubleArray>> = polygon.map { ring ->
        ring.map { geoPoint ->
            doubleArrayOf(geoPoint.longitude, geoPoint.latitude)
        }
    }
    return PolyBool.polygonFromGeoJSON(
        polyBoolEpsilon,
        Geometry.PolygonGeometry(coordinates),
    )
}
