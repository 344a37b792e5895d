/*
 * Waits briefly, then positions the map's focal point from the bottom sheet height, route presence
 * and navigation state. A null sheet height leaves the focal point unchanged.
 */
package com.pelverix.bikeapp.navigation.ui

import android.content.res.Configuration

import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.navi.CalculatedRoute

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay

import timber.log.Timber

suspend fun updateFocalPoint(
    bottomSheetHeight: Int?,
    configuration: Configuration,
    calculatedRoutes: ImmutableList<CalculatedRoute>?,
    isLandscape: Boolean,
    mapProvider: MapProvider,
    navigationActive: Boolean
) {
    // If the calling coroutine is cancelled during this wait, no focal point is set.
    delay(100)

    bottomSheetHeight?.let {
        // For example, with screenHeightDp 800, a height of 500 is over 400, so isHigh is true.
        val isHigh = it > configuration.screenHeightDp / 2
        val routeListHasItems = !calculatedRoutes.isNullOrEmpty()
        when {
            // This branch is checked first, so a high sheet with no routes wins even during
            // navigation.
            isHigh && !routeListHasItems -> {
                Timber.d("set focal point to upper third")
                val x = if (isLandscape) 0.5 else 0.3
                val y = if (isLandscape) 0.7 else 0.5
                // The arguments are passed as (y, x): portrait calls (0.5, 0.3), landscape (0.7,
                // 0.5).
                mapProvider.setFocalPoint(y, x)
            }
            navigationActive -> {
                // In landscape, a high sheet falls through to the low position.
                if (isHigh && !isLandscape) {
                    Timber.d("set focal point to center (active navigation)")
                    mapProvider.setFocalPoint(0.5, 0.4)
                } else {
                    Timber.d("set focal point to low")
                    val x = if (isLandscape) 0.7 else 0.5
                    // Portrait calls (0.5, 0.8) and landscape calls (0.7, 0.8).
                    mapProvider.setFocalPoint(x, 0.8)
                }
            }
            else -> {
                Timber.d("set focal point to middle")
                mapProvider.setFocalPoint(0.5, 0.5)
            }
        }
    }
}
