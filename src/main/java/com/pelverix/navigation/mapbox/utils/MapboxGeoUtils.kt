/*
 * Thins a point list for drawing by deriving a tolerance from its bounding box's longitude extent
 * over the map width, then running Turf's simplify on Mapbox points.
 */
package com.pelverix.navigation.mapbox.utils

import com.mapbox.turf.TurfTransformation
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.geo.boundingBoxForAllPoints
import com.pelverix.navigation.core.geo.longitudeExtent

fun List<GeoPoint>.simplifyForMap(mapWidthPixels: Float): List<GeoPoint> {
    val distanceMeters = boundingBoxForAllPoints(this).let { bbox ->
        bbox.longitudeExtent
    }
    // tolerance of half the longitude span covered by one map pixel
    val bucketSizeMeters = distanceMeters / mapWidthPixels * 0.5
    return this
        .map { it.toMapboxPoint() }
        .let { points ->
            TurfTransformation.simplify(
                points,
                bucketSizeMeters,
                true
            )
        }
        .map { it.toGeoPoint() }
}
