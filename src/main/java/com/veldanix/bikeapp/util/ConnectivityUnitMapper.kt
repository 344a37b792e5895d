/*
 * Maps the device type of a paired connectivity unit to the unit type the garage stores for the
 * bike (the reverse of ConnectivityUnit.toDeviceType); device types with no unit type give UNKNOWN.
 */
package com.veldanix.bikeapp.util

import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceType

object ConnectivityUnitMapper {
    fun fromDeviceType(deviceType: DeviceType): ConnectivityUnit = when (deviceType) {
        DeviceType.CUO -> ConnectivityUnit.CUO
        DeviceType.CCU -> ConnectivityUnit.CCU
        DeviceType.BCCU -> ConnectivityUnit.BCCU
        else -> ConnectivityUnit.UNKNOWN
    }
}
