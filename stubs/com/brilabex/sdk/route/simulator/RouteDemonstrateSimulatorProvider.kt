/* Stand-in for the map engine's route demonstration provider (outside code): a new simulator for the
 * route once the engine context is initialised (never, here: the licence is refused), in the form of
 * the engine's other providers. */
package com.brilabex.sdk.route.simulator

import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.route.Route

object RouteDemonstrateSimulatorProvider {
    @JvmStatic
    fun getInstance(route: Route, callback: CoreInitCallback<RouteDemonstrateSimulator>) {
        BrilabexContext.getInstance(object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                callback.onInstance(RouteDemonstrateSimulator(route))
            }

            override fun onError(error: CoreInitException) {
                callback.onError(error)
            }
        })
    }
}
