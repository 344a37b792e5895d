/*
 * Builds the BluetoothActions object for Koin by wrapping the system BluetoothManager, taken from
 * the Android context, in a device source, a paired-device lister and a bond-removal action. Both
 * lambdas read the adapter's bonded devices on every call instead of keeping a copy. Any exception
 * inside them is logged as a warning and turned into an empty list or false, so callers of those
 * two paths get a value back rather than an exception.
 */
package com.veldanix.bikeapp.di

import android.bluetooth.BluetoothManager
import android.content.Context
import com.veldanix.bikeapp.actions.PairCuAction as BluetoothActions
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object BluetoothActionsFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> BluetoothActions {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): BluetoothActions {
        // The manager is looked up once per factory call and shared by both lambdas below.
        val btManager = scope.androidContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        return BluetoothActions(
            initiatePairing = BluetoothDeviceSource(scope),
            getPairedDevices = object : BluetoothActions.GetPairedDevices {
                // Each bonded device is reduced to its address string.
                override fun invoke(): List<String> = try {
                    @Suppress("MissingPermission")
                    btManager.adapter.bondedDevices.map { it.address }
                } catch (e: Exception) {
                    scope.get<AppLogger>().warning("[ActionsModule#getPairedDevices] could not get list of bonded devices: ${e.message}")
                    emptyList()
                }
            },
            removeBond = object : BluetoothActions.RemoveBond {
                override fun invoke(deviceId: String): Boolean = try {
                    @Suppress("MissingPermission")
                    val device = btManager.adapter.bondedDevices.firstOrNull { it.address == deviceId }
                    if (device != null) {
                        // removeBond is not public API, so it is called reflectively
                        val method = device.javaClass.getMethod("removeBond")
                        // The reflective call's return value is cast to Boolean and returned as
                        // is.
                        method.invoke(device) as Boolean
                    } else {
                        // An address that is not currently bonded gives false without a warning
                        // being logged.
                        false
                    }
                } catch (e: Exception) {
                    // Reflection failures, such as a missing method or an error thrown during the
                    // call, end up here.
                    scope.get<AppLogger>().warning("[ActionsModule#removeBond] could not remove bond: ${e.message}")
                    false
                }
            },
            logger = scope.get()
        )
    }
}
