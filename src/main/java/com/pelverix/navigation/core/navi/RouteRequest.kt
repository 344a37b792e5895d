package com.pelverix.navigation.core.navi

import androidx.annotation.Keep
import com.pelverix.navigation.common.place.PlaceData
import java.util.UUID

/**
 * Defines all parameters for a route calculation request.
 * Includes source information, waypoints, and options for recalculation.
 */
@Keep
data class RouteRequest(
    val origin: PlaceData? = null,
    val destination: PlaceData?,
    val waypoints: List<PlaceData> = emptyList(),
    val options: RouteOptions = RouteOptions(),
    val timestamp: Long = System.currentTimeMillis(),
    val waypointIndices: List<Int>? = null,
    val requestAlternatives: Boolean = true,
    val refreshRouteEnabled : Boolean = false,
    val originalRequest: RouteRequest? = null,
    val requestOptions: RouteRequestOptions = RouteRequestOptions(),
    val source: String? = null,
    val tripId: UUID? = null,
)
