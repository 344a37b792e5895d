/*
 * Stand-in for the Mapbox Navigation SDK reroute controller (com.mapbox.navigation.core.reroute,
 * vendor-only). Rerouting needs live positions, which this host has not: the state stays Idle.
 */
package com.mapbox.navigation.core.reroute

sealed class RerouteState {
    object Idle : RerouteState()
    object Interrupted : RerouteState()
    object FetchingRoute : RerouteState()
    class Failed(val message: String) : RerouteState() {
        override fun toString() = "Failed($message)"
    }
    class RouteFetched(val routerOrigin: String) : RerouteState()
}

class RerouteController {
    var state: RerouteState = RerouteState.Idle
        private set
    private val observers = mutableListOf<RerouteStateObserver>()

    fun interface RerouteStateObserver {
        fun onRerouteStateChanged(rerouteState: RerouteState)
    }

    fun registerRerouteStateObserver(observer: RerouteStateObserver): Boolean {
        observers.add(observer)
        observer.onRerouteStateChanged(state)
        return true
    }

    fun unregisterRerouteStateObserver(observer: RerouteStateObserver): Boolean = observers.remove(observer)
}
