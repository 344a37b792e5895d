/*
 * Reacts to the recalculate-route flag: only a true value sends a localized rerouting notice to
 * the navable, while false and null do nothing.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.R
import kotlinx.coroutines.flow.FlowCollector

internal class RecalculateRouteCollector(private val manager: BccuTbtPlusManager) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            manager.navable?.rerouting(manager.context.getString(R.string.tbt_recalculate_route_notification))
        }
    }
}
