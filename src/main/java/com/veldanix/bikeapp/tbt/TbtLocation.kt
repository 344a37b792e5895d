/*
 * The summary of the active route for turn-by-turn guidance: distance to the next maneuver with
 * its unit, the remaining route distance and the arrival time (HH:mm).
 */
package com.veldanix.bikeapp.tbt

data class TbtLocation(
    val remainingDistance: String,
    val distanceUnit: String,
    val distance: String,
    val eta: String,
)
