/*
 * Passes the chosen Curvyness straight to the repo's setUseTwistyRoads. The repo comes in through
 * the constructor, so it is fixed when this object is built.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import com.pelverix.navigation.core.navi.Curvyness

internal class SetUseTwistyRoads(private val repo: NavigationSettingsRepo) : SetGlobalRouteOptionsAction.SetCurvyness {
    override suspend fun invoke(curvyness: Curvyness) {
        repo.setUseTwistyRoads(curvyness)
    }
}
