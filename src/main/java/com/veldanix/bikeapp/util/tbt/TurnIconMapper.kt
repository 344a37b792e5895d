/*
 * Translates each navigation-engine maneuver type into the sender's TurnIcon through a single when
 * expression, returning UNDEFINED for any type that has no matching icon. toTurnIconType maps
 * TbtProvider maneuver types onto the TurnIconType values that newGuidanceManeuver sends out.
 * Plain turns map by strength: Sharp becomes HEAVY, plain becomes QUITE and Easy becomes LIGHT.
 * Some distinct maneuvers share an icon, such as Follow with Straight and Via with Start.
 * Motorway, Tunnel, StateBoundary and any unlisted type fall back to UNDEFINED.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.mob.services.etbt.TurnIconType
import com.veldanix.mob.services.tbt.icon.TurnIcon
import com.brilabex.navi.navigation.tbt.ManeuverType

fun ManeuverType.toTurnIcon(): TurnIcon {
    return when (this) {
        ManeuverType.KeepRight -> TurnIcon.KEEP_RIGHT
        ManeuverType.KeepLeft -> TurnIcon.KEEP_LEFT
        // Easy, plain and sharp turns map to the LIGHT, QUITE and HEAVY icons for the same side.
        ManeuverType.EasyRight -> TurnIcon.LIGHT_RIGHT
        ManeuverType.EasyLeft -> TurnIcon.LIGHT_LEFT
        ManeuverType.Right -> TurnIcon.QUITE_RIGHT
        ManeuverType.Left -> TurnIcon.QUITE_LEFT
        ManeuverType.SharpRight -> TurnIcon.HEAVY_RIGHT
        ManeuverType.SharpLeft -> TurnIcon.HEAVY_LEFT
        // Via points reuse the START icon, as Start does below.
        ManeuverType.Via -> TurnIcon.START
        ManeuverType.Straight -> TurnIcon.GO_STRAIGHT
        ManeuverType.UTurnRight -> TurnIcon.UTURN_RIGHT
        ManeuverType.UTurnLeft -> TurnIcon.UTURN_LEFT
        ManeuverType.End -> TurnIcon.END
        ManeuverType.Start -> TurnIcon.START
        // Right-hand roundabout exits take the order SE, E, NE, N, NW, W, SW, S and map onto _RH
        // sectors 2 to 16, in steps of 2.
        ManeuverType.RoundaboutSE -> TurnIcon.RAB_SECT_2_RH
        ManeuverType.RoundaboutE -> TurnIcon.RAB_SECT_4_RH
        ManeuverType.RoundaboutNE -> TurnIcon.RAB_SECT_6_RH
        ManeuverType.RoundaboutN -> TurnIcon.RAB_SECT_8_RH
        ManeuverType.RoundaboutNW -> TurnIcon.RAB_SECT_10_RH
        ManeuverType.RoundaboutW -> TurnIcon.RAB_SECT_12_RH
        ManeuverType.RoundaboutSW -> TurnIcon.RAB_SECT_14_RH
        ManeuverType.RoundaboutS -> TurnIcon.RAB_SECT_16_RH
        // Left-hand roundabouts use the mirrored order SW, W, NW, N, NE, E, SE, S and map onto _LH
        // sectors 2 to 16.
        ManeuverType.RoundaboutLeftSW -> TurnIcon.RAB_SECT_2_LH
        ManeuverType.RoundaboutLeftW -> TurnIcon.RAB_SECT_4_LH
        ManeuverType.RoundaboutLeftNW -> TurnIcon.RAB_SECT_6_LH
        ManeuverType.RoundaboutLeftN -> TurnIcon.RAB_SECT_8_LH
        ManeuverType.RoundaboutLeftNE -> TurnIcon.RAB_SECT_10_LH
        ManeuverType.RoundaboutLeftE -> TurnIcon.RAB_SECT_12_LH
        ManeuverType.RoundaboutLeftSE -> TurnIcon.RAB_SECT_14_LH
        ManeuverType.RoundaboutLeftS -> TurnIcon.RAB_SECT_16_LH
        ManeuverType.Ferry -> TurnIcon.FERRY
        // State boundaries, motorways and tunnels have no icon and become UNDEFINED, as any
        // unlisted type does through else.
        ManeuverType.StateBoundary -> TurnIcon.UNDEFINED
        // Follow shares GO_STRAIGHT with Straight.
        ManeuverType.Follow -> TurnIcon.GO_STRAIGHT
        ManeuverType.ExitRight -> TurnIcon.LEAVE_HIGHWAY_RIGHT_LANE
        ManeuverType.ExitLeft -> TurnIcon.LEAVE_HIGHWAY_LEFT_LANE
        ManeuverType.Motorway -> TurnIcon.UNDEFINED
        ManeuverType.Tunnel -> TurnIcon.UNDEFINED
        else -> TurnIcon.UNDEFINED
    }
}

fun ManeuverType.toTurnIconType(): TurnIconType {
    return when (this) {
        ManeuverType.Straight -> TurnIconType.GO_STRAIGHT
        ManeuverType.SharpLeft -> TurnIconType.HEAVY_LEFT
        ManeuverType.SharpRight -> TurnIconType.HEAVY_RIGHT
        ManeuverType.Left -> TurnIconType.QUITE_LEFT
        ManeuverType.Right -> TurnIconType.QUITE_RIGHT
        ManeuverType.EasyLeft -> TurnIconType.LIGHT_LEFT
        ManeuverType.EasyRight -> TurnIconType.LIGHT_RIGHT
        ManeuverType.KeepLeft -> TurnIconType.KEEP_LEFT
        ManeuverType.KeepRight -> TurnIconType.KEEP_RIGHT
        ManeuverType.UTurnLeft -> TurnIconType.UTURN_LEFT
        ManeuverType.UTurnRight -> TurnIconType.UTURN_RIGHT
        ManeuverType.ExitLeft -> TurnIconType.LEAVE_HIGHWAY_LEFT_LANE
        ManeuverType.ExitRight -> TurnIconType.LEAVE_HIGHWAY_RIGHT_LANE
        ManeuverType.Follow -> TurnIconType.GO_STRAIGHT
        ManeuverType.Motorway -> TurnIconType.UNDEFINED
        ManeuverType.Ferry -> TurnIconType.FERRY
        // Right-hand roundabouts step by 2 per compass point: SE 2, E 4, NE 6, N 8, NW 10, W 12,
        // SW 14, S 16.
        ManeuverType.RoundaboutS -> TurnIconType.RAB_SECT_16_RH
        ManeuverType.RoundaboutW -> TurnIconType.RAB_SECT_12_RH
        ManeuverType.RoundaboutN -> TurnIconType.RAB_SECT_8_RH
        ManeuverType.RoundaboutE -> TurnIconType.RAB_SECT_4_RH
        ManeuverType.RoundaboutSW -> TurnIconType.RAB_SECT_14_RH
        ManeuverType.RoundaboutNW -> TurnIconType.RAB_SECT_10_RH
        ManeuverType.RoundaboutNE -> TurnIconType.RAB_SECT_6_RH
        ManeuverType.RoundaboutSE -> TurnIconType.RAB_SECT_2_RH
        // Left-hand roundabouts run the other way round: SW 2, W 4, NW 6, N 8, NE 10, E 12, SE 14.
        // S maps to 16 on both sides.
        ManeuverType.RoundaboutLeftW -> TurnIconType.RAB_SECT_4_LH
        ManeuverType.RoundaboutLeftS -> TurnIconType.RAB_SECT_16_LH
        ManeuverType.RoundaboutLeftE -> TurnIconType.RAB_SECT_12_LH
        ManeuverType.RoundaboutLeftN -> TurnIconType.RAB_SECT_8_LH
        ManeuverType.RoundaboutLeftNW -> TurnIconType.RAB_SECT_6_LH
        ManeuverType.RoundaboutLeftSW -> TurnIconType.RAB_SECT_2_LH
        ManeuverType.RoundaboutLeftNE -> TurnIconType.RAB_SECT_10_LH
        ManeuverType.RoundaboutLeftSE -> TurnIconType.RAB_SECT_14_LH
        ManeuverType.Start -> TurnIconType.START
        ManeuverType.End -> TurnIconType.END
        ManeuverType.Via -> TurnIconType.START
        ManeuverType.Tunnel -> TurnIconType.UNDEFINED
        ManeuverType.StateBoundary -> TurnIconType.UNDEFINED
        else -> TurnIconType.UNDEFINED
    }
}
