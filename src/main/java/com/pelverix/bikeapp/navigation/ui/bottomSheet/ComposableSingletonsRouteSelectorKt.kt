/*
 * Builds composable previews of the route selector by writing sample routes into the shared
 * NavigationState.navi and then calling RouteSelector with a null first argument and empty select
 * and dismiss callbacks. Because calculatedRoutes.data lives on a shared object, each lambda
 * overwrites whatever the other stored, so the routes present when RouteSelector runs are the ones
 * written last. Every sample route has zero-size bounds at 0,0, one point and one stop at 0,0, no
 * waypoints, error set to false and empty error texts.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.Composable
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.state.NavigationState
import kotlinx.collections.immutable.toImmutableList

// Preview content for the route selector; the shared navigation state is filled with sample routes first.
object ComposableSingletonsRouteSelectorKt {
    /**
     * Sets two routes, 5000 s over 5000 m and 4000 s over 4000 m, so the selector has more than
     * one option. The assignment runs during composition, before RouteSelector is called, and
     * repeats on every recomposition.
     */
    internal val lambda1: @Composable () -> Unit = {
        val navi = NavigationState.navi
        navi.calculatedRoutes.data = listOf(
            CalculatedRoute(
                RouteRequest(null, null),
                timeInSeconds = 5000.0,
                distanceInMeters = 5000.0,
                error = false,
                errorText = "",
                originalCalculatedRoute = Any(),
                geoBounds = GeoRect(GeoPoint(0.0, 0.0), GeoPoint(0.0, 0.0)),
                points = listOf(GeoPoint(0.0, 0.0)),
                stops = listOf(GeoPoint(0.0, 0.0)),
                waypoints = listOf(),
                errorLongText = "",
            ),
            CalculatedRoute(
                RouteRequest(null, null),
                timeInSeconds = 4000.0,
                distanceInMeters = 4000.0,
                error = false,
                errorText = "",
                originalCalculatedRoute = Any(),
                geoBounds = GeoRect(GeoPoint(0.0, 0.0), GeoPoint(0.0, 0.0)),
                points = listOf(GeoPoint(0.0, 0.0)),
                stops = listOf(GeoPoint(0.0, 0.0)),
                waypoints = listOf(),
                errorLongText = "",
            ),
        ).toImmutableList()
        RouteSelector(
            null,
            onSelect = {
            },
            onDismiss = {
            },
        )
    }

    /**
     * Sets a single route of 4000 s over 4000 m, which gives the one-route case and replaces any
     * list stored earlier by the two-route lambda.
     */
    internal val lambda2: @Composable () -> Unit = {
        val navi = NavigationState.navi
        navi.calculatedRoutes.data = listOf(
            CalculatedRoute(
                RouteRequest(null, null),
                timeInSeconds = 4000.0,
                distanceInMeters = 4000.0,
                error = false,
                errorText = "",
                originalCalculatedRoute = Any(),
                geoBounds = GeoRect(GeoPoint(0.0, 0.0), GeoPoint(0.0, 0.0)),
                points = listOf(GeoPoint(0.0, 0.0)),
                stops = listOf(GeoPoint(0.0, 0.0)),
                waypoints = listOf(),
                errorLongText = "",
            ),
        ).toImmutableList()
        RouteSelector(
            null,
            onSelect = {
            },
            onDismiss = {
            },
        )
    }
}
