/*
 * Stand-in for a Mapbox Navigation SDK internal helper (com.mapbox.navigation.utils.internal,
 * vendor-only): a location fix as a GeoJSON point.
 */
package com.mapbox.navigation.utils.internal

import com.mapbox.common.location.Location
import com.mapbox.geojson.Point

fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude)
