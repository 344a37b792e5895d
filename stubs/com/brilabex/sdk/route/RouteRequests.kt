/* Stand-in for the map engine's primary and alternative route requests (outside code). */
package com.brilabex.sdk.route

import com.brilabex.sdk.route.listeners.RouteComputeListener

class PrimaryRouteRequest(val routeRequest: RouteRequest, val listener: RouteComputeListener)

class AlternativeRouteRequest(val alternativeType: RouteAlternativeType, val listener: RouteComputeListener) {
    enum class RouteAlternativeType { Avoid, Fastest, Shortest, Economic }
}

class AlternativeRouteResult(val route: Route?, val status: Router.RouteComputeStatus, val alternativeType: AlternativeRouteRequest.RouteAlternativeType)

enum class RouteDeserializerError { InvalidJson, InvalidData, Unknown }
