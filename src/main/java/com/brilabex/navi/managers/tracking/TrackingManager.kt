/*
 * Starts, names and stops, or discards route track recording, and exposes the recording state as a
 * stream.
 */
package com.brilabex.navi.managers.tracking

import io.reactivex.subjects.BehaviorSubject

interface TrackingManager {
    val isTracking: BehaviorSubject<Boolean>

    fun startTracking()

    fun stopTracking(name: String)

    fun cancelTracking()

}
