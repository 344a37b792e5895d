/*
 * Holds the current transport mode in a BehaviorSubject, so every new subscriber immediately
 * receives the latest mode, which starts as VEHICLE.
 */
package com.brilabex.navi.managers.transport

import com.brilabex.sdk.route.RoutingOptions
import io.reactivex.subjects.BehaviorSubject

class TransportModeManager {

    enum class Mode {
        PEDESTRIAN,
        VEHICLE
    }

    val observeTransportMode: BehaviorSubject<Mode> = BehaviorSubject.createDefault(DEFAULT)

    fun setMode(mode: Mode) {
        observeTransportMode.onNext(mode)
    }

    companion object {
        val DEFAULT = Mode.VEHICLE
    }
}

// Maps the app transport mode to the SDK routing transport mode value
@RoutingOptions.TransportMode
fun TransportModeManager.Mode.toRoutingOptions(): Int = when (this) {
    // Only PEDESTRIAN maps to 1. VEHICLE and any mode added later fall through the else branch to
    // 2.
    TransportModeManager.Mode.PEDESTRIAN -> 1
    else -> 2
}
