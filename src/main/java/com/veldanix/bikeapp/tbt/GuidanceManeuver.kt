/*
 * The next turn of the active route as turn-by-turn guidance shows it: the maneuver (turn icon),
 * the instruction text, the exit label and the distance to the turn with its unit.
 */
package com.veldanix.bikeapp.tbt

data class GuidanceManeuver(
    val maneuver: ManeuverType,
    val text: String,
    val exitNumber: String,
    val turnDistance: String,
    val distanceUnit: String,
)
