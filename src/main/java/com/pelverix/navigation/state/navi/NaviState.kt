/*
 * Holds the navigation screen state in Compose mutableStateOf properties, so composables that read
 * a property recompose when it is reassigned. activeGuidance is one fixed object whose own state
 * changes in place. restoreRouteState is a plain field, so replacing it triggers no recomposition.
 */
package com.pelverix.navigation.state.navi

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.Speed
import com.pelverix.navigation.state.DataState
import com.pelverix.navigation.state.OperationState
import kotlinx.collections.immutable.ImmutableList

class NaviState {
    val activeGuidance: ActiveGuidanceState = ActiveGuidanceState()

    var calculatedRoutes: DataState<ImmutableList<CalculatedRoute>> by mutableStateOf(DataState())

    var approachingRoutes: ApproachingRoutesState by mutableStateOf(ApproachingRoutesState())

    /**
     * A nullable timestamp that is null until a value is assigned.
     */
    var calculatedRouteRequestTs: Long? by mutableStateOf(null)

    var startNavigationState: OperationState by mutableStateOf(OperationState())

    var speedInformation: Speed? by mutableStateOf(null)

    var currentOrLastDestination: GeoPoint? by mutableStateOf(null)
    var savedActiveRoute: RouteRequest? by mutableStateOf(null)
    var restoreRouteState: OperationState = OperationState()
}
