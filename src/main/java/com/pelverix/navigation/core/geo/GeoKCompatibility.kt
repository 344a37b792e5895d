/*
 * Converts between the app's GeoPolygon and GeoPoint types and GeoK geometry, copying latitude and
 * longitude point by point in both directions and keeping the outer boundary separate from the
 * holes.
 */
package com.pelverix.navigation.core.geo

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon

import me.piruin.geok.LatLng
import me.piruin.geok.geometry.Geometry
import me.piruin.geok.geometry.MultiPolygon
import me.piruin.geok.geometry.Polygon

/**
 * Converts a list of [GeoPolygon]s into a GeoK [MultiPolygon].
 */
fun List<GeoPolygon>.toGeoKMultiPolygon(): MultiPolygon =
    MultiPolygon(this.map { it.toGeoKPolygon() })

/**
 * Only polygon geometries map across; any other geometry type yields an empty list.
 */
fun Geometry.toGeoPolygons(): List<GeoPolygon> = when (this) {
    is Polygon -> listOf(this.toGeoPolygon())
    is MultiPolygon -> this.polygons.map { it.toGeoPolygon() }
    else -> emptyList()
}

fun GeoPolygon.toGeoKPolygon(): Polygon {
    val outer = this.boundary.map {
        LatLng(it.latitude, it.longitude)
    }

    // Each hole is converted as its own ring, and the hole order is kept.
    val inner = this.holes.map { hole ->
        hole.map {
            LatLng(it.latitude, it.longitude)
        }
    }

    // The outer ring and the list of hole rings are passed as separate arguments, mirroring the
    // GeoPolygon layout.
    return Polygon(outer, inner)
}

fun GeoPoint.toGeoKPoint(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

fun Polygon.toGeoPolygon(): GeoPolygon {
    return GeoPolygon(
        boundary = this.boundary.map { GeoPoint(longitude = it.longitude, latitude = it.latitude) },
        holes = this.holes.map { hole ->
            hole.map { GeoPoint(longitude = it.longitude, latitude = it.latitude) }
        }
    )
}
