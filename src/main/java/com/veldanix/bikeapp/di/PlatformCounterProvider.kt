/*
 * Supplies the add-bike flow with the count from a new BluetoothPlatformImpl created on every
 * call.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.AddBikeActions
import com.veldanix.bikeapp.platform.impl.BluetoothPlatformImpl

internal object PlatformCounterProvider : AddBikeActions.PlatformCounterAction {
    override suspend fun invoke(): Int {
        return BluetoothPlatformImpl().count()
    }
}
