/*
 * Maps lane direction codes to drawable resources. There is a standalone set, and a stackable set
 * that is used when a lane has several arrows.
 */
@file:JvmName("SimpleLaneItemKt")

package com.brilabex.navi.views.laneassist

import androidx.annotation.DrawableRes
import com.brilabex.navi.R
import com.brilabex.sdk.navigation.routeeventnotifications.LaneInfo

@DrawableRes
internal fun getDirectionDrawableRes(@LaneInfo.Lane.Direction direction: Int): Int {
    return when (direction) {
        0 -> R.drawable.laneassist_straight
        1 -> R.drawable.laneassist_straight
        2 -> R.drawable.laneassist_right_90
        3 -> R.drawable.laneassist_right_45
        4 -> R.drawable.laneassist_right_135
        5 -> R.drawable.laneassist_left_180
        6 -> R.drawable.laneassist_left_135
        7 -> R.drawable.laneassist_left_45
        8 -> R.drawable.laneassist_left_90
        9 -> R.drawable.laneassist_right_180
        else -> 0
    }
}

@DrawableRes
internal fun getDirectionDrawableResStackable(@LaneInfo.Lane.Direction direction: Int): Int {
    return when (direction) {
        0 -> R.drawable.laneassist_stackable_straight
        1 -> R.drawable.laneassist_stackable_straight
        2 -> R.drawable.laneassist_stackable_halfright
        3 -> R.drawable.laneassist_stackable_right
        4 -> R.drawable.laneassist_stackable_sharpright
        5 -> R.drawable.laneassist_stackable_uturnleft
        6 -> R.drawable.laneassist_stackable_sharpleft
        7 -> R.drawable.laneassist_stackable_left
        8 -> R.drawable.laneassist_stackable_halfleft
        9 -> R.drawable.laneassist_stackable_uturnright
        else -> 0
    }
}
