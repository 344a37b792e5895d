/*
 * Stops navigation by calling whichever of the stop, approaching-route select and
 * approaching-route calculate actions were supplied, in that order, and skips null ones.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.navi.CalculateApproachingRoutesAction
import com.pelverix.navigation.state.navi.SelectApproachingRouteAction
import com.pelverix.navigation.state.navi.StopNavigationAction

class LocalStopNavigationAction(
    private val stopNavigationAction: StopNavigationAction?,
    private val selectApproachingRouteAction: SelectApproachingRouteAction?,
    private val calculateApproachingRoutesAction: CalculateApproachingRoutesAction?,
) {

    fun dispatch() {
        stopNavigationAction?.dispatch()
        selectApproachingRouteAction?.dispatchReset()
        calculateApproachingRoutesAction?.dispatchReset()
        // This reset of the calculated routes always runs, even when all three actions are null.
        NavigationState.navi.calculatedRoutes.reset(true)
    }
}
