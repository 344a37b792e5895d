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
            // For example, a lapTime of 75.456 rounds to rint(7545.6) = 7546 hundredths, which is
            // 1 minute, 15 seconds and 46 hundredths, so "01:15.46".
            val hundredths = Math.rint(lapTime * 100).toLong()
            return String.format(
                Locale.US,
                "%02d:%02d.%02d", hundredths / 6000, hundredths / 100 % 60, hundredths % 100
            )
        }

    companion object {
        /**
         * Uses the same format as lapTimeString, for any number of seconds.
         */
        fun standardLapTimeFormatFrom(numSecs: Double): String {
            val hundredths = Math.rint(numSecs * 100).toLong()
            return String.format(
                Locale.US,
                "%02d:%02d.%02d", hundredths / 6000, hundredths / 100 % 60, hundredths % 100
            )
        }
    }
}
