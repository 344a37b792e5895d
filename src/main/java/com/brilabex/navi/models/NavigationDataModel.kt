/*
 * Navigation data kept across the navigation screens: the last traffic notification, shown
 * first when the notification centre starts.
 */
package com.brilabex.navi.models

import com.brilabex.sdk.navigation.traffic.TrafficNotification
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NavigationDataModel @Inject constructor() {

    var initialTraffic: TrafficNotification? = null
}
