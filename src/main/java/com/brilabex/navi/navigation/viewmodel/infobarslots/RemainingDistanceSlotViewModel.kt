/*
 * Keeps an infobar slot's text set to the remaining distance, formatted with the user's distance
 * unit setting. Route progress updates set the distance, and settings changes re-read the format.
 * Both paths end in updateRemainingDistance, which writes the shared text. The settings listener
 * is registered at construction and removed in onCleared, so the two calls must stay paired.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots

import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.navi.utils.extensions.distanceToNextWaypoint
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.rx.navigation.RxNavigationManager

import javax.inject.Inject

class RemainingDistanceSlotViewModel @Inject constructor(
    rxNavigationManager: RxNavigationManager,
    private val settingsManager: SettingsManager,
    mapDataModel: MapDataModel,
    private val currentRouteModel: CurrentRouteModel
) : BaseInfobarSlotViewModel(rxNavigationManager, mapDataModel), SettingsManager.OnSettingsChangedListener {

    /**
     * Remembers the last distance so a format change can redraw the text without waiting for new
     * progress; it stays 0 until the first progress update arrives.
     */
    private var distanceToEnd = 0
    /**
     * Read once at construction and refreshed only in onPreferenceChanged.
     */
    private var distanceFormat = settingsManager.distanceFormatType

    init {
        settingsManager.registerSettingsChangeListener(this, SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE)
    }

    private fun updateRemainingDistance() {
        text = UnitFormatUtils.Distance.getFormattedDistance(distanceFormat, distanceToEnd, true)
    }

    override fun onCleared() {
        super.onCleared()
        settingsManager.unregisterSettingsChangeListener(this, SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE)
    }

    /**
     * Only DISTANCE_FORMAT_TYPE is registered, so the key is not checked.
     */
    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        distanceFormat = settingsManager.distanceFormatType
        updateRemainingDistance()
    }

    override fun onRouteProgress(routeProgress: RouteProgress?) {
        // A null progress is ignored, which leaves the previous text in place.
        routeProgress?.let { progress ->
            distanceToEnd = if (settingsManager.isEtaNextWaypoint) {
                // With no current route the distance falls back to 0.
                currentRouteModel.currentRoute?.let { progress.distanceToNextWaypoint(it) } ?: 0
            } else {
                progress.distanceToEnd
            }
            updateRemainingDistance()
        }
    }
}
