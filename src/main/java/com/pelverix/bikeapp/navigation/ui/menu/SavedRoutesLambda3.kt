/*
 * Provides a composable body that appends a sample Route to the shared NavigationDataState.routes
 * list, then shows SavedRoutesContainer with three callbacks that do nothing. Because the route is
 * added first, the shared list holds at least one route when the container is composed.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.data.ImportSource
import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.RouteOptions
import com.pelverix.navigation.data.RoutingEngine
import com.pelverix.navigation.data.state.NavigationDataState

internal object SavedRoutesLambda3 : Function2<Composer?, Int, Unit> {
  private var sampleRouteAdded = false
  override fun invoke(composer: Composer?, changed: Int): Unit {
    // Skip recomposition when nothing changed
    if ((changed and 0xb) == 2 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // The key and the traced label match lambda_3 of the SavedRoutes singleton object, which
        // wraps this object.
        traceEventStart(-1290398533, changed, -1,
            "com.pelverix.bikeapp.navigation.ui.menu.ComposableSingletons\$SavedRoutesKt.lambda-3.<anonymous> (SavedRoutes.kt:846)")
      }
      // Adds a sample route before showing the list
      if (!sampleRouteAdded) sampleRouteAdded = NavigationDataState.routes.add(Route(
          name = "Test",
          waypoints = listOf(PlaceData()),
          routeOptions = RouteOptions(),
          routingEngine = RoutingEngine.MAPBOX_MAP_MATCHING,
          distance = 0.0,
          source = "SOURCE_KTM_ANDROID",
          importSource = ImportSource.ROUTE_CALCULATION
      ))
      // The add runs only the first time this branch runs, so later runs that are not skipped
      // do not append another identical route before the container is drawn.
      (composableLambdaInstance(-1290398533, false, @Composable { SavedRoutesContainer(SavedRoutesLambda3Action1, SavedRoutesLambda3Action2, SavedRoutesLambda3Action3) })
          as Function2<Composer?, Int, Unit>)(composer, 438)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
