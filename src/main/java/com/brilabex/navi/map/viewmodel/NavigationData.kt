/*
 * What other screens hand to the browse map on request codes 8006, 8008 and 8050: bare
 * coordinates, a location with its name and address (shown as a POI when it is a callout, routed
 * to otherwise), or a route brief as JSON.
 */
package com.brilabex.navi.map.viewmodel

import com.brilabex.sdk.position.GeoCoordinates
import java.util.Optional

sealed class NavigationData {

    data class CoordinatesData(val coordinates: GeoCoordinates) : NavigationData()

    data class LocationExtData(
        val coordinates: GeoCoordinates,
        val name: String?,
        val address: String?,
        val isCallout: Optional<Boolean>
    ) : NavigationData()

    data class ExternalRouteData(val routeJson: String) : NavigationData()
}
