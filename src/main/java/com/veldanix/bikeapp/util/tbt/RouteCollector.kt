/*
 * Forwards each non-null location from the route flow to the manager's location dispatch; null
 * emissions are dropped.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.bikeapp.tbt.TbtLocation
import kotlinx.coroutines.flow.FlowCollector

internal class RouteCollector(private val manager: BccuTbtPlusManager) : FlowCollector<TbtLocation?> {
    override suspend fun emit(value: TbtLocation?) {
        if (value != null) {
            manager.sendLocation(value)
        }
    }
}
