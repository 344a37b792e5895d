/*
 * Computes the primary route for a request and hands it to navigation, emitting the route once
 * navigation runs on it.
 */
package com.brilabex.navi.utils

import com.brilabex.navi.utils.extensions.computePrimaryRoute
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.route.RxRouter
import io.reactivex.Single

fun computeAndSetRouteRequestForNavigation(
    rxRouter: RxRouter,
    rxNavigationManager: RxNavigationManager,
    routeRequest: RouteRequest
): Single<Route> =
    rxRouter.computePrimaryRoute(routeRequest)
        .flatMap { route -> rxNavigationManager.setRouteForNavigation(route).andThen(Single.just(route)) }
