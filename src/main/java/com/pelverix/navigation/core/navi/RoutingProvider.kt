/*
 * Defines the contract a routing backend implements: callers calculate routes from a RouteRequest,
 * start navigation with one resulting route, and observe progress, maneuvers and notifications
 * through flows.
 */
package com.pelverix.navigation.core.navi

import com.pelverix.navigation.core.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for routing providers that support route calculation and navigation.
 * Provides navigation state updates via Flow.
 */
interface RoutingProvider {
    val navActive : Flow<Boolean>
    val maneuvers : Flow<List<RouteManeuver>>
    val maneuverShields : Flow<List<ManeuverShieldResult>>
    /**
     * As StateFlows, routeProgress and activeRoute always hold a current value, so a new collector
     * gets the latest one at once.
     */
    val routeProgress: StateFlow<RouteProgress?>
    var voiceInstructionEnabled: Boolean
    var voiceInstructionVolume: Int
    var notificationsEnabled: Boolean
    var withForegroundService: Boolean
    var roadShieldsEnabled: Boolean
    val activeRoute: StateFlow<CalculatedRoute?>
    val activeManeuverNotification: Flow<ManeuverNotification?>
    var language : String
    var voiceUnits : String

    var voiceInstructionDelegate: VoiceInstructionDelegate?

    suspend fun calculateRoute(routeRequest: RouteRequest): Result<List<CalculatedRoute>>

    /**
     * Takes a single CalculatedRoute, such as one element of the list calculateRoute returns.
     */
    fun startNavigation(route: CalculatedRoute)
    fun stopNavigation()
    fun updateSpeechLanguage(lng : String)
}
