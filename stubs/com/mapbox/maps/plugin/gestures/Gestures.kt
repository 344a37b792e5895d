/*
 * Stand-in for the Mapbox Maps SDK gestures plugin (com.mapbox.maps.plugin.gestures, vendor-only):
 * the gesture switches and the click, long-click and move listeners of a map.
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

/**
 * Listeners are only kept in per-map lists, reached through the lookup functions below, and
 * settings only change stored values; no touch ever fires a listener, unlike the SDK, where
 * gestures on the map call them.
 */
fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin {
    private var settings: GesturesSettings = GesturesSettings.Builder().build()

    fun getSettings(): GesturesSettings = settings

    fun updateSettings(block: GesturesSettings.Builder.() -> Unit) {
        settings = settings.toBuilder().apply(block).build()
    }

    var scrollEnabled: Boolean
        get() = settings.scrollEnabled
        set(value) = updateSettings { setScrollEnabled(value) }
    var pinchToZoomEnabled: Boolean
        get() = settings.pinchToZoomEnabled
        set(value) = updateSettings { setPinchToZoomEnabled(value) }
    var rotateEnabled: Boolean
        get() = settings.rotateEnabled
        set(value) = updateSettings { setRotateEnabled(value) }
    var pitchEnabled: Boolean
        get() = settings.pitchEnabled
        set(value) = updateSettings { setPitchEnabled(value) }
    var doubleTapToZoomInEnabled: Boolean
        get() = settings.doubleTapToZoomInEnabled
        set(value) = updateSettings { setDoubleTapToZoomInEnabled(value) }
    var doubleTouchToZoomOutEnabled: Boolean
        get() = settings.doubleTouchToZoomOutEnabled
        set(value) = updateSettings { setDoubleTouchToZoomOutEnabled(value) }
    var quickZoomEnabled: Boolean
        get() = settings.quickZoomEnabled
        set(value) = updateSettings { setQuickZoomEnabled(value) }
}

val MapboxMap.gestures: GesturesPlugin get() = gesturesPlugin { this } as GesturesPlugin

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    gestures.let { clickListenersOf(this).add(listener) }
}

fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) {
    clickListenersOf(this).remove(listener)
}

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) {
    longClickListenersOf(this).add(listener)
}

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) {
    moveListenersOf(this).add(listener)
}

private val clickListeners = java.util.WeakHashMap<MapboxMap, MutableList<OnMapClickListener>>()
private val longClickListeners = java.util.WeakHashMap<MapboxMap, MutableList<OnMapLongClickListener>>()
private val moveListeners = java.util.WeakHashMap<MapboxMap, MutableList<OnMoveListener>>()

fun clickListenersOf(map: MapboxMap): MutableList<OnMapClickListener> =
    synchronized(clickListeners) { clickListeners.getOrPut(map) { mutableListOf() } }

fun longClickListenersOf(map: MapboxMap): MutableList<OnMapLongClickListener> =
    synchronized(longClickListeners) { longClickListeners.getOrPut(map) { mutableListOf() } }

fun moveListenersOf(map: MapboxMap): MutableList<OnMoveListener> =
    synchronized(moveListeners) { moveListeners.getOrPut(map) { mutableListOf() } }
