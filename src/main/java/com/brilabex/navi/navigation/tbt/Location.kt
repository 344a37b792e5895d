/*
 * Mutable holder of distance, distance unit, distance to target and ETA as strings.
 */
package com.brilabex.navi.navigation.tbt

data class Location(var turnDist: String = "", var turnDistUnit: String = "",
                    var dist2Target: String = "", var eta: String = "")
