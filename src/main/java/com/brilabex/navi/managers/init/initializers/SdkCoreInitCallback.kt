/*
 * Receives the map engine's log lines during and after its start and writes them to the Android log.
 */
package com.brilabex.navi.managers.init.initializers

import android.util.Log
import com.brilabex.sdk.diagnostics.LogConnector

class SdkCoreInitCallback : LogConnector() {

    override fun onLogReceived(message: String, logLevel: LogLevel) {
        when (logLevel) {
            LogLevel.Debug -> Log.d(TAG, message)
            LogLevel.Info -> Log.i(TAG, message)
            LogLevel.Warn -> Log.w(TAG, message)
            LogLevel.Error -> Log.e(TAG, message)
        }
    }

    private companion object {
        const val TAG = "BrilabexSdk"
    }
}
