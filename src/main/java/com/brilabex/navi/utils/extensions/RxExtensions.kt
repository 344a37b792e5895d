/*
 * Rx helpers over the SDK routing, positioning and navigation managers. Route computations become
 * a single Single of the first route from an error-free result. Position streams become driving
 * and inaccuracy flags that emit only when the value changes. Route-change streams are narrowed to
 * new routes, optionally preceded by the current route.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.sdk.position.GeoPosition
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouteComputeResult
import com.brilabex.sdk.rx.route.RxRouter

import io.reactivex.Observable
import io.reactivex.Single

const val ACCURACY_LIMIT = 50.0

/**
 * In km/h; speed is multiplied by 3.6 before the comparison, so 3 becomes 10.8 and counts as
 * driving, while exactly 10 does not.
 */
const val DRIVING_SPEED_THRESHOLD = 10.0

// RoutingApi extensions

fun RxRouter.computePrimaryRoute(routeRequest: RouteRequest): Single<Route> =
        computeRouteWithAlternatives(routeRequest)
                .filter { it.primaryRoute() != null }
                .map { it.primaryRoute()!! }.firstOrError()

/**
 * Progress and other results are dropped and the first computed primary route is taken; if the
 * stream completes with none, firstOrError signals an error.
 */
fun RxRouter.computePrimaryRouteFromJSONString(routePlanJson: String): Single<Route> =
        computeRouteFromJSONString(routePlanJson)
                .filter { it.primaryRoute() != null }
                .map { it.primaryRoute()!! }.firstOrError()

private fun RxRouteComputeResult.primaryRoute(): Route? = when (this) {
    is RxRouteComputeResult.RouteComputePrimaryFinished -> route
    is RxRouteComputeResult.RouteComputePrimaryFinishedWithWarnings -> route
    else -> null
}

// PositioningApi extensions

/**
 * Returns boolean indicating if the last position is driving (driving speed is more than 10 km/h).
 */
fun RxPositionManager.isDriving(): Observable<Boolean> =
        positions.map { (it.speed.toDouble() * 3.6) > DRIVING_SPEED_THRESHOLD }
                .distinctUntilChanged()

/**
 * Returns true if the worst accuracy of this position reaches [ACCURACY_LIMIT].
 */
fun GeoPosition.isInaccurate(): Boolean =
        maxOf(latitudeAccuracy.toDouble(), longitudeAccuracy.toDouble(), altitudeAccuracy.toDouble()) >= ACCURACY_LIMIT

/**
 * Emits whether the current position is inaccurate, whenever that changes.
 */
fun RxPositionManager.isPositionInaccurate(): Observable<Boolean> =
        positions.map { it.isInaccurate() }
                .distinctUntilChanged()

/**
 * Only NewRoute changes pass; other RouteChange kinds are dropped.
 */
fun RxNavigationManager.routeChanged(): Observable<Route> =
        routeChanges.ofType(RxNavigationManager.RouteChange.NewRoute::class.java)
                .map { it.route }

/**
 * Whatever currentRoute yields is emitted before later new routes, so subscribers need not wait
 * for a change.
 */
fun RxNavigationManager.routeChangesStartWithCurrent(): Observable<Route> =
        routeChanged().startWith(currentRoute.toObservable())
