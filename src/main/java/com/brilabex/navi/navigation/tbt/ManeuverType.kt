/*
 * The kind of the next manoeuvre that the turn-by-turn bridge hands to the bike's display
 * (None when there is none).
 */
package com.brilabex.navi.navigation.tbt

enum class ManeuverType {
    None, Follow, Left, EasyLeft, SharpLeft, Right, EasyRight, SharpRight, UTurnRight, UTurnLeft, Straight, ExitRight, ExitLeft, KeepRight, KeepLeft, RoundaboutE, RoundaboutW, RoundaboutS, RoundaboutN, RoundaboutSE, RoundaboutSW, RoundaboutNE, RoundaboutNW, RoundaboutLeftS, RoundaboutLeftW, RoundaboutLeftN, RoundaboutLeftE, RoundaboutLeftSW, RoundaboutLeftNW, RoundaboutLeftNE, RoundaboutLeftSE, Via, Motorway, Ferry, Start, End, Tunnel, StateBoundary
}
