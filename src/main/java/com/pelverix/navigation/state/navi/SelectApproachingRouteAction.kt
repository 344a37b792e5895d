/*
 * Sets or clears the selected approaching route in shared navigation state; dispatchReset stores
 * null so that no route is selected.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.state.NavigationState

import timber.log.Timber

class SelectApproachingRouteAction {

    fun dispatch(approachedRoute: ApproachedRoute) {
        Timber.d("dispatch $approachedRoute")

        NavigationState.navi.approachingRoutes.selectedApproachingRoute = approachedRoute
    }

    fun dispatchReset() {
        NavigationState.navi.approachingRoutes.selectedApproachingRoute = null
    }
}
