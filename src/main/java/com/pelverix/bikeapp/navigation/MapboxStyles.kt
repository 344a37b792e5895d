/*
 * Holds the Mapbox style URIs for the 3D and 2D day and night map looks, and maps each MapStyle
 * value to its URI.
 */
package com.pelverix.bikeapp.navigation

import com.pelverix.navigation.core.map.MapStyle

object MapboxStyles {
    const val DARK = "mapbox://styles/example-maps/cm48g3pcs00lk01s62txz14sx"
    const val LIGHT = "mapbox://styles/example-maps/cm48g1ae6019701r23k1z6cqy"
    // Night is 2D
    const val DARK2D = "mapbox://styles/example-maps/clxn90cm600jq01pc617p4ohr"
    // Day is 2D
    const val LIGHT2D = "mapbox://styles/example-maps/clxn8d72k00jc01pfesnugu1s"

    /**
     * Both all-sources aliases point at the 2D styles, not at the 3D DARK and LIGHT styles.
     */
    const val STYLE_INCLUDING_ALL_SOURCES = DARK2D
    const val STYLE_INCLUDING_ALL_SOURCES_LIGHT = LIGHT2D

    val mapStyleUris = mapOf(
        MapStyle.Night to DARK,
        MapStyle.Day to LIGHT,
        MapStyle.Night2D to DARK2D,
        MapStyle.Day2D to LIGHT2D
    )

}
