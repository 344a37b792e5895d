/*
 * The SDK's default sinks: log lines go to android.util.Log under the tag "MobSdk", analytics
 * events to the log as well.
 */
package com.veldanix.mobsdk

import android.util.Log
import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.utils.EventLogger

object MobSdkLog : BaseLogger, EventLogger {
    private const val TAG = "MobSdk"

    override fun verbose(message: String?) {
        Log.v(TAG, message.toString())
    }

    override fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    override fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    override fun warning(message: String?) {
        Log.w(TAG, message.toString())
    }

    override fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    override fun log(message: String, params: HashMap<String, String>?) {
        Log.i(TAG, "event $message ${params ?: ""}")
    }
}
