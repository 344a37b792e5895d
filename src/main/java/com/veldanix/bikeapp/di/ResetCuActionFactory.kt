package com.veldanix.bikeapp.di

import android.bluetooth.BluetoothManager
import android.content.Context
import com.veldanix.bikeapp.actions.ResetCuAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// CU factory reset followed by removal of the Bluetooth bond
val ResetCuActionFactory: (Scope, ParametersHolder) -> ResetCuAction = { s, _ ->
    val ctx = s.androidContext()
    val btManager = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    ResetCuAction(
        executor = FactoryResetExecutor,
        bondRemover = BondRemover(btManager, s),
        logger = s.get<AppLogger>(),
        forgetUnit = { garageEntryId, deviceId ->
            s.get<CcuDeviceRepository>().deleteByDeviceId(deviceId)
            s.get<GarageEntryRepository>().disconnectEntry(garageEntryId)
        }
    )
}
