/*
 * Holds one route point as a latitude and longitude pair of doubles.
 */
package com.pelverix.placesandroutes

data class RouteWaypoint(
    val latitude: Double,
    val longitude: Double,
)
