/*
 * Holds one fixed composable lambda. It lays out a 300 dp tall box aligned top-start. Inside the
 * box it reads the calculated route list from NavigationState.navi and builds a one-element list
 * of CalculatedRoute from fixed values. The box adds no visible child.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:function-naming")

package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.state.NavigationState
import kotlinx.collections.immutable.ImmutableList

object ComposableSingletonsSheetContentActiveNavigationKt {
    /**
     * The read of calculatedRoutes.data runs again on every composition of this lambda, and its
     * result may be null.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            Box(modifier = Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
                // Only builds sample route data; nothing from it is shown.
                val data: ImmutableList<CalculatedRoute>? = NavigationState.navi.calculatedRoutes.data
                // Arguments are positional, so their order must match CalculatedRoute's
                // constructor. The bounding rect shrinks to the single point (0.0, 0.0), which is
                // also the only entry in both point lists.
                listOf(
                    CalculatedRoute(
                        RouteRequest(null, destination = null),
                        GeoRect(southWest = GeoPoint(0.0, 0.0), northEast = GeoPoint(0.0, 0.0)),
                        5000.0,
                        5000.0,
                        false,
                        "",
                        Any(),
                        listOf(GeoPoint(0.0, 0.0)),
                        listOf(GeoPoint(0.0, 0.0)),
                        emptyList(),
                        "",
                    ),
                )
            }
        }
}
