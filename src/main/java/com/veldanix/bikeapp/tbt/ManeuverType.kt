/*
 * The kind of the next maneuver, as the app's turn-by-turn code names it: ManeuverIconMapper maps
 * Mapbox maneuver type/modifier pairs onto it, and the bCCU and KMRC senders turn it into the
 * dashboard's turn icons. Undefined stands for a maneuver the app does not recognise.
 */
package com.veldanix.bikeapp.tbt

enum class ManeuverType {
    Undefined,
    Follow,
    Left,
    EasyLeft,
    SharpLeft,
    Right,
    EasyRight,
    SharpRight,
    UTurnRight,
    UTurnLeft,
    Straight,
    EnterRight,
    EnterLeft,
    ExitRight,
    ExitLeft,
    KeepRight,
    KeepLeft,
    RoundaboutE,
    RoundaboutW,
    RoundaboutS,
    RoundaboutN,
    RoundaboutSE,
    RoundaboutSW,
    RoundaboutNE,
    RoundaboutNW,
    RoundaboutLeftS,
    RoundaboutLeftW,
    RoundaboutLeftN,
    RoundaboutLeftE,
    RoundaboutLeftSW,
    RoundaboutLeftNW,
    RoundaboutLeftNE,
    RoundaboutLeftSE,
    Via,
    Motorway,
    Ferry,
    Start,
    End,
    Tunnel,
    StateBoundary,
}
