/*
 * Starts the pairing of a connectivity unit found over Bluetooth: the SDK's connection service of
 * the device connects, which bonds the unit.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.PairCuAction
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import org.koin.core.scope.Scope

class BluetoothDeviceSource(private val scope: Scope) : PairCuAction.InitiatePairing {
    override fun pair(deviceParams: DeviceParams, bccuAuthEnabled: Boolean?) {
        getConnectionService(deviceParams)?.connect()
    }
}
