/*
 * Exposes the remaining travel time and a text color to data binding for an infobar slot. Each
 * route progress update picks a time from the waypoint times and notifies the binding. Traffic
 * changes and traffic disabling are first handled by the base class, and then the color binding is
 * notified again.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots

import androidx.annotation.ColorRes
import androidx.databinding.Bindable

import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.RouteEventsManager
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.rx.navigation.RxNavigationManager

import javax.inject.Inject

class RemainingTimeSlotViewModel @Inject constructor(
    rxNavigationManager: RxNavigationManager,
    routeEventsManager: RouteEventsManager,
    featuresManager: FeaturesManager,
    mapDataModel: MapDataModel,
    private val settingsManager: SettingsManager
) : BaseTimeSlotViewModel(rxNavigationManager, routeEventsManager, featuresManager, mapDataModel) {

    /**
     * Starts at 0 and has a private setter, so only onRouteProgress changes it.
     */
    @get:Bindable
    var remainingTime = 0
        private set

    /**
     * Always resolves to white here; the traffic callbacks still notify it, so bound views read it
     * again.
     */
    @get:Bindable
    @get:ColorRes
    val textColor: Int
        get() = R.color.white

    override fun onRouteProgress(routeProgress: RouteProgress?) {
        routeProgress?.let {
            // With the next-waypoint setting on, the first waypoint's time with traffic is used;
            // otherwise the last waypoint's time with traffic is used. An empty list or a null
            // value gives 0.
            remainingTime = (if (settingsManager.isEtaNextWaypoint) {
                it.waypointTimes.firstOrNull()?.withSpeedProfileAndTraffic
            } else {
                it.waypointTimes.lastOrNull()?.withSpeedProfileAndTraffic
            }) ?: 0
            // A plain var does not notify by itself, so bound views refresh only through this
            // call.
            notifyPropertyChanged(BR.remainingTime)
        }
    }

    override fun onTrafficChanged(trafficNotification: TrafficNotification) {
        super.onTrafficChanged(trafficNotification)
        notifyPropertyChanged(BR.textColor)
    }

    override fun onTrafficDisabled() {
        super.onTrafficDisabled()
        notifyPropertyChanged(BR.textColor)
    }
}
