/*
 * Forwards each route index emitted by a flow to the route selection action, then logs it.
 */
package com.pelverix.bikeapp.navigation.ui

import com.pelverix.bikeapp.navigation.localActions.SelectRouteAction

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

private class RouteSelectorCollector(
    private val selectRouteAction: SelectRouteAction?,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // With a null action, the index is only logged.
        selectRouteAction?.dispatch(value)
        Timber.d("RouteSelector: Route $value selected")
    }
}
