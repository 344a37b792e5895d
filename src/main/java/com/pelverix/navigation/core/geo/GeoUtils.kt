/*
 * Geometry helpers over GeoPoint, GeoPolygon and GeoRect: point-in-polygon tests, areas,
 * distances, bounding boxes, rect comparison, inversion and union. Areas, distances and most
 * bounding boxes convert to geok types and back, so their units and math come from that library.
 * Point containment goes through the geometry module's isPointInsidePolygon. Union converts each
 * polygon to PolyBool form through PolyBoolCompatibility and shares its epsilon. All functions are
 * stateless; the only shared values are the top-level constants.
 */
package com.pelverix.navigation.core.geo

import android.location.Location
import com.menecats.polybool.PolyBool
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.core.geo.geometry.isPointInsidePolygon
import com.pelverix.navigation.core.geo.geometry.toPoint
import kotlin.math.PI
import kotlin.math.abs
import me.piruin.geok.BBox
import me.piruin.geok.Datum
import me.piruin.geok.LatLng
import timber.log.Timber

/**
 * Equatorial radius of the geok WSG84 datum, reused by degreePerMeter.
 */
val equatorialRad = Datum.WSG84.equatorialRad

val degreePerMeter = 180.0 / (PI * equatorialRad)

/**
 * Polygon covering the whole globe.
 */
val globePolygon = GeoPolygon(
    boundary = listOf(
        GeoPoint(-180.0, 90.0),
        GeoPoint(180.0, 90.0),
        GeoPoint(180.0, -90.0),
        GeoPoint(-180.0, -90.0),
        GeoPoint(-180.0, 90.0),
    ),
)

/**
 * A point lying in any hole is outside even when the outer boundary contains it; the hole check
 * runs first and short-circuits the boundary test.
 */
fun GeoPoint.isInsideOf(polygon: GeoPolygon): Boolean = !isInsideHole(polygon, this) && isInsideBoundary(this, polygon)

/**
 * True if the point is inside at least one polygon; an empty list gives false.
 */
fun GeoPoint.isInsideOf(polygons: List<GeoPolygon>): Boolean = polygons.any { polygon ->
    isInsideOf(polygon)
}

fun GeoPolygon.area() = toGeoKPolygon().area()

/**
 * Adds each polygon's geok area separately, so two overlapping polygons count their shared part
 * twice; an empty list gives 0.0.
 */
fun List<GeoPolygon>.areaSum(): Double {
    var sum = 0.0
    forEach { polygon ->
        sum += polygon.area()
    }
    return sum
}

fun GeoPolygon.boundingBox(): GeoRect = boundary.map { it.toGeoKPoint() }.let { BBox.from(it).toGeoRect() }

fun boundingBoxForAllPoints(points: List<GeoPoint>): GeoRect = points
    .map { it.toGeoKPoint() }
    .let { BBox.from(it).toGeoRect() }

fun boundingBoxForAllPolygons(polygons: List<GeoPolygon>): GeoRect = polygons
    .flatMap { geoPolygon -> geoPolygon.boundary }
    .map { it.toGeoKPoint() }
    .let { BBox.from(it).toGeoRect() }

/**
 * Takes the largest north-east and smallest south-west coordinates over all rects. maxOf and minOf
 * throw NoSuchElementException on an empty list, so callers must pass at least one rect.
 */
fun boundingBoxForAllRectangles(rectangles: List<GeoRect>): GeoRect {
    val northEastPoint = GeoPoint(
        longitude = rectangles.maxOf { it.northEast.longitude },
        latitude = rectangles.maxOf { it.northEast.latitude },
    )
    val southWestPoint = GeoPoint(
        longitude = rectangles.minOf { it.southWest.longitude },
        latitude = rectangles.minOf { it.southWest.latitude },
    )
    return GeoRect(
        northEast = northEastPoint,
        southWest = southWestPoint,
    )
}

fun GeoPoint.distanceTo(otherPoint: GeoPoint): Double = toGeoKPoint().distanceTo(otherPoint.toGeoKPoint())

val Location.coordinates: GeoPoint get() = GeoPoint(longitude = longitude, latitude = latitude)

/**
 * Absolute values make the extents independent of which corner holds the larger coordinate.
 */
val GeoRect.latitudeExtent: Double get() = abs(southWest.latitude - northEast.latitude)
val GeoRect.longitudeExtent: Double get() = abs(southWest.longitude - northEast.longitude)

val GeoRect.northWest: GeoPoint get() = GeoPoint(longitude = this.southWest.longitude, latitude = this.northEast.latitude)
val GeoRect.southEast: GeoPoint get() = GeoPoint(longitude = this.northEast.longitude, latitude = this.southWest.latitude)

/**
 * Returns the complement: one globe-sized polygon whose holes are the input boundaries, plus each
 * input hole as its own solid polygon, so the areas inside holes stay covered. For example,
 * polygons A and B, where A has hole h, give [globe with holes A and B, h].
 */
fun List<GeoPolygon>.inverted(): List<GeoPolygon> {
    val holes = this.flatMap { geoPolygon -> geoPolygon.holes }
    val boundaries = this.map { geoPolygon -> geoPolygon.boundary }
    return listOf(globePolygon.copy(holes = boundaries)) + holes.map { GeoPolygon(it) }
}

private fun isInsideBoundary(point: GeoPoint, polygon: GeoPolygon) = isPointInsidePolygon(
    point = point.toPoint(),
    polygon = polygon.boundary.map { it.toPoint() },
)

private fun isInsideHole(polygon: GeoPolygon, point: GeoPoint) = polygon.holes.any { hole ->
    isPointInsidePolygon(
        point = point.toPoint(),
        polygon = hole.map { it.toPoint() },
    )
}

/**
 * Compares to given rect for size and position.
 */
fun GeoRect.rectEquals(
    rect2: GeoRect,
    tolerance: Double = 0.1,
): Boolean {
    // With the default tolerance of 0.1, rects whose summed relative offsets from rectDiff exceed
    // 0.1 count as different.
    val offset: Double = rectDiff(this, rect2)
    return offset <= tolerance
}

/**
 * Maps geok's top and right to the north-east corner, and bottom and left to the south-west
 * corner.
 */
fun BBox.toGeoRect(): GeoRect = GeoRect(
    northEast = GeoPoint(latitude = this.top, longitude = this.right),
    southWest = GeoPoint(latitude = this.bottom, longitude = this.left),
)

fun GeoRect.toPolygon(): GeoPolygon {
    val northWest = GeoPoint(latitude = northEast.latitude, longitude = southWest.longitude)
    val southEast = GeoPoint(latitude = southWest.latitude, longitude = northEast.longitude)
    // The ring runs NE, NW, SW, SE and repeats NE to close it, the same closed-ring form as
    // globePolygon.
    return GeoPolygon(
        boundary = listOf(
            northEast,
            northWest,
            southWest,
            southEast,
            northEast,
        ),
    )
}

fun List<GeoPoint>.totalDistance(): Double {
    var distance = 0.0
    // Sums the distances between consecutive points; a list with fewer than two points has no
    // window and gives 0.0.
    windowed(2, 1).forEach { (first, second) ->
        distance += first.distanceTo(second)
    }
    return distance
}

fun List<GeoPolygon>.union(): List<GeoPolygon> {
    val geoPolygons = this
    // Zero or one polygon needs no boolean work and is returned unchanged.
    if (geoPolygons.size <= 1) {
        return geoPolygons
    }
    val polyBoolPolygons = geoPolygons.map { it.toPolyBoolPolygon() }
    // Folds left: the running union's segments are combined with each next polygon and reduced to
    // their union, so N polygons take N-1 combine steps.
    var resultingSegments = PolyBool.segments(polyBoolEpsilon, polyBoolPolygons.first())
    (1 until polyBoolPolygons.size).forEach { index ->
        val segments = PolyBool.segments(polyBoolEpsilon, polyBoolPolygons[index])
        val combination = PolyBool.combine(polyBoolEpsilon, resultingSegments, segments)
        resultingSegments = PolyBool.selectUnion(combination)
    }
    // Non-null assertion: a null result from PolyBool.polygon throws NullPointerException here.
    return PolyBool.polygon(
        polyBoolEpsilon,
        resultingSegments,
    )!!.toGeoPolygonList()
}

/**
 * Sum of the relative scale and translation offsets between [rect1] and [rect2]; zero for identical rects.
 */
fun rectDiff(rect1: GeoRect, rect2: GeoRect): Double {
    // Scale terms compare extents as ratios, and translation terms measure the shift of the
    // north-east corner in units of rect1's extent. Example: rect1 10 by 10, rect2 8 wide and 10
    // tall, with north-east longitudes 1 apart, gives 0.25 + 0 + 0.1 + 0 = 0.35.
    val longitudeScaleOffset = abs(1 - rect1.longitudeExtent / rect2.longitudeExtent)
    val latitudeScaleOffset = abs(1 - rect1.latitudeExtent / rect2.latitudeExtent)
    val longitudeTranslationOffset = abs(rect1.northEast.longitude - rect2.northEast.longitude) / rect1.longitudeExtent
    val latitudeTranslationOffset = abs(rect1.northEast.latitude - rect2.northEast.latitude) / rect1.latitudeExtent
    val sum =
        longitudeScaleOffset + latitudeScaleOffset + longitudeTranslationOffset + latitudeTranslationOffset
    Timber.d(
        "rectDiff: " +
            "sum=$sum " +
            "longitudeScaleOffset=$longitudeScaleOffset " +
            "latitudeScaleOffset=$latitudeScaleOffset " +
            "longitudeTranslationOffset=$longitudeTranslationOffset " +
            "latitudeTranslationOffset=$latitudeTranslationOffset",
    )
    return sum
}

fun LatLng.toGeoPoint(): GeoPoint = GeoPoint(
    latitude = latitude,
    longitude = longitude,
)
