/*
 * Forwards to the wrapped collector only the BaseService obtained from each non-null DeviceParams.
 * Null params and a null getBaseService() result are dropped without emitting.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.mob.services.BaseService
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getBaseService
import kotlinx.coroutines.flow.FlowCollector

class BaseServiceCollector(private val collector: FlowCollector<BaseService>) : FlowCollector<DeviceParams?> {
    override suspend fun emit(value: DeviceParams?) {
        value?.getBaseService()?.let {
            collector.emit(it)
        }
    }

}
