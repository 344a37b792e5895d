/*
 * Turns SDK route maneuvers and signpost data into what the navigation UI shows: a next-road
 * label, joined sign text, a direction icon resource and an instruction string. Most functions are
 * extensions on nullable receivers and fall back to an empty string, zero, null or false, so
 * callers can pass whatever the SDK hands them. Roundabouts are recognised by type code and feed
 * both the instruction text and the exit angle.
 */
package com.brilabex.navi.utils

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import com.brilabex.navi.R
import com.brilabex.sdk.navigation.routeeventnotifications.DirectionInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SignpostInfo
import com.brilabex.sdk.route.RouteManeuver

/**
 * Prefers the road name, then the first road number, and gives an empty string for a null maneuver
 * or when both are missing.
 */
fun RouteManeuver?.buildNextRoad(): String =
    when {
        this != null && !TextUtils.isEmpty(nextRoadName) -> nextRoadName
        this != null && nextRoadNumbers.isNotEmpty() -> nextRoadNumbers[0]
        else -> ""
    }

fun List<SignpostInfo.SignElement>.concatSignElements(): StringBuilder {
    val elements = this
    return StringBuilder().apply {
        for (element in elements) {
            // isNotEmpty here is the builder's, not the list's, so a separator goes in only once
            // some text exists; texts A and B give "A, B", and an empty first text gets no leading
            // comma.
            if (isNotEmpty()) {
                append(", ")
            }
            append(element.text)
        }
    }
}

// Keys are the SDK's numeric maneuver type codes
@DrawableRes
fun RouteManeuver?.directionDrawable(): Int {
    // A null maneuver or an unlisted type, such as 9, yields 0, and several types share one icon,
    // for example 13 and 35 both map to the straight arrow.
    return when (this?.type) {
        1 -> R.drawable.direction_finish
        2 -> R.drawable.direction_left_45
        3 -> R.drawable.direction_right_45
        4 -> R.drawable.direction_finish
        5 -> R.drawable.direction_finish
        6 -> R.drawable.direction_left_keep
        7 -> R.drawable.direction_right_keep
        8 -> R.drawable.direction_left_90
        10 -> R.drawable.direction_right_90
        11 -> R.drawable.direction_left_135
        12 -> R.drawable.direction_right_135
        13 -> R.drawable.direction_straight
        14 -> R.drawable.direction_left_180
        15 -> R.drawable.direction_right_180
        16 -> R.drawable.direction_round_45
        17 -> R.drawable.direction_round_90
        18 -> R.drawable.direction_round_135
        19 -> R.drawable.direction_round_180
        20 -> R.drawable.direction_round_225
        21 -> R.drawable.direction_round_270
        22 -> R.drawable.direction_round_315
        23 -> R.drawable.direction_round_360
        24 -> R.drawable.direction_round_left_315
        25 -> R.drawable.direction_round_left_270
        26 -> R.drawable.direction_round_left_225
        27 -> R.drawable.direction_round_left_180
        28 -> R.drawable.direction_round_left_135
        29 -> R.drawable.direction_round_left_90
        30 -> R.drawable.direction_round_left_45
        31 -> R.drawable.direction_round_left_360
        32 -> R.drawable.direction_ferry
        33 -> R.drawable.direction_border_crossing
        34 -> R.drawable.direction_exit_right
        35 -> R.drawable.direction_straight
        36 -> R.drawable.direction_exit_left
        37 -> R.drawable.direction_highway
        38 -> R.drawable.direction_tunnel
        else -> 0
    }
}

fun RouteManeuver?.directionInstruction(withRoundaboutExitNumber: Boolean = false)
        : FormattedString =
    when {
        this == null -> {
            FormattedString.empty()
        }
        // Only roundabouts get text; every other non-null maneuver gives an empty string, and the
        // exit number is formatted in only when requested.
        isManeuverRoundabout() -> {
            if (withRoundaboutExitNumber) {
                FormattedString.from(R.string.exit_instruction, roundaboutExit)
            } else {
                FormattedString.from(R.string.direction_exit)
            }
        }
        else -> {
            FormattedString.empty()
        }
    }

// maneuverType 0 selects the primary maneuver, 1 the secondary one
fun DirectionInfo?.getManeuver(maneuverType: Int): RouteManeuver? {
    if (this == null) {
        return null
    }
    val maneuver: RouteManeuver? = when (maneuverType) {
        0 -> primary
        1 -> secondary
        else -> null
    }
    // Any other maneuverType, a missing maneuver or one whose isValid is false all give null.
    return if (maneuver != null && maneuver.isValid) {
        maneuver
    } else {
        null
    }
}

fun List<SignpostInfo.SignElement>.hasExit(): Boolean {
    for (element in this) {
        // Types 4 and 2 both count as an exit while hasExitName accepts only 4, so hasExitName
        // being true always implies hasExit is true.
        if (element.elementType == 4 ||
            element.elementType == 2) {
            return true
        }
    }
    return false
}

fun List<SignpostInfo.SignElement>.hasExitName(): Boolean {
    for (element in this) {
        if (element.elementType == 4) {
            return true
        }
    }
    return false
}

fun RouteManeuver?.isManeuverFollowRoute(): Boolean =
    this?.type == 35

// Roundabout maneuvers use type codes 16..31
fun RouteManeuver?.isManeuverRoundabout(): Boolean {
    return when (this?.type) {
        16, 17, 18, 19, 20, 21, 22, 23,
        24, 25, 26, 27, 28, 29, 30, 31 -> {
            true
        }
        else -> {
            false
        }
    }
}

@IntRange(from = 1, to = 360)
fun RouteManeuver.roundaboutExitAngle(): Int = when (type) {
    16,
    30 -> {
        45
    }
    17,
    29 -> {
        90
    }
    18,
    28 -> {
        135
    }
    19,
    27 -> {
        180
    }
    20,
    26 -> {
        225
    }
    21,
    25 -> {
        270
    }
    22,
    24 -> {
        315
    }
    23,
    31 -> {
        360
    }
    else -> throw IllegalArgumentException("Not a roundabout maneuver, actual type is $type")
}

fun SignpostInfo.SignElement.shouldAddToInstructionText(): Boolean {
    return elementType == 6 ||
            elementType == 7
}
