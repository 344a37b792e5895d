/*
 * Converts trip-log local time strings to epoch seconds and builds sync IDs from a device
 * identifier and a timestamp. It also holds constants used for sync byte estimates.
 */
package com.zenribex.litpromx.modules.lpmain.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SyncUtils {
    companion object {

        /**
         * Returns a timestamp in seconds from the device's local sync time where format expected: "yyyy/MM/dd  HH:mm:ss"
         */
        @Throws(ParseException::class)
        fun dateFromTripLog(localTimeString: String?): Long {
            // The pattern has two spaces between date and time, and parsing uses the device's
            // default time zone.
            val dateFormatter = SimpleDateFormat("yyyy/MM/dd  HH:mm:ss", Locale.US)
            return if (localTimeString == null) {
                // A missing string falls back to the current time rather than failing.
                System.currentTimeMillis() / 1000
            } else {
                val date = dateFormatter.parse(localTimeString)
                if (date == null) 0 else date.time / 1000
            }
        }

        /**
         * Returns a String which is used as the sync ID for keeping track of when a sync occurred
         */
        fun generateSyncID(deviceUDID: String, timestamp: Long): String {
            // For example, "abc" and 42 give "abc_42".
            return deviceUDID + "_" + timestamp
        }

        // The number of bytes in a XGPS device log entry -- used for empirical estimation of the byte count to read
        const val XGPS_BYTES_PER_ENTRY : Float   = 182.8f
        const val ANDROID_SYNC_SPEED_SCALAR : Float = 2.5f
        const val SYNC_BYTES_PER_SECOND: Float = 45270.5F
        const val XGPS_MAX_NUM_BYTES : Int = 17153952
    }
}
