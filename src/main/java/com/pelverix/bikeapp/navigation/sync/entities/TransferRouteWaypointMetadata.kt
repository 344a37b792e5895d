/*
 * Mutable, kept-from-shrinking record of a route waypoint's index, optional name and
 * current-location flag.
 */
package com.pelverix.bikeapp.navigation.sync.entities

import androidx.annotation.Keep

@Keep
data class TransferRouteWaypointMetadata(
    var index: Int,
    var name: String? = null,
    var isCurrentLocation: Boolean = false,
)
