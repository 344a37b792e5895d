/* Stand-in for the map engine's stopwatch diagnostics base (outside code): measures elapsed time. */
package com.brilabex.sdk.diagnostics

open class StopWatchDiagnosticsData {
    var startTime: Long = 0L
        protected set
    var stopTime: Long = 0L
        protected set

    fun start() {
        startTime = System.currentTimeMillis()
        stopTime = 0L
    }

    fun stop() {
        stopTime = System.currentTimeMillis()
    }

    fun reset() {
        startTime = 0L
        stopTime = 0L
    }

    /** Whole seconds between start and stop (or now, while running). */
    fun elapsedSeconds(): Long {
        if (startTime == 0L) return 0L
        val end = if (stopTime != 0L) stopTime else System.currentTimeMillis()
        return (end - startTime) / 1000
    }
}
