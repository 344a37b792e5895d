/*
 * Handles taps on map POIs emitted by a flow. Haptic feedback always fires. Only when guidance is
 * inactive is the item stored, reverse-geocoded at its coordinates with a POI-selection tag, and
 * point drawings cleared if there are no routes. Unlike the long-press handler, it has no
 * modifiability check, and it reads route emptiness from the global navigation state.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.pelverix.navigation.common.geo.PoiItem
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.search.ReverseGeoSearchPlaceAction

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

private class MapPoiCollector(
    private val hapticFeedback: HapticFeedback,
    private val reverseGeoSearchPlaceAction: ReverseGeoSearchPlaceAction?,
    private val mapProvider: MapProvider,
    private val poiItem: MutableState<PoiItem>,
) : FlowCollector<PoiItem> {
    override suspend fun emit(item: PoiItem) {
        // This runs before the navigation check, so taps during active guidance still vibrate even
        // though nothing else happens.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)

        val navigationActive = NavigationState.navi.activeGuidance.navigationActive
        val isRoutesEmpty = NavigationState.navi.calculatedRoutes.data.isNullOrEmpty()

        if (!navigationActive) {
            // The stored POI is left unchanged while guidance is active.
            poiItem.value = item
            Timber.d("InteractiveMap: poi selected $item")
            reverseGeoSearchPlaceAction?.dispatch(item.poiCoordinates, "map_poi_selection")
            if (isRoutesEmpty) {
                mapProvider.clearAllPointDrawings()
            }
        }
    }
}
