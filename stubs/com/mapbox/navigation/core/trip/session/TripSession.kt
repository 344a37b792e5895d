/*
 * Stand-in for the Mapbox Navigation SDK trip session observers and results
 * (com.mapbox.navigation.core.trip.session, vendor-only).
 */
package com.mapbox.navigation.core.trip.session

import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.common.location.Location
import com.mapbox.navigation.base.speed.model.SpeedLimitInfo
import com.mapbox.navigation.base.trip.model.RouteProgress

class RoadComponent(val text: String)

class Road(val components: List<RoadComponent>)

/**
 * This result has fewer fields than the SDK's LocationMatcherResult, which also carries fields
 * such as isTeleport.
 */
class LocationMatcherResult(
    val enhancedLocation: Location,
    val keyPoints: List<Location>,
    val isOffRoad: Boolean,
    val inTunnel: Boolean,
    val road: Road,
    val speedLimitInfo: SpeedLimitInfo,
)

interface LocationObserver {
    fun onNewRawLocation(rawLocation: Location)
    fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult)
}

fun interface RouteProgressObserver {
    fun onRouteProgressChanged(routeProgress: RouteProgress)
}

fun interface VoiceInstructionsObserver {
    fun onNewVoiceInstructions(voiceInstructions: VoiceInstructions)
}

fun interface OffRouteObserver {
    fun onOffRouteStateChanged(offRoute: Boolean)
}

enum class TripSessionState { STARTED, STOPPED }

fun interface TripSessionStateObserver {
    fun onSessionStateChanged(tripSessionState: TripSessionState)
}

sealed class NavigationSessionState {
    object Idle : NavigationSessionState()
    class FreeDrive(val sessionId: String) : NavigationSessionState()
    class ActiveGuidance(val sessionId: String) : NavigationSessionState()
}

fun interface NavigationSessionStateObserver {
    fun onNavigationSessionStateChanged(navigationSession: NavigationSessionState)
}
