/*
 * Holds the Compose-observable results of approach routing: routes to and via the nearest point
 * and the start point, the selected approach, and the status of the last calculation. Every field
 * is mutableStateOf-backed, so composables that read any of them recompose when it is reassigned.
 */
package com.pelverix.navigation.state.navi

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.state.DataState
import com.pelverix.navigation.state.OperationState

class ApproachingRoutesState {

    /**
     * Starts as null, and nothing in this class sets it.
     */
    var calculatedRouteTs by mutableStateOf<Long?>(null)

    /**
     * the route to the nearest point which so far was already calculated.
     */
    var routeToNearestPoint: CalculatedRoute? by mutableStateOf(null)

    /**
     * the route via the nearest point.
     */
    var routeViaNearestPoint: DataState<CalculatedRoute> by mutableStateOf(DataState())

    /**
     * the route to the start point which so far was already calculated.
     */
    var routeToStartPoint: CalculatedRoute? by mutableStateOf(null)

    /**
     * the route via the start point.
     */
    var routeViaStartPoint: DataState<CalculatedRoute> by mutableStateOf(DataState())

    /**
     * the currently selected approaching route.
     */
    var selectedApproachingRoute: ApproachedRoute? by mutableStateOf(null)

    /**
     * the state of the last calculation of possible routes
     */
    var calculationState by mutableStateOf(OperationState())

}
