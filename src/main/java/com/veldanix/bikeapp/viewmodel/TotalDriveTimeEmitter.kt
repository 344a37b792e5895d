/*
 * Forwards every value of the service's totalDriveTimeMinutes flow to this collector, suspending
 * until that flow completes.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.mob.services.BaseService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any>.TotalDriveTimeEmitter(service: BaseService) {
    emitAll(service.totalDriveTimeMinutes)
}
