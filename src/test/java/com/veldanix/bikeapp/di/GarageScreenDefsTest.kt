package com.veldanix.bikeapp.di

import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.actions.AutoConnectAction
import com.veldanix.bikeapp.actions.BluetoothAddressAction
import com.veldanix.bikeapp.actions.ChangeCuTypeAction
import com.veldanix.bikeapp.actions.ChangeDcnAction
import com.veldanix.bikeapp.actions.ChangeDeviceIdAction
import com.veldanix.bikeapp.actions.ChangeVinAction
import com.veldanix.bikeapp.actions.ClaimCuAction
import com.veldanix.bikeapp.actions.GarageBikeActions
import com.veldanix.bikeapp.actions.RideAction
import com.veldanix.bikeapp.actions.RouteAction
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.actions.SyncAction
import com.veldanix.bikeapp.actions.UnclaimAction
import com.veldanix.bikeapp.ui.MainApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's started Koin builds every action MainAppFragment's Compose garage and the bike settings screen ask for. */
@RunWith(RobolectricTestRunner::class)
class GarageScreenDefsTest {

    @Test
    fun startedKoinBuildsTheGarageViewActions() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        koin.get<ChangeDeviceIdAction>()
        koin.get<SetAutoLoggingAction>()
        koin.get<ClaimCuAction>()
        koin.get<ChangeDcnAction>()
        koin.get<GarageBikeActions>()
        koin.get<RideAction>()
        koin.get<SyncAction>()
        koin.get<RouteAction>()
        koin.get<ChangeVinAction>()
        koin.get<ChangeCuTypeAction>()
        koin.get<UnclaimAction>()
        koin.get<BluetoothAddressAction>()
        koin.get<AutoConnectAction>()
    }
}
