/*
 * Sets a bike's automatic ride logging on its CUO. The CUO's services here (base, track log,
 * OTA, UST) offer no automatic-logging operation, so the setting fails with that reason and the
 * action reports setAutoLoggingFailed on the bike; nothing is stored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.mobsdk.DeviceParams

object AutoLoggingOnCuoSetter : SetAutoLoggingAction.SetAutoLoggingOnCuo {
    override suspend fun setOnCuo(deviceParams: DeviceParams, enabled: Boolean): Result<Unit> =
        Result.failure(UnsupportedOperationException("the CUO ${deviceParams.deviceId} offers no automatic logging setting"))
}
