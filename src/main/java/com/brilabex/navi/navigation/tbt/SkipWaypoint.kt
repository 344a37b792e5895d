/*
 * Skipping the next via point on the TBT display's request: the rest of the route is computed again
 * from the current position without that via point and navigation goes on along it. Without a via
 * point ahead, or when the route cannot be computed, the display is told the request failed.
 */
package com.brilabex.navi.navigation.tbt

import com.brilabex.navi.utils.extensions.computePrimaryRoute
import com.brilabex.navi.utils.extensions.removeWaypoint
import com.brilabex.navi.utils.extensions.toRouteRequestAhead
import com.brilabex.navi.utils.extensions.viaPointAhead
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.position.GeoPosition
import com.brilabex.sdk.route.Route
import io.reactivex.functions.Consumer

internal fun skipWaypointHandler(manager: TbtManager) = Consumer<Pair<Route, GeoPosition>> { (route, position) ->
    val viaPoint = route.viaPointAhead
    if (viaPoint == null) {
        TbtProvider.navigationError()
        return@Consumer
    }
    val request = route.toRouteRequestAhead().removeWaypoint(viaPoint).apply {
        if (position.isValid) setStart(position.coordinates)
    }
    manager.compositeDisposable += manager.rxRouter.computePrimaryRoute(request)
        .flatMapCompletable { manager.rxNavigationManager.setRouteForNavigation(it) }
        .subscribe({}, { it.printStackTrace(); TbtProvider.navigationError() })
}

internal fun skipWaypointError() = Consumer<Throwable> { throwable ->
    throwable.printStackTrace()
    TbtProvider.navigationError()
}
