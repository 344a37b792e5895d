/*
 * Implements AppLogger by sending every level method through one threshold filter that writes to
 * Android logcat. Messages at DEBUG and above are also copied to the optional SupportLogger, and
 * WARNING and ERROR are additionally sent to Crashlytics when it is present.
 */
package com.veldanix.bikeapp.platform.impl

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.SupportLogger

class AppLoggerImpl(
    override var tag: String = "AppLogger",
    var level: AppLogger.LogLevel = AppLogger.LogLevel.INFO,
    val crashlytics: FirebaseCrashlytics?,
    override var supportLogger: SupportLogger? = null

) : AppLogger {

    private fun printLog(level: AppLogger.LogLevel, message: String) {
        // Enum order sets severity: with the default INFO threshold, VERBOSE and DEBUG calls
        // return here and produce no output at all.
        if (level < this.level) return
        when (level) {
            // VERBOSE goes to logcat only, never to the support logger or Crashlytics.
            AppLogger.LogLevel.VERBOSE -> Log.v(tag, message)
            AppLogger.LogLevel.DEBUG -> {
                Log.d(tag, message)
                // Support log lines start with a space and a one-letter level, for example "
                // D/AppLogger: hello"; the Crashlytics lines below omit the leading space.
                supportLogger?.log(" D/$tag: $message")
            }
            AppLogger.LogLevel.INFO -> {
                Log.i(tag, message)
                supportLogger?.log(" I/$tag: $message")
            }
            AppLogger.LogLevel.WARNING -> {
                Log.w(tag, message)
                supportLogger?.log(" W/$tag: $message")

                crashlytics?.log("W/$tag: $message")
            }
            AppLogger.LogLevel.ERROR -> {
                Log.e(tag, message)
                supportLogger?.log(" E/$tag: $message")
                crashlytics?.log("E/$tag: $message")
            }
        }
    }

    override fun debug(message: String) {
        printLog(AppLogger.LogLevel.DEBUG, message)
    }

    override fun error(message: String) {
        printLog(AppLogger.LogLevel.ERROR, message)
    }

    override fun info(message: String) {
        printLog(AppLogger.LogLevel.INFO, message)
    }

    override fun verbose(message: String) {
        printLog(AppLogger.LogLevel.VERBOSE, message)
    }

    override fun warning(message: String) {
        printLog(AppLogger.LogLevel.WARNING, message)
    }


}
