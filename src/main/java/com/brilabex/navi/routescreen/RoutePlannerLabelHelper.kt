/*
 * Builds the map label for a planned route by joining its formatted length and duration with " /
 * ", distance first. It is a singleton that only combines the two injected formatters.
 */
package com.brilabex.navi.routescreen

import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.utils.BrilabexStringJoiner
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.map.`object`.StyledText
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoutePlannerLabelHelper @Inject constructor(
    private val dateTimeFormatter: DateTimeFormatter,
    private val distanceFormatter: DistanceFormatter
) {
    fun createLabelText(mapRoute: MapRoute): StyledText {
        val label = BrilabexStringJoiner(" / ")
        val route = mapRoute.data.route
        val length = route.routeInfo.length
        // Duration is the traffic- and speed-profile-aware value of the last entry in
        // waypointDurations; an empty list yields 0.
        val duration = route.routeInfo.waypointDurations.lastOrNull()?.withSpeedProfileAndTraffic ?: 0
        label.append(distanceFormatter.formatDistance(length).toString())
        label.append(dateTimeFormatter.formatDuration(duration))
        return StyledText(label.toString())
    }
}
