/*
 * Supplies a new BluetoothPlatformImpl under the BluetoothPlatform type; it reads neither the
 * scope nor the parameters, so it has no dependencies.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.platform.BluetoothPlatform
import com.veldanix.bikeapp.platform.impl.BluetoothPlatformImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BluetoothPlatformDefinition: Function2<Scope, ParametersHolder, BluetoothPlatform> =
    { _, _ ->
        BluetoothPlatformImpl()
    }
