/*
 * Keeps one route demonstration simulator per requestor, each running along the current route,
 * until its requestor destroys it.
 */
package com.brilabex.navi.navigation

import com.brilabex.navi.utils.extensions.routeChangesStartWithCurrent
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.navigation.RxRouteDemonstrateSimulator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RouteDemonstrateSimulatorModel @Inject constructor(private val rxNavigationManager: RxNavigationManager) {

    private val simulators = mutableMapOf<Requestor, RxRouteDemonstrateSimulator>()

    fun getRouteDemonstrateSimulator(requestor: Requestor): RxRouteDemonstrateSimulator =
        simulators.getOrPut(requestor) {
            RxRouteDemonstrateSimulator(rxNavigationManager.routeChangesStartWithCurrent())
        }

    fun destroyRouteDemonstrateSimulator(requestor: Requestor) {
        simulators.remove(requestor)?.destroy()
    }
}
