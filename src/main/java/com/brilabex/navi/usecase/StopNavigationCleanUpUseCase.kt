/*
 * Stops an active navigation session and then removes what it leaves behind: drawn routes,
 * turn-by-turn state and the route saved for restoring.
 */
package com.brilabex.navi.usecase

import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class StopNavigationCleanUpUseCase @Inject constructor(
    private val navigationManager: RxNavigationManager,
    private val mapDataModel: MapDataModel,
    private val tbtManager: TbtManager,
    private val restoreRouteManager: RestoreRouteManager
) {

    /**
     * Stops on-going navigation and clears out any remaining data.
     */
    suspend operator fun invoke() {
        // Suspends until the SDK stop completes, so the map, turn-by-turn and restore cleanup runs
        // only after navigation has ended.
        navigationManager.stopNavigation().await()
        mapDataModel.clearRoutes()
        tbtManager.stopNavigation()
        restoreRouteManager.deleteRoute()
    }
}
