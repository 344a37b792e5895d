/*
 * Marks a validated device by calling setDeviceValid on its base service, only when that service
 * is an RpcBaseService; otherwise the call does nothing.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeConnectivityValidateAction as DeviceValidationAction
import com.veldanix.mob.services.rpc.services.RpcBaseService
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getBaseService

object DeviceValidationCallback : DeviceValidationAction.ConnectivityValidator {
    override suspend fun validateDevice(params: DeviceParams) {
        val baseService = params.getBaseService()
        if (baseService is RpcBaseService) baseService.setDeviceValid()
    }
}
