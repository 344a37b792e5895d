/*
 * Runs a UI action on the main thread after the event that triggered it has been handled (the
 * click handlers of the bindings and screens hand their work to it).
 */
package com.veldanix.bikeapp.util

import android.os.Handler
import android.os.Looper

object ActionDispatcher {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun dispatch(action: () -> Unit) {
        mainHandler.post(action)
    }
}
