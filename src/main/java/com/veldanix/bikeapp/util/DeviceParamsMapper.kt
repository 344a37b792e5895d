/*
 * filterEnabledUnit keeps a connectivity unit only while its feature flag is on (CUO needs Cuo,
 * BCCU needs Bccu; other units need none) and gives null otherwise.
 * DeviceParamsMapper turns a garage entry into the DeviceParams the bike-link services are looked up by: the entry's
 * device id and the device type of its connectivity unit, after the unit has passed the feature
 * flags (a CUO or BCCU whose flag is off counts as no unit).
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.toDeviceType

fun filterEnabledUnit(connectivityUnit: ConnectivityUnit, enabledFeatures: Set<FeatureFlag>): ConnectivityUnit? =
    when {
        connectivityUnit == ConnectivityUnit.CUO && FeatureFlag.Cuo !in enabledFeatures -> null
        connectivityUnit == ConnectivityUnit.BCCU && FeatureFlag.Bccu !in enabledFeatures -> null
        else -> connectivityUnit
    }

object DeviceParamsMapper {

    fun resolveDeviceType(garageEntry: GarageEntry, enabledFeatures: Set<FeatureFlag>): DeviceType? =
        filterEnabledUnit(garageEntry.connectivityUnitType, enabledFeatures)
            ?.toDeviceType()
            ?.takeIf { it != DeviceType.NOT_SET }

    /**
     * Null when the entry has no device id or its unit resolves to no device type.
     */
    fun toDeviceParams(garageEntry: GarageEntry, enabledFeatures: Set<FeatureFlag>): DeviceParams? {
        val deviceId = garageEntry.deviceId ?: return null
        val deviceType = resolveDeviceType(garageEntry, enabledFeatures) ?: return null
        return DeviceParams(deviceId, deviceType)
    }
}
