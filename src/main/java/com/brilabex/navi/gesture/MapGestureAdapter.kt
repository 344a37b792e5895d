/*
 * Gives every MapGestureListener callback a default that does nothing, so implementers override
 * only the callbacks they need. Callbacks that return a Boolean return false, the value the click
 * listeners here use to leave an event unconsumed.
 */
package com.brilabex.navi.gesture

import android.view.MotionEvent
import com.brilabex.sdk.map.mapgesturesdetector.MapGesturesDetector

interface MapGestureAdapter : MapGesturesDetector.MapGestureListener {

    /**
     * Tilt, rotation and scale each have begin, progress and end hooks. Only some of these return
     * a Boolean, and those default to false.
     */
    override fun onTiltBegin(detector: MapGesturesDetector): Boolean = false

    override fun onTilt(detector: MapGesturesDetector) {}

    override fun onTiltEnd(detector: MapGesturesDetector) {}

    override fun onRotationBegin(gestureDetector: MapGesturesDetector): Boolean = false

    override fun onRotation(gestureDetector: MapGesturesDetector) {}

    override fun onRotationEnd(gestureDetector: MapGesturesDetector) {}

    override fun onMapMove(motionEvent1: MotionEvent, motionEvent2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

    override fun onMapMoveDone(): Boolean = false

    override fun onMapFling(velocityX: Float, velocityY: Float): Boolean = false

    override fun onScaleBegin(gestureDetector: MapGesturesDetector): Boolean = false

    override fun onScale(gestureDetector: MapGesturesDetector): Boolean = false

    override fun onScaleEnd(gestureDetector: MapGesturesDetector, scaleVelocity: Float) {}

    override fun onDoubleTap(motionEvent: MotionEvent, isTwoFingers: Boolean): Boolean = false

    /**
     * Both click observables override this callback. This default serves adapters that ignore
     * clicks.
     */
    override fun onMapClicked(motionEvent: MotionEvent, isTwoFingers: Boolean): Boolean = false

    override fun onMapLongClicked(motionEvent: MotionEvent): Boolean = false
}
