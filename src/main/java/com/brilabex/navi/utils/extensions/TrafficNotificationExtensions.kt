/*
 * Maps a TrafficNotification traffic level to a color: 0 maps to success, 1–2 to warning and 3 to
 * error. Any other level throws IllegalArgumentException, through the getter as well.
 */
package com.brilabex.navi.utils.extensions

import androidx.annotation.ColorRes

import com.brilabex.navi.R
import com.brilabex.sdk.navigation.traffic.TrafficNotification

val TrafficNotification.trafficColor @ColorRes get() = notificationTrafficLevelToColor(trafficLevel)

// Maps a TrafficNotification traffic level code to its color resource
@ColorRes
fun notificationTrafficLevelToColor(trafficLevel: Int) = when (trafficLevel) {
    0 -> R.color.success
    1,
    2 -> R.color.warning
    3 -> R.color.error
    else -> throw IllegalArgumentException("Unknown TrafficNotification.TrafficLevel: $trafficLevel")
}
