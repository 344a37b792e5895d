/*
 * Identifies one connectivity unit the app talks to: its device id (the BLE address) and the kind
 * of unit. Equal params name the same device, which the app state uses to find a bike's entry.
 */
package com.veldanix.mobsdk

import com.veldanix.mob.type.ConnectivityUnit

enum class DeviceType { BCCU, CCU, CUO, LC, MICRO, MINI, NOT_SET }

data class DeviceParams(val deviceId: String = "", val deviceType: DeviceType = DeviceType.NOT_SET) {
    constructor(deviceId: String, connectivityUnit: ConnectivityUnit) : this(deviceId, connectivityUnit.toDeviceType())
}

fun ConnectivityUnit.toDeviceType(): DeviceType = when (this) {
    ConnectivityUnit.CUO -> DeviceType.CUO
    ConnectivityUnit.CCU -> DeviceType.CCU
    ConnectivityUnit.BCCU -> DeviceType.BCCU
    else -> DeviceType.NOT_SET
}
