/*
 * Removes a device's pairing in two steps: the SDK base service for the device is asked to factory
 * reset, then the Android Bluetooth bond whose address equals the device id is dropped.
 */
package com.veldanix.bikeapp.di

import android.bluetooth.BluetoothManager
import com.veldanix.bikeapp.actions.ResetCuAction.BondRemovalRunner
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getBaseService
import org.koin.core.scope.Scope

class BondRemover(
    private val bluetoothManager: BluetoothManager,
    private val scope: Scope
) : BondRemovalRunner {
    override suspend fun removeBond(deviceParams: DeviceParams): Result<Unit> {
        val deviceId = deviceParams.deviceId
        // A missing base service becomes a failure result, but bond removal still runs afterwards.
        val result = deviceParams.getBaseService()?.factoryReset()
            ?: Result.failure(Exception("No base service found"))

        try {
            val bondedDevices = bluetoothManager.adapter.bondedDevices
            val device = bondedDevices.find { it.address == deviceId }
            // BluetoothDevice.removeBond is called via reflection
            device?.let { it.javaClass.getMethod("removeBond").invoke(it) as Boolean }
        } catch (ex: Exception) {
            scope.get<AppLogger>().warning("[ActionsModule#ResetCuAction] could not remove bond: ${ex.message}")
        }

        // Only the reset outcome is returned; a bond-removal error is just logged as a warning.
        return result
    }
}
