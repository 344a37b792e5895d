/*
 * Presents a flow of nullable DeviceParams as a flow of BaseService. Each collect call collects
 * the source flow once, filtered through a new BaseServiceCollector.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.mob.services.BaseService
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseServiceFlow(private val flow: Flow<DeviceParams?>) : Flow<BaseService> {
    override suspend fun collect(collector: FlowCollector<BaseService>) {
        flow.collect(BaseServiceCollector(collector))
    }

}
