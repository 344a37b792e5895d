/*
 * Shows the estimated arrival clock time in an infobar slot. Route progress supplies the remaining
 * seconds, either to the next waypoint or to the destination depending on a setting, and the time
 * shown is now plus that many seconds. A time-format setting change reformats using the stored
 * seconds.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots

import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.RouteEventsManager
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EstimatedTimeSlotViewModel @Inject constructor(rxNavigationManager: RxNavigationManager, routeEventsManager: RouteEventsManager, private val settingsManager: SettingsManager, featuresManager: FeaturesManager, private val dateTimeFormatter: DateTimeFormatter, mapDataModel: MapDataModel) : BaseTimeSlotViewModel(rxNavigationManager, routeEventsManager, featuresManager, mapDataModel), SettingsManager.OnSettingsChangedListener {

    private var timeToEnd = 0

    init {
        settingsManager.registerSettingsChangeListener(this, SettingsManager.PrefKey.TIME_FORMAT_TYPE)
    }

    private fun updateEstimatedTime() {
        // Example: a timeToEnd of 600 adds 600000 ms, so the slot shows the clock time ten minutes
        // from now. The base is the moment of the call, so each refresh moves the time forward.
        text = dateTimeFormatter.formatTime(Date(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeToEnd.toLong())))
    }

    public override fun onCleared() {
        super.onCleared()
        settingsManager.unregisterSettingsChangeListener(this, SettingsManager.PrefKey.TIME_FORMAT_TYPE)
    }

    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        updateEstimatedTime()
    }

    override fun onRouteProgress(routeProgress: RouteProgress?) {
        // Null progress from the offroad timer is ignored, which leaves the previous text.
        routeProgress?.let {
            // Both the next-waypoint time and the destination time include speed profiles and
            // traffic, and either falls back to 0 when no waypoint times exist.
            timeToEnd = if (settingsManager.isEtaNextWaypoint) {
                routeProgress.waypointTimes.firstOrNull()?.withSpeedProfileAndTraffic ?: 0
            } else {
                routeProgress.waypointTimes.lastOrNull()?.withSpeedProfileAndTraffic ?: 0
            }

            updateEstimatedTime()
        }
    }
}
