/*
 * Stops the navigation service. On each call it resolves PmagMapboxNavigation from the held scope
 * and calls stop on its mapboxNavigationService.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.StopNavigationServiceAction
import com.pelverix.navigation.mapbox.PmagMapboxNavigation
import org.koin.core.scope.Scope

internal class StopNavigationCallback(private val scope: Scope) : StopNavigationServiceAction.StopNavigation {
    override suspend fun invoke() {
        scope.get<PmagMapboxNavigation>().run { mapboxNavigationService.stop() }
    }
}
