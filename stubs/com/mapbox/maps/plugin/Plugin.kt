/*
 * Stand-in for the Mapbox Maps SDK plugin declarations and location puck (com.mapbox.maps.plugin,
 * vendor-only).
 */
package com.mapbox.maps.plugin

import com.mapbox.maps.ImageHolder

sealed class Plugin(val id: String) {
    class Mapbox(id: String) : Plugin(id)
}

sealed class LocationPuck

class LocationPuck2D(
    val topImage: ImageHolder? = null,
    val bearingImage: ImageHolder? = null,
    val shadowImage: ImageHolder? = null,
    val scaleExpression: String? = null,
    val opacity: Float = 1f,
) : LocationPuck()
