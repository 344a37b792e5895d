/*
 * Builds one box around the valid coordinates, or null when none is valid.
 */
package com.brilabex.navi.utils

import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates

/**
 * Calculates a [GeoBoundingBox] that will contain provided [positions]
 */
fun computeBoundingBox(positions: List<GeoCoordinates>): GeoBoundingBox? {
    return positions
        .filter { it.isValid }
        .takeIf { it.isNotEmpty() }
        ?.map { GeoBoundingBox(it, it) }
        ?.reduce { acc: GeoBoundingBox, geoBoundingBox: GeoBoundingBox ->
            acc.apply {
                union(geoBoundingBox)
            }
        }
}
