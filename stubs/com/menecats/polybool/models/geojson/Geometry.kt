/*
 * Stand-in for the polybool-java GeoJSON geometry model (com.menecats.polybool.models.geojson).
 */
package com.menecats.polybool.models.geojson

sealed class Geometry<T>(val coordinates: T) {
    class PolygonGeometry(coordinates: List<List<DoubleArray>>) : Geometry<List<List<DoubleArray>>>(coordinates)
    class MultiPolygonGeometry(coordinates: List<List<List<DoubleArray>>>) : Geometry<List<List<List<DoubleArray>>>>(coordinates)
}
