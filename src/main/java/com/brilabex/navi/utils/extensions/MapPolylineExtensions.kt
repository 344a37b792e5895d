/*
 * Reads a polyline's vertex list to give its last vertex, and its length as the sum of distances
 * between consecutive vertices.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.sdk.map.`object`.MapPolyline
import com.brilabex.sdk.map.`object`.data.PolylineData
import com.brilabex.sdk.position.GeoCoordinates

fun MapPolyline.lastPosition(): GeoCoordinates = (this.data as PolylineData).vertices.last()

fun MapPolyline.length(): Double {
    var lastPoint: GeoCoordinates? = null
    return (data as PolylineData).vertices.sumByDouble { point ->
        val distance = if (lastPoint != null) point.distanceTo(lastPoint!!) else 0.0
        lastPoint = point
        distance
    }
}
