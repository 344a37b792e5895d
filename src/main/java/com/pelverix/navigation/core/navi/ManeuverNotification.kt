/*
 * Groups a list of route maneuvers under a string id, with no logic.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

@Keep
data class ManeuverNotification(
    val id: String,
    val maneuvers: List<RouteManeuver>
)
