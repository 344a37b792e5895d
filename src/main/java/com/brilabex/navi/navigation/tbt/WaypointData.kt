package com.brilabex.navi.navigation.tbt

/**
 * A data class representing waypoint data.
 *
 * @param id id of waypoint.
 * @param text text of waypoint.
 */
data class WaypointData(
        val id: String,
        val text: String
)
