/*
 * Maps TbtProvider maneuver types onto the TurnIconType values that newGuidanceManeuver sends out.
 * Plain turns map by strength: Sharp becomes HEAVY, plain becomes QUITE and Easy becomes LIGHT.
 * Some distinct maneuvers share an icon, such as Follow with Straight and Via with Start.
 * Motorway, Tunnel, StateBoundary and any unlisted type fall back to UNDEFINED.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.mob.services.etbt.TurnIconType
import com.brilabex.navi.navigation.tbt.ManeuverType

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
