/*
 * Turns .bcl file names into numeric timestamps.
 */
package com.veldanix.bikeapp.services.ridingcoach

object BclFileNames {
    private const val TAG = "[RidingCoachSyncService]"

    // Strips the ".bcl" suffix and all underscores, then reads the rest as a number.
    fun parseTimestamp(filename: String): Long {
        // For example, "12_34.bcl" gives 1234; leftover non-digits throw NumberFormatException.
        return filename.removeSuffix(".bcl").replace("_", "").toLong()
    }
}
