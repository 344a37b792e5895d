/*
 * The turn icon the TBT display shows for a route maneuver, from the engine's maneuver type code
 * (the codes DirectionUtils draws: turns by angle, keeps, U-turns, roundabout exits by angle for
 * both driving sides, ferry, border, exits, motorway, tunnel, waypoint and finish).
 */
package com.brilabex.navi.navigation.tbt

import com.brilabex.sdk.route.RouteManeuver

fun RouteManeuver?.toManeuverType(): ManeuverType = when (this?.type) {
    1, 4 -> ManeuverType.End
    2 -> ManeuverType.EasyLeft
    3 -> ManeuverType.EasyRight
    5 -> ManeuverType.Via
    6 -> ManeuverType.KeepLeft
    7 -> ManeuverType.KeepRight
    8 -> ManeuverType.Left
    10 -> ManeuverType.Right
    11 -> ManeuverType.SharpLeft
    12 -> ManeuverType.SharpRight
    13 -> ManeuverType.Straight
    14 -> ManeuverType.UTurnLeft
    15 -> ManeuverType.UTurnRight
    16 -> ManeuverType.RoundaboutSE
    17 -> ManeuverType.RoundaboutE
    18 -> ManeuverType.RoundaboutNE
    19 -> ManeuverType.RoundaboutN
    20 -> ManeuverType.RoundaboutNW
    21 -> ManeuverType.RoundaboutW
    22 -> ManeuverType.RoundaboutSW
    23 -> ManeuverType.RoundaboutS
    24 -> ManeuverType.RoundaboutLeftSE
    25 -> ManeuverType.RoundaboutLeftE
    26 -> ManeuverType.RoundaboutLeftNE
    27 -> ManeuverType.RoundaboutLeftN
    28 -> ManeuverType.RoundaboutLeftNW
    29 -> ManeuverType.RoundaboutLeftW
    30 -> ManeuverType.RoundaboutLeftSW
    31 -> ManeuverType.RoundaboutLeftS
    32 -> ManeuverType.Ferry
    33 -> ManeuverType.StateBoundary
    34 -> ManeuverType.ExitRight
    35 -> ManeuverType.Follow
    36 -> ManeuverType.ExitLeft
    37 -> ManeuverType.Motorway
    38 -> ManeuverType.Tunnel
    else -> ManeuverType.None
}
