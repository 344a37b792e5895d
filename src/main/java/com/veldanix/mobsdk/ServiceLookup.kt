/*
 * The look-ups through which the app reaches a unit's services. A CUO serves everything through
 * its RPCClient, a bCCU serves only its connection; any other unit (or a registry that was not
 * initialised) has none, so each look-up returns null. Each is callable as getX(params) and as
 * params.getX().
 */
@file:JvmName("ServiceLookup")

package com.veldanix.mobsdk

import com.veldanix.mob.services.BaseService
import com.veldanix.mob.services.ConnectionService
import com.veldanix.mob.services.HeartRateSensorService
import com.veldanix.mob.services.OtaService
import com.veldanix.mob.services.TrackLogService
import com.veldanix.mob.services.VehicleStatusService
import com.veldanix.mob.services.rpc.RPCClient

internal fun rpcClientOf(deviceParams: DeviceParams): RPCClient? =
    if (deviceParams.deviceType == DeviceType.CUO && AndroidBleClientRegistry.isInitialized()) {
        AndroidBleClientRegistry.rpcClient(deviceParams.deviceId)
    } else null

fun getConnectionService(deviceParams: DeviceParams): ConnectionService? =
    when (deviceParams.deviceType) {
        DeviceType.CUO -> rpcClientOf(deviceParams)
        DeviceType.BCCU -> if (AndroidBleClientRegistry.isInitialized()) {
            AndroidBleClientRegistry.bccuClient(deviceParams.deviceId)
        } else null
        else -> null
    }

fun getBaseService(deviceParams: DeviceParams): BaseService? = rpcClientOf(deviceParams)?.baseService

fun getOtaService(deviceParams: DeviceParams): OtaService? = rpcClientOf(deviceParams)?.otaService

fun getTrackLogService(deviceParams: DeviceParams): TrackLogService? =
    rpcClientOf(deviceParams)?.trackLogService

fun getHeartRateSensorService(deviceParams: DeviceParams): HeartRateSensorService? =
    rpcClientOf(deviceParams)?.heartRateSensorService

fun getVehicleStatusService(deviceParams: DeviceParams): VehicleStatusService? =
    rpcClientOf(deviceParams)?.vehicleStatusService

@JvmName("connectionServiceOf")
fun DeviceParams.getConnectionService(): ConnectionService? = getConnectionService(this)

@JvmName("baseServiceOf")
fun DeviceParams.getBaseService(): BaseService? = getBaseService(this)

@JvmName("otaServiceOf")
fun DeviceParams.getOtaService(): OtaService? = getOtaService(this)

@JvmName("trackLogServiceOf")
fun DeviceParams.getTrackLogService(): TrackLogService? = getTrackLogService(this)

@JvmName("heartRateSensorServiceOf")
fun DeviceParams.getHeartRateSensorService(): HeartRateSensorService? = getHeartRateSensorService(this)

@JvmName("vehicleStatusServiceOf")
fun DeviceParams.getVehicleStatusService(): VehicleStatusService? = getVehicleStatusService(this)
