package com.brilabex.navi.gesture

import android.view.MotionEvent

/**
 * Data class definition for move event on map surface view
 *
 * @param motionEvent1
 *    Object of android.view.MotionEvent class describing start event
 * @param motionEvent2
 *    Object of android.view.MotionEvent class describing stop event
 * @param distanceX
 * @param distanceY
 *    Distances along X and Y axis between two last positions
 */
data class MoveEvent(val motionEvent1: MotionEvent, val motionEvent2: MotionEvent, val distanceX: Float, val distanceY: Float)
