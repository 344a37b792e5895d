/*
 * Holds one lap's index range, timing and heart-rate summary as a serializable value, and formats
 * lap durations as minutes, seconds and hundredths.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class BKOfflineLap(
    val startIdx: Int = 0,
    val endIdx: Int = 0,
    val startTime: Double = 0.0,
    val lapTime: Double = 0.0,
    val lapNum: Int = 0,
    val peakBPM: UInt = 0u,
    val minBPM: UInt = 500u,
    val avgBPM: UInt = 0u,
) {

    val lapTimeString: String
        get() {
            // For example, a lapTime of 75.456 gives 1 minute, 15 seconds and rint(45.6) = 46
            // hundredths, so "01:15.46".
            return String.format(
                Locale.US,
                "%02d:%02d.%02d", (lapTime / 60).toInt(), (lapTime % 60).toInt(), Math.rint((lapTime - kotlin.math.floor(lapTime)) * 100).toInt()
            )
        }

    companion object {
        /**
         * Uses the same format as lapTimeString, for any number of seconds.
         */
        fun standardLapTimeFormatFrom(numSecs: Double): String {
            return String.format(
                Locale.US,
                "%02d:%02d.%02d", (numSecs / 60).toInt(), (numSecs % 60).toInt(), Math.rint((numSecs - kotlin.math.floor(numSecs)) * 100).toInt()
            )
        }
    }
}
