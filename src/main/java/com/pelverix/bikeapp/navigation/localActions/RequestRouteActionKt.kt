/*
 * Helpers that wrap geo points as places and cap the size of a place list.
 */
@file:JvmName("RequestRouteActionKt")

package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.simplify.reduce

fun convertPointsToPlaceData(points: List<GeoPoint>): List<PlaceData> =
    points.map { PlaceData(coordinates = it) }

/**
 * With the default limit of 2000, a list of 1500 places is returned as it is. A list of 2500 goes
 * through reduce.
 */
fun List<PlaceData>.reduceIfNeeded(maxSize: Int = 2000): List<PlaceData> =
    if (size > maxSize) this.reduce(maxSize).reducedPlaces else this
