/*
 * Defines an asynchronous contract that matches a coordinate polyline to a route and emits one
 * MatchingResult: Success with its figures, or Failed.
 */
package com.brilabex.navi.utils.gpx

import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.RoutingOptions
import io.reactivex.Single

interface GPXMatcher {

    /**
     * Routing options default to a freshly constructed RoutingOptions when omitted.
     */
    fun match(polyline: List<GeoCoordinates>, routingOptions: RoutingOptions = RoutingOptions()): Single<MatchingResult>

    sealed class MatchingResult {

        data class Success(
            val routeRequest: RouteRequest,
            val trackPoints: List<GeoCoordinates>,
            val expectedLength: Int,
            val calculatedLength: Int,
            val failedSequencesCount: Int
        ) : MatchingResult()

        object Failed : MatchingResult()

    }

}
