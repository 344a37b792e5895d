/*
 * Forwards Timber log calls to an AppLogger, prefixing the tag when present and mapping each
 * Android priority to the matching logger method.
 */
package com.veldanix.bikeapp.platform

import android.util.Log
import timber.log.Timber

class LoggerTree(private val logger: AppLogger) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val msg = if (tag != null) "$tag $message" else message
        // Priorities outside these five, such as Log.ASSERT, match no branch and are dropped; the
        // throwable t is never forwarded.
        when (priority) {
            Log.DEBUG -> {
                logger.debug(msg)
            }
            Log.ERROR -> {
                logger.error(msg)
            }
            Log.INFO -> {
                logger.info(msg)
            }
            Log.WARN -> {
                logger.warning(msg)
            }
            Log.VERBOSE -> {
                logger.verbose(msg)
            }
        }
    }

}
