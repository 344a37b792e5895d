/*
 * Maps between GeoPolygon and the GeoJson model. A polygon becomes a list of rings, boundary first
 * and holes after, with each point written as [longitude, latitude]. Reading inverts that and
 * drops empty ring lists.
 */
@file:JvmName("GeoJsonKt")

package com.pelverix.navigation.core.geojson

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import java.lang.reflect.Type

internal fun GsonBuilder.registerGeoJsonTypeAdapter(): GsonBuilder =
    registerTypeAdapter(typeToken<GeoJson.Geometry>(), GeometrySerializer())

internal fun List<GeoPolygon>.toGeoJsonMultiPolygon(): GeoJson.MultiPolygon =
    GeoJson.MultiPolygon(map { it.toGeoJsonPolygon().coordinates })

internal fun GeoPolygon.toGeoJsonPolygon(): GeoJson.Polygon =
    GeoJson.Polygon((listOf(boundary) + holes).map { it.map { point -> doubleArrayOf(point.longitude, point.latitude) } })

/**
 * Returns null when there are no rings, so callers can drop it through listOfNotNull or
 * mapNotNull.
 */
private fun List<List<DoubleArray>>.toGeoPolygon(): GeoPolygon? {
    if (isEmpty()) {
        return null
    }

    // Only the first two numbers of a position are read, so extra ones such as altitude are
    // ignored, and shorter arrays throw.
    val boundary = get(0).map { GeoPoint(it[0], it[1]) }
    val holes = drop(1).map { it.map { (longitude, latitude) -> GeoPoint(longitude, latitude) } }
    return GeoPolygon(boundary, holes)
}

internal fun GeoJson.Geometry.toGeoPolygons(): List<GeoPolygon> =
    when (this) {
        is GeoJson.Polygon -> listOfNotNull(coordinates.toGeoPolygon())
        is GeoJson.MultiPolygon -> coordinates.mapNotNull { it.toGeoPolygon() }
        else -> emptyList()
    }

/**
 * The anonymous subclass captures the reified T, so Gson sees the full generic type.
 */
internal inline fun <reified T> typeToken(): Type = object : TypeToken<T>() {}.type
