/*
 * A feed item's route drawn small: its address, bounds and coordinates.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class SimplifiedRouteData(
    val routeUrl: String,
    val geographicBounds: GeographicBounds,
    val coordinatesList: List<LatLonCoord>,
)
