/*
 * Maps a TrafficInfo severity to a color: 0–1 map to success, 2 to warning and 3–4 to error.
 */
package com.brilabex.navi.utils.extensions

import androidx.annotation.ColorRes

import com.brilabex.navi.R
import com.brilabex.sdk.navigation.traffic.TrafficInfo

/**
 * The getter throws IllegalArgumentException for any severity outside 0–4.
 */
val TrafficInfo.trafficColor @ColorRes get() = trafficInfoSeverityToColor(severity)

// Maps a TrafficInfo severity code to its color resource
@ColorRes
private fun trafficInfoSeverityToColor(severity: Int) = when (severity) {
    0,
    1 -> R.color.success
    2 -> R.color.warning
    3,
    4 -> R.color.error
    else -> throw IllegalArgumentException("Unknown TrafficInfo.TrafficSeverity: $severity")
}
