/*
 * Mutable holder for one maneuver's icon type and its road, info and distance texts, with no icon
 * by default.
 */
package com.brilabex.navi.navigation.tbt

data class GuidanceManeuver(var turnIcon: ManeuverType = ManeuverType.None, var turnRoad: String = "",
                            var turnInfo: String = "", var turnDist: String = "", var turnDistUnit: String = "")
