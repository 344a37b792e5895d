/*
 * Holds an error description with a timestamp in epoch seconds and formats it for display.
 */
package com.veldanix.bikeapp.model.impl

import java.text.DateFormat
import java.util.Date

class AppBikeError(val description: String, val timestamp: Long) {

    /**
     * @return the timestamp (in seconds) formatted as date and time, separated by spaces
     */
    val formattedTimestamp: String
        get() {
            // Date takes milliseconds, so seconds are multiplied by 1000; 1 becomes 1000 ms.
            val date = Date(timestamp * 1000)
            // Both parts use the default locale.
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + "          " + DateFormat.getTimeInstance(
                DateFormat.SHORT
            ).format(date)
        }
}
