/*
 * Turns a navigation maneuver, given as a type string plus a modifier string, into the app's
 * ManeuverType and then into a TurnIcon for display. The lookup runs in two steps: a key built
 * with createManeuverPair is looked up in maneuverTurns, and the resulting ManeuverType is passed
 * to toTurnIcon. The table and the icon mapping are read-only and share no mutable state. A pair
 * that has no row in the table gives null from the Map lookup, so callers must choose their own
 * fallback before asking for an icon.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.bikeapp.tbt.ManeuverType
import com.veldanix.mob.services.tbt.icon.TurnIcon
import com.mapbox.navigation.base.internal.maneuver.ManeuverTypeModifierPair

/**
 * Each key holds a type and a modifier together, and lookups match the whole pair through the
 * pair's equals and hashCode. The table never falls back from one key to another: ("turn", "left")
 * has its own row, and ("fork", "uturn") has no row at all, so it returns null rather than reusing
 * the (null, "uturn") entry. Both-null and both-empty keys map to Undefined. Roundabout and rotary
 * rows always yield the right-hand types. Only "roundabout" has a "uturn" row, so ("rotary",
 * "uturn") returns null. Example: ("roundabout", "slight right") gives RoundaboutNE, which
 * toTurnIcon turns into RAB_SECT_6_RH.
 */
val maneuverTurns = mapOf(
    createManeuverPair(null, null) to ManeuverType.Undefined,
    createManeuverPair("", "") to ManeuverType.Undefined,
    createManeuverPair("arrive", null) to ManeuverType.End,
    createManeuverPair("depart", null) to ManeuverType.Start,
    createManeuverPair("on ramp", null) to ManeuverType.EnterRight,
    createManeuverPair("off ramp", null) to ManeuverType.EnterRight,
    createManeuverPair("fork", null) to ManeuverType.Follow,
    createManeuverPair("turn", null) to ManeuverType.Undefined,
    createManeuverPair("merge", null) to ManeuverType.EnterRight,
    createManeuverPair("end of road", null) to ManeuverType.Undefined,
    createManeuverPair(null, "left") to ManeuverType.Left,
    createManeuverPair(null, "right") to ManeuverType.Right,
    createManeuverPair(null, "straight") to ManeuverType.Follow,
    createManeuverPair(null, "uturn") to ManeuverType.UTurnLeft,
    createManeuverPair(null, "slight left") to ManeuverType.EasyLeft,
    createManeuverPair(null, "slight right") to ManeuverType.EasyRight,
    createManeuverPair(null, "sharp left") to ManeuverType.SharpLeft,
    createManeuverPair(null, "sharp right") to ManeuverType.SharpRight,
    createManeuverPair("arrive", "left") to ManeuverType.Left,
    createManeuverPair("arrive", "right") to ManeuverType.Right,
    createManeuverPair("arrive", "straight") to ManeuverType.Follow,
    createManeuverPair("depart", "left") to ManeuverType.Left,
    createManeuverPair("depart", "right") to ManeuverType.Right,
    createManeuverPair("depart", "straight") to ManeuverType.Follow,
    createManeuverPair("end of road", "left") to ManeuverType.Left,
    createManeuverPair("end of road", "right") to ManeuverType.Right,
    createManeuverPair("fork", "left") to ManeuverType.KeepLeft,
    createManeuverPair("fork", "right") to ManeuverType.KeepRight,
    createManeuverPair("fork", "straight") to ManeuverType.Follow,
    createManeuverPair("fork", "slight left") to ManeuverType.KeepLeft,
    createManeuverPair("fork", "slight right") to ManeuverType.KeepRight,
    createManeuverPair("merge", "left") to ManeuverType.KeepLeft,
    createManeuverPair("merge", "right") to ManeuverType.KeepRight,
    createManeuverPair("merge", "straight") to ManeuverType.Follow,
    createManeuverPair("merge", "slight left") to ManeuverType.KeepLeft,
    createManeuverPair("merge", "slight right") to ManeuverType.KeepRight,
    createManeuverPair("off ramp", "left") to ManeuverType.ExitLeft,
    createManeuverPair("off ramp", "right") to ManeuverType.ExitRight,
    createManeuverPair("off ramp", "slight left") to ManeuverType.ExitLeft,
    createManeuverPair("off ramp", "slight right") to ManeuverType.ExitRight,
    createManeuverPair("on ramp", "left") to ManeuverType.EnterLeft,
    createManeuverPair("on ramp", "right") to ManeuverType.EnterRight,
    createManeuverPair("on ramp", "straight") to ManeuverType.Follow,
    createManeuverPair("on ramp", "slight left") to ManeuverType.EnterLeft,
    createManeuverPair("on ramp", "slight right") to ManeuverType.EnterRight,
    createManeuverPair("on ramp", "sharp left") to ManeuverType.EnterLeft,
    createManeuverPair("on ramp", "sharp right") to ManeuverType.EnterRight,
    createManeuverPair("turn", "left") to ManeuverType.Left,
    createManeuverPair("turn", "right") to ManeuverType.Right,
    createManeuverPair("turn", "uturn") to ManeuverType.UTurnLeft,
    createManeuverPair("turn", "straight") to ManeuverType.Follow,
    createManeuverPair("turn", "slight left") to ManeuverType.EasyLeft,
    createManeuverPair("turn", "slight right") to ManeuverType.EasyRight,
    createManeuverPair("turn", "sharp left") to ManeuverType.SharpLeft,
    createManeuverPair("turn", "sharp right") to ManeuverType.SharpRight,
    // ROUNDABOUT (side is right hand traffic)
    createManeuverPair("roundabout", "left") to ManeuverType.RoundaboutW,
    createManeuverPair("roundabout", "right") to ManeuverType.RoundaboutE,
    createManeuverPair("roundabout", "straight") to ManeuverType.RoundaboutN,
    createManeuverPair("roundabout", "sharp left") to ManeuverType.RoundaboutSW,
    createManeuverPair("roundabout", "sharp right") to ManeuverType.RoundaboutSE,
    createManeuverPair("roundabout", "slight left") to ManeuverType.RoundaboutNW,
    createManeuverPair("roundabout", "slight right") to ManeuverType.RoundaboutNE,
    createManeuverPair("roundabout", "uturn") to ManeuverType.RoundaboutS,
    createManeuverPair("roundabout turn", "left") to ManeuverType.RoundaboutW,
    createManeuverPair("roundabout turn", "right") to ManeuverType.RoundaboutE,
    createManeuverPair("roundabout turn", "straight") to ManeuverType.RoundaboutN,
    createManeuverPair("roundabout turn", "sharp left") to ManeuverType.RoundaboutSW,
    createManeuverPair("roundabout turn", "sharp right") to ManeuverType.RoundaboutSE,
    createManeuverPair("roundabout turn", "slight left") to ManeuverType.RoundaboutNW,
    createManeuverPair("roundabout turn", "slight right") to ManeuverType.RoundaboutNE,
    createManeuverPair("exit roundabout", "left") to ManeuverType.RoundaboutW,
    createManeuverPair("exit roundabout", "right") to ManeuverType.RoundaboutE,
    createManeuverPair("exit roundabout", "straight") to ManeuverType.RoundaboutN,
    createManeuverPair("exit roundabout", "sharp left") to ManeuverType.RoundaboutSW,
    createManeuverPair("exit roundabout", "sharp right") to ManeuverType.RoundaboutSE,
    createManeuverPair("exit roundabout", "slight left") to ManeuverType.RoundaboutNW,
    createManeuverPair("exit roundabout", "slight right") to ManeuverType.RoundaboutNE,
    // ROTARY (side is right hand traffic)
    createManeuverPair("rotary", "left") to ManeuverType.RoundaboutW,
    createManeuverPair("rotary", "right") to ManeuverType.RoundaboutE,
    createManeuverPair("rotary", "straight") to ManeuverType.RoundaboutN,
    createManeuverPair("rotary", "sharp left") to ManeuverType.RoundaboutSW,
    createManeuverPair("rotary", "sharp right") to ManeuverType.RoundaboutSE,
    createManeuverPair("rotary", "slight left") to ManeuverType.RoundaboutNW,
    createManeuverPair("rotary", "slight right") to ManeuverType.RoundaboutNE,
    createManeuverPair("exit rotary", "left") to ManeuverType.RoundaboutW,
    createManeuverPair("exit rotary", "right") to ManeuverType.RoundaboutE,
    createManeuverPair("exit rotary", "straight") to ManeuverType.RoundaboutN,
    createManeuverPair("exit rotary", "sharp left") to ManeuverType.RoundaboutSW,
    createManeuverPair("exit rotary", "sharp right") to ManeuverType.RoundaboutSE,
    createManeuverPair("exit rotary", "slight left") to ManeuverType.RoundaboutNW,
    createManeuverPair("exit rotary", "slight right") to ManeuverType.RoundaboutNE
)


/**
 * Entries in the table and callers' lookups both build their keys here, so both sides produce the
 * same kind of key. Either argument may be null, and null is a different key from the empty
 * string.
 */
fun createManeuverPair(type: String?, modifier: String?):
    ManeuverTypeModifierPair {

    // The strings are stored exactly as given, with no trimming or case folding. For example,
    // "Left" or " left" will not match the table's "left".
    return ManeuverTypeModifierPair(type, modifier)
}

/**
 * Identify the turn icon the type indicates.
 * @return TurnIcon
 */
fun ManeuverType.toTurnIcon(): TurnIcon {
    // The when checks every listed constant and returns the icon for it; any ManeuverType constant
    // not listed falls to the else branch and gets UNDEFINED. Several types share one icon, so the
    // icon alone does not always tell you which type it came from.
    return when (this) {
        ManeuverType.KeepRight -> TurnIcon.KEEP_RIGHT
        ManeuverType.KeepLeft -> TurnIcon.KEEP_LEFT
        ManeuverType.EasyRight -> TurnIcon.LIGHT_RIGHT
        ManeuverType.EasyLeft -> TurnIcon.LIGHT_LEFT
        ManeuverType.Right -> TurnIcon.QUITE_RIGHT
        ManeuverType.Left -> TurnIcon.QUITE_LEFT
        ManeuverType.SharpLeft -> TurnIcon.HEAVY_LEFT
        ManeuverType.SharpRight -> TurnIcon.HEAVY_RIGHT
        // Via and Start both produce the START icon.
        ManeuverType.Via -> TurnIcon.START
        ManeuverType.Follow -> TurnIcon.GO_STRAIGHT
        // Follow and Straight both produce GO_STRAIGHT. The table maps every "straight" modifier
        // outside roundabouts to Follow.
        ManeuverType.Straight -> TurnIcon.GO_STRAIGHT
        // maneuverTurns produces only UTurnLeft, for both (null, "uturn") and ("turn", "uturn").
        // UTurnRight is reached only when a ManeuverType comes from outside the table.
        ManeuverType.UTurnRight -> TurnIcon.UTURN_RIGHT
        ManeuverType.UTurnLeft -> TurnIcon.UTURN_LEFT
        ManeuverType.End -> TurnIcon.END
        ManeuverType.Start -> TurnIcon.START
        // Right-hand roundabout sectors rise in steps of two, from 2 to 16, as the direction moves
        // SE, E, NE, N, NW, W, SW, S. For example, RoundaboutN gives sector 8 and RoundaboutS
        // gives sector 16.
        ManeuverType.RoundaboutSE -> TurnIcon.RAB_SECT_2_RH
        ManeuverType.RoundaboutE -> TurnIcon.RAB_SECT_4_RH
        ManeuverType.RoundaboutNE -> TurnIcon.RAB_SECT_6_RH
        ManeuverType.RoundaboutN -> TurnIcon.RAB_SECT_8_RH
        ManeuverType.RoundaboutNW -> TurnIcon.RAB_SECT_10_RH
        ManeuverType.RoundaboutW -> TurnIcon.RAB_SECT_12_RH
        ManeuverType.RoundaboutSW -> TurnIcon.RAB_SECT_14_RH
        ManeuverType.RoundaboutS -> TurnIcon.RAB_SECT_16_RH
        // Left-hand sectors run through the mirrored directions SW, W, NW, N, NE, E, SE, S. Each
        // therefore shares its sector number with the right-hand type on the opposite side:
        // RoundaboutLeftSW and RoundaboutSE are both sector 2. maneuverTurns never produces these
        // Left types.
        ManeuverType.RoundaboutLeftSW -> TurnIcon.RAB_SECT_2_LH
        ManeuverType.RoundaboutLeftW -> TurnIcon.RAB_SECT_4_LH
        ManeuverType.RoundaboutLeftNW -> TurnIcon.RAB_SECT_6_LH
        ManeuverType.RoundaboutLeftN -> TurnIcon.RAB_SECT_8_LH
        ManeuverType.RoundaboutLeftNE -> TurnIcon.RAB_SECT_10_LH
        ManeuverType.RoundaboutLeftE -> TurnIcon.RAB_SECT_12_LH
        ManeuverType.RoundaboutLeftSE -> TurnIcon.RAB_SECT_14_LH
        ManeuverType.RoundaboutLeftS -> TurnIcon.RAB_SECT_16_LH
        // maneuverTurns never yields Ferry, so the FERRY icon appears only when a ManeuverType is
        // supplied some other way.
        ManeuverType.Ferry -> TurnIcon.FERRY
        // In the table, the modifier-less "on ramp", "off ramp" and "merge" all map to EnterRight,
        // so all three show ENTER_HIGHWAY_RIGHT_LANE. An "off ramp" with a side set maps to
        // ExitLeft or ExitRight instead.
        ManeuverType.ExitRight -> TurnIcon.LEAVE_HIGHWAY_RIGHT_LANE
        ManeuverType.ExitLeft -> TurnIcon.LEAVE_HIGHWAY_LEFT_LANE
        ManeuverType.EnterRight -> TurnIcon.ENTER_HIGHWAY_RIGHT_LANE
        ManeuverType.EnterLeft -> TurnIcon.ENTER_HIGHWAY_LEFT_LANE
        // Undefined, Motorway, StateBoundary and Tunnel all produce UNDEFINED, so these four cases
        // cannot be told apart by their icon.
        ManeuverType.Undefined -> TurnIcon.UNDEFINED
        ManeuverType.Motorway -> TurnIcon.UNDEFINED
        ManeuverType.StateBoundary -> TurnIcon.UNDEFINED
        ManeuverType.Tunnel -> TurnIcon.UNDEFINED
        else -> TurnIcon.UNDEFINED
    }
}
