/*
 * Handles long presses on the map, which arrive as points from a flow. Every press is stored as
 * the selected point first. The press is then dropped if the first calculated route is not
 * modifiable. Otherwise, when guidance is not active, it gives haptic feedback, starts a reverse
 * geocode tagged as a long-press selection, and clears point drawings if there are no routes.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.utils.isModifiable
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.search.ReverseGeoSearchPlaceAction

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

private class MapLongPressCollector(
    private val calculatedRoutes: ImmutableList<CalculatedRoute>?,
    private val hapticFeedback: HapticFeedback,
    private val reverseGeoSearchPlaceAction: ReverseGeoSearchPlaceAction?,
    private val mapProvider: MapProvider,
    private val selectedPoint: MutableState<GeoPoint>,
) : FlowCollector<GeoPoint> {
    override suspend fun emit(point: GeoPoint) {

        // This is set before any check, so it updates even when the route is locked or navigation
        // is active.
        selectedPoint.value = point

        val navigationActive = NavigationState.navi.activeGuidance.navigationActive
        val isRoutesEmpty = calculatedRoutes.isNullOrEmpty()

        // A null or empty list, or a first route without a request, counts as modifiable, so plain
        // map presses still pass.
        val isModifiable = calculatedRoutes?.getOrNull(0)?.routeRequest?.isModifiable ?: true

        if (!isModifiable) return


        if (!navigationActive) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            Timber.d("InteractiveMap: point selected $point")
            reverseGeoSearchPlaceAction?.dispatch(point, "long_press_selection")

            // Drawings are cleared only with no routes; with routes present, existing route points
            // stay drawn.
            if (isRoutesEmpty) {
                mapProvider.clearAllPointDrawings()
            }
        }
    }
}
