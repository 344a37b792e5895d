/*
 * Describes a route request: waypoints in one string, optional index list, default routing options
 * and empty waypoint metadata unless given.
 */
package com.pelverix.bikeapp.navigation.sync.entities

import androidx.annotation.Keep

@Keep
data class TransferRouteRequest(
        var waypoints: String,
        var waypointIndices: List<Int>? = null,
        var options: TransferRouteOptions = TransferRouteOptions(),
        var waypointMetadata: List<TransferRouteWaypointMetadata> = emptyList(),
)
