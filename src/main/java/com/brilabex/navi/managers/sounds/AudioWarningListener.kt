/*
 * Each audio callback of the navigation manager returns a Boolean chosen from public toggle fields
 * that other code sets; the incident, speed limit, sharp curve and railway callbacks depend on those
 * toggles, while better route always returns false. Traffic
 * additionally remembers the last accepted notification.
 */
package com.brilabex.navi.managers.sounds

import com.brilabex.navi.utils.extensions.isSpeedcam
import com.brilabex.sdk.navigation.NavigationManager
import com.brilabex.sdk.navigation.routeeventnotifications.BetterRouteInfo
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.routeeventnotifications.RailwayCrossingInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SharpCurveInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SpeedLimitInfo
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import javax.inject.Inject

class AudioWarningListener @Inject constructor() : NavigationManager.AudioIncidentListener, NavigationManager.AudioTrafficListener, NavigationManager.AudioSpeedLimitListener,
		NavigationManager.AudioSharpCurveListener, NavigationManager.AudioRailwayCrossingListener, NavigationManager.AudioBetterRouteListener {

	var isTrafficWarningEnabled = false
	var isSpeedLimitWarningEnabled = false
	var isSharpCurveWarningEnabled = false
	var isRailwayCrossingWarningEnabled = false
	var isSpeedCamerasWarningEnabled = false

	private var trafficNotification: TrafficNotification? = null

	override fun onIncident(info: IncidentInfo): Boolean = info.isSpeedcam() && !isSpeedCamerasWarningEnabled

	override fun onBetterRoute(info: BetterRouteInfo): Boolean = false

	/**
	 * With the toggle on and a non-null notification, the method returns false for the first
	 * notification and whenever delayOnRoute differs from the stored one, storing the new one; for
	 * delays of 300, 300 and 420 it returns false, true, false, and in every other case it returns
	 * true.
	 */
	override fun onTraffic(notification: TrafficNotification?): Boolean {
		if (isTrafficWarningEnabled && notification != null) {
			trafficNotification?.let {
				if (it.delayOnRoute != notification.delayOnRoute) {
					trafficNotification = notification
					return false
				}
			} ?: run {
				trafficNotification = notification
				return false
			}
		}

		return true
	}

	override fun onSpeedLimit(info: SpeedLimitInfo) = !isSpeedLimitWarningEnabled

	override fun onSharpCurve(info: SharpCurveInfo) = !isSharpCurveWarningEnabled

	override fun onRailwayCrossing(info: RailwayCrossingInfo) = !isRailwayCrossingWarningEnabled

}
