/*
 * Stand-in for the polybool-java polygon boolean library (com.menecats.polybool, not served by
 * Maven Central). Only the union path the app uses: a "segments" set holds the regions of its
 * polygons, combining two sets and selecting their union keeps the regions of both, and turning
 * the result back into a polygon gives those regions as one multi-polygon. Overlapping regions are
 * kept side by side rather than merged, which covers the same area.
 */
package com.menecats.polybool

import com.menecats.polybool.models.Polygon
import com.menecats.polybool.models.geojson.Geometry

class Epsilon(val eps: Double = 1e-10)

object PolyBool {
    class Segments internal constructor(val regions: List<List<List<DoubleArray>>>)

    class Combined internal constructor(val first: Segments, val second: Segments)

    @JvmStatic
    fun segments(epsilon: Epsilon, polygon: Polygon): Segments = Segments(polygon.regions)

    @JvmStatic
    fun combine(epsilon: Epsilon, first: Segments, second: Segments): Combined = Combined(first, second)

    @JvmStatic
    fun selectUnion(combined: Combined): Segments = Segments(combined.first.regions + combined.second.regions)

    @JvmStatic
    fun polygon(epsilon: Epsilon, segments: Segments): Polygon = Polygon(segments.regions)

    @JvmStatic
    fun polygonFromGeoJSON(epsilon: Epsilon, geometry: Geometry<*>): Polygon = when (geometry) {
        is Geometry.PolygonGeometry -> Polygon(listOf(geometry.coordinates))
        is Geometry.MultiPolygonGeometry -> Polygon(geometry.coordinates)
    }

    @JvmStatic
    fun polygonToGeoJSON(epsilon: Epsilon, polygon: Polygon): Geometry<*> =
        if (polygon.regions.size == 1) {
            Geometry.PolygonGeometry(polygon.regions.first())
        } else {
            Geometry.MultiPolygonGeometry(polygon.regions)
        }
}
