/*
 * Receives the map view's gesture callbacks and passes each one to the registered listeners in
 * priority order, stopping at the first listener that returns true. onCreate subscribes to the
 * holder's map view stream and attaches itself to each map view it emits, and onDestroy detaches
 * from the current one and ends that subscription. Rotation callbacks only record whether a
 * rotation is in progress, so that a scale starting on its own can turn off gesture overlapping
 * until the scale ends.
 */
package com.brilabex.navi.gesture

import android.view.MotionEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.map.MapViewHolder
import com.brilabex.sdk.map.MapView
import com.brilabex.sdk.map.mapgesturesdetector.MapGesturesDetector
import com.brilabex.sdk.map.mapgesturesdetector.listener.MapGestureAdapter
import io.reactivex.disposables.Disposable
import java.util.SortedSet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapGestureImpl @Inject constructor(private val mapViewHolder: MapViewHolder) : MapGestureAdapter(), MapGesture, DefaultLifecycleObserver {

    /**
     * The id keeps entries with equal priority distinct: the sorted set treats entries its
     * comparator ranks as equal as duplicates, so without the id a second listener of the same
     * priority would be dropped.
     */
    private data class ListenerContainer(val listener: MapGesturesDetector.MapGestureListener, val priority: MapGesture.Priority, val id: Long)

    // Higher priority first; within the same priority, the most recently added listener first
    private val listeners: SortedSet<ListenerContainer> = sortedSetOf<ListenerContainer>(
            compareByDescending<ListenerContainer> { it.priority }
                    .thenByDescending { it.id }
    )
    private var disposable: Disposable? = null

    private var mapView: MapView? = null
    private var isRotating = false
    private var nextListenerId = 0L

    override fun addGestureListener(listener: MapGesturesDetector.MapGestureListener, priority: MapGesture.Priority) {
        // Adding the same listener twice gives two entries with different ids, and it is then
        // called twice per event.
        listeners += ListenerContainer(listener, priority, nextListenerId++)
    }

    override fun removeGestureListener(listener: MapGesturesDetector.MapGestureListener) {
        // Only one entry is removed, the first in iteration order, which is the highest priority
        // and then the newest.
        listeners.remove(listeners.firstOrNull { it.listener === listener })
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)

        // Every map view emitted replaces the stored one, so onDestroy detaches only from the
        // latest.
        disposable = mapViewHolder.mapView.subscribe { mapView ->
            this.mapView = mapView
            mapView.addMapGestureListener(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)

        mapView?.removeMapGestureListener(this)
        mapView = null

        disposable?.dispose()
        disposable = null
    }

    override fun onMapClicked(e: MotionEvent, isTwoFingers: Boolean): Boolean {
        // any stops at the first true, so that listener consumes the click: if the first listener
        // returns true, the listeners after it are never called.
        return listeners.toList().any { it.listener.onMapClicked(e, isTwoFingers) }
    }

    override fun onMapMove(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return listeners.toList().any { it.listener.onMapMove(e1, e2, distanceX, distanceY) }
    }

    override fun onMapMoveDone(): Boolean {
        return listeners.toList().any { it.listener.onMapMoveDone() }
    }

    override fun onRotationBegin(gestureDetector: MapGesturesDetector): Boolean {
        // The flag is read by onScaleBegin.
        isRotating = true
        return super.onRotationBegin(gestureDetector)
    }

    override fun onRotationEnd(gestureDetector: MapGesturesDetector) {
        isRotating = false
        super.onRotationEnd(gestureDetector)
    }

    override fun onScale(gestureDetector: MapGesturesDetector): Boolean {
        return listeners.toList().any { it.listener.onScale(gestureDetector) }
    }

    override fun onScaleBegin(gestureDetector: MapGesturesDetector): Boolean {
        // A scale that starts during a rotation keeps overlapping on, so both gestures continue
        // together; onScaleEnd turns overlapping back on in every case.
        if (!isRotating) {
            gestureDetector.setGestureOverlappingEnabled(false)
        }
        return super.onScaleBegin(gestureDetector)
    }

    override fun onScaleEnd(gestureDetector: MapGesturesDetector, scaleVelocity: Float) {
        gestureDetector.setGestureOverlappingEnabled(true)
        super.onScaleEnd(gestureDetector, scaleVelocity)
    }
}
