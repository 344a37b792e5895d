/*
 * Models route computation events as one sealed hierarchy, so a when over it can cover every case
 * without an else branch; alternative-route events add an index and type to tell alternatives
 * apart.
 */
package com.brilabex.sdk.rx.route

import com.brilabex.sdk.route.AlternativeRouteRequest
import com.brilabex.sdk.route.Route

sealed class RxRouteComputeResult {

	/**
	 * A singleton with no data, so every start event is the same instance.
	 */
	object RouteComputeStarted : RxRouteComputeResult()

	object RouteComputeFinished : RxRouteComputeResult()

	data class RouteComputePrimaryProgress(val progress: Int) : RxRouteComputeResult()

	data class RouteComputeAlternativeProgress(
					val index: Int,
					val type: AlternativeRouteRequest.RouteAlternativeType,
					val progress: Int
	) : RxRouteComputeResult()

	data class RouteComputePrimaryFinished(val route: Route) : RxRouteComputeResult()

	data class RouteComputePrimaryFinishedWithWarnings(val route: Route) : RxRouteComputeResult()

	data class RouteComputeAlternativeFinished(
					val route: Route,
					val index: Int,
					val type: AlternativeRouteRequest.RouteAlternativeType
	) : RxRouteComputeResult()

	data class RouteComputeAlternativeFinishedWithWarnings(
					val route: Route,
					val index: Int,
					val type: AlternativeRouteRequest.RouteAlternativeType
	) : RxRouteComputeResult()

	/**
	 * Carries no route, only the index and type of the rejected alternative.
	 */
	data class RouteComputeAlternativeRejected(
					val index: Int,
					val type: AlternativeRouteRequest.RouteAlternativeType
	) : RxRouteComputeResult()


}
