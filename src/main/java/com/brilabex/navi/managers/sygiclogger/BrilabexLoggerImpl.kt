/*
 * The module's logger: it passes each line to the host app's logger that the launcher put here, and
 * to Android's log while none is set.
 */
package com.brilabex.navi.managers.sygiclogger

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BrilabexLoggerImpl @Inject constructor() : BrilabexLogger {

    override fun v(tag: String, msg: String) {
        hostLogger?.v(tag, msg) ?: Log.v(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        hostLogger?.d(tag, msg) ?: Log.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        hostLogger?.i(tag, msg) ?: Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        hostLogger?.w(tag, msg) ?: Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        hostLogger?.e(tag, msg) ?: Log.e(tag, msg)
    }

    companion object {
        @Volatile
        private var hostLogger: BrilabexLogger? = null

        @JvmStatic
        fun putBrilabexLogger(logger: BrilabexLogger?) {
            // A BrilabexLoggerImpl handed in (the app's Koin binding) counts as none: forwarding
            // to it would come back here.
            hostLogger = logger.takeUnless { it is BrilabexLoggerImpl }
        }
    }
}
