/*
 * Holds observable state for an active guidance session: position, speed limit, maneuvers,
 * shields, progress and the calculated route. Each var is backed by mutableStateOf, so composition
 * or derivedStateOf reads of it are re-run when it changes. remainingWaypoints is derived from
 * route and progress and updates whenever either changes.
 */
package com.pelverix.navigation.state.navi

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.extensions.getRealIntermediateWaypointsAsPlaces
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.LocationInfo
import com.pelverix.navigation.core.navi.ManeuverShieldResult
import com.pelverix.navigation.core.navi.RawLocationInfo
import com.pelverix.navigation.core.navi.RouteManeuver
import com.pelverix.navigation.core.navi.RouteProgress
import com.pelverix.navigation.core.navi.Speed
import com.pelverix.navigation.core.utils.activeRouteRequest
import com.pelverix.navigation.state.OperationState

class ActiveGuidanceState {
    var navigationActive: Boolean by mutableStateOf(false)
    var locationInfo: LocationInfo? by mutableStateOf(null)
    var rawLocationInfo: RawLocationInfo? by mutableStateOf(null)
    var speedLimitInfo: Speed? by mutableStateOf(null)
    var maneuvers: List<RouteManeuver> by mutableStateOf(emptyList())
    var shields: List<ManeuverShieldResult> by mutableStateOf(emptyList())
    var progress: RouteProgress? by mutableStateOf(null)
    var route: CalculatedRoute? by mutableStateOf(null)
    /**
     * This is a plain property, not snapshot state, so assigning a new OperationState here does
     * not notify observers.
     */
    var updateState = OperationState()

    /**
     * With no route the result is an empty list. A null progress counts as zero passed waypoints.
     */
    val remainingWaypoints: List<PlaceData> by derivedStateOf {
        route?.let { it.activeRouteRequest(progress?.passedWaypointCount ?: 0) }?.getRealIntermediateWaypointsAsPlaces()
            ?: emptyList()
    }
}
