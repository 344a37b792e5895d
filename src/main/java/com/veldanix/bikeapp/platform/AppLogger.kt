/*
 * Extends BaseLogger with a tag, an optional secondary SupportLogger and an ordered set of
 * severity levels.
 */
package com.veldanix.bikeapp.platform

import com.veldanix.kmrc.platform.BaseLogger

interface AppLogger : BaseLogger {

    /**
     * This is representing supported logging levels.
     */
    enum class LogLevel {
        /**
         * Declaration order defines severity, which AppLoggerImpl compares to filter out levels
         * below its threshold.
         */
        VERBOSE, DEBUG, INFO, WARNING, ERROR
    }

    /**
     * TAG used for every logging call.
     */
    var tag: String

    /**
     * Additional logger that receives copies of the logged messages.
     */
    var supportLogger: SupportLogger?
}
