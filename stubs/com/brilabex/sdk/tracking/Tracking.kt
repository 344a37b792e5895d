/* Stand-in for the map engine's analytics hook (outside code): records the events it is sent. */
package com.brilabex.sdk.tracking

import android.content.Context

open class Tracking {
    private val events = mutableListOf<String>()

    open fun initGlobal(context: Context?) {}

    open fun track(event: String) {
        events += event
    }

    fun trackedEvents(): List<String> = events.toList()
}
