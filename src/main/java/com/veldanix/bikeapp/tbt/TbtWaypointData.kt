/*
 * Immutable waypoint entry pairing an id with its text, compared by value.
 */
package com.veldanix.bikeapp.tbt

data class TbtWaypointData(
    val id: String,
    val text: String
)
