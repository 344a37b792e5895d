/* Stand-in for the map engine's custom position source (outside code): once registered, the positions
 * and courses handed to it go to the engine's position manager. */
package com.brilabex.sdk.position

open class CustomPositionUpdater {
    private var positionSink: ((GeoPosition) -> Unit)? = null
    private var courseSink: ((GeoCourse) -> Unit)? = null

    fun register(onPosition: (GeoPosition) -> Unit, onCourse: (GeoCourse) -> Unit) {
        positionSink = onPosition
        courseSink = onCourse
    }

    fun unregister() {
        positionSink = null
        courseSink = null
    }

    fun updatePosition(position: GeoPosition) {
        positionSink?.invoke(position)
    }

    fun updateCourse(course: GeoCourse) {
        courseSink?.invoke(course)
    }
}
