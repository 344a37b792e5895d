/*
 * Immutable map settings; routeSelectionPaddingDp and locationPuckDrawableRes have no defaults, so
 * every caller must pass them.
 */
package com.pelverix.navigation.core.map

import androidx.annotation.DrawableRes

data class MapConfig(
    val routeSelectionPaddingDp: Float,
    @param:DrawableRes val locationPuckDrawableRes: Int?,
    val updateRouteLineOnRouteChange: Boolean = false,
    val useRawLocation: Boolean = false,
    @param:DrawableRes val routeLineOriginDrawableRes: Int? = null,
    val extendedMapGesturesEnabled: Boolean = true,
    /** Colors for the GPS accuracy ring border and fill. */
    val accuracyRingBorderColor: String? = null,
    val accuracyRingFillColor: String? = null
)
