/*
 * Declares how map gesture listeners are attached with a priority and detached. The click
 * observables in this package add their listener on subscribe and remove the same instance on
 * dispose. Implementations must therefore match a listener in removeGestureListener to the one
 * passed to addGestureListener.
 */
package com.brilabex.navi.gesture

import com.brilabex.sdk.map.mapgesturesdetector.MapGesturesDetector

interface MapGesture {

    /**
     * Adds a listener with the given [priority].
     *
     * @param [listener] a [MapGesturesDetector.MapGestureListener] to be added.
     * @param [priority] a [MapGesture.Priority] to associate the listener with.
     */
    fun addGestureListener(listener: MapGesturesDetector.MapGestureListener, priority: Priority = Priority.MEDIUM)

    /**
     * Removes a listener.
     *
     * @param [listener] a [MapGesturesDetector.MapGestureListener] to be removed.
     */
    fun removeGestureListener(listener : MapGesturesDetector.MapGestureListener)

    /**
     *  Constants to represent different [MapGesturesDetector.MapGestureListener] priorities.
     */
    enum class Priority {
        /** Associates a listener with the lowest priority. */
        LOW,

        /** Associates a listener with the default priority. */
        MEDIUM,

        /** Associates a listener with a high priority. */
        HIGH,

        /** Associates a listener with the highest priority. */
        TOP
    }
}
