/*
 * Warning listener of the "no audio" sound state: every incident, traffic, speed limit, sharp
 * curve, railway crossing and better-route warning is taken as handled, so the engine plays none.
 */
package com.brilabex.navi.managers.sounds

import com.brilabex.sdk.navigation.NavigationManager
import com.brilabex.sdk.navigation.routeeventnotifications.BetterRouteInfo
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.routeeventnotifications.RailwayCrossingInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SharpCurveInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SpeedLimitInfo
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import javax.inject.Inject

class NoAudioWarningListener @Inject constructor() : NavigationManager.AudioIncidentListener, NavigationManager.AudioTrafficListener,
    NavigationManager.AudioSpeedLimitListener, NavigationManager.AudioSharpCurveListener,
    NavigationManager.AudioRailwayCrossingListener, NavigationManager.AudioBetterRouteListener {

    override fun onIncident(info: IncidentInfo): Boolean = true

    override fun onBetterRoute(info: BetterRouteInfo): Boolean = true

    override fun onTraffic(notification: TrafficNotification?): Boolean = true

    override fun onSpeedLimit(info: SpeedLimitInfo): Boolean = true

    override fun onSharpCurve(info: SharpCurveInfo): Boolean = true

    override fun onRailwayCrossing(info: RailwayCrossingInfo): Boolean = true
}
