/* Stand-in for the map engine's route listener interfaces (outside code). */
package com.brilabex.sdk.route.listeners

import com.brilabex.sdk.route.AlternativeRouteResult
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteDeserializerError
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.Router

interface RouteComputeListener {
    fun onProgress(progress: Int)
    fun onComputeFinished(route: Route?, status: Router.RouteComputeStatus)
}

interface RouteComputeFinishedListener {
    fun onComputeFinished(primaryRoute: Route?, alternatives: MutableList<AlternativeRouteResult>)
}

interface RouteDurationListener {
    fun onRouteDurations(route: Route, times: MutableList<Int>)
}

interface RouteRequestDeserializedListener {
    fun onSuccess(routeRequest: RouteRequest)
    fun onError(error: RouteDeserializerError)
}
