package com.brilabex.navi.gesture

import com.brilabex.sdk.map.mapgesturesdetector.MapGesturesDetector

/**
 * Data class definition for scale event on map surface view
 *
 * @param gestureDetector
 *    Object of com.brilabex.sdk.map.mapgesturesdetector.MapGesturesDetector class describing multi finger gesture
 */
data class ScaleEvent(val gestureDetector: MapGesturesDetector)
