/*
 * Forwards each non-null guidance maneuver to the manager's maneuver dispatch; null emissions are
 * skipped without any call.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.bikeapp.tbt.GuidanceManeuver
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentStepCollector(private val manager: BccuTbtPlusManager) : FlowCollector<GuidanceManeuver?> {
    override suspend fun emit(value: GuidanceManeuver?) {
        if (value != null) {
            manager.sendManeuver(value)
        }
    }
}
