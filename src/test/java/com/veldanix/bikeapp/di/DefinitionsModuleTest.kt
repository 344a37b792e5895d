package com.veldanix.bikeapp.di

import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.actions.AutoConnectAction
import com.veldanix.bikeapp.actions.BikeConnectivityValidateAction
import com.veldanix.bikeapp.actions.BluetoothAddressAction
import com.veldanix.bikeapp.actions.ChangeBikeNicknameAction
import com.veldanix.bikeapp.actions.ChangeCuTypeAction
import com.veldanix.bikeapp.actions.ChangeDcnAction
import com.veldanix.bikeapp.actions.ChangeDeviceIdAction
import com.veldanix.bikeapp.actions.ChangeVinAction
import com.veldanix.bikeapp.actions.ClaimCuAction
import com.veldanix.bikeapp.actions.CreateAccountOnLitProAction
import com.veldanix.bikeapp.actions.DeleteServiceBookletEntryIntent
import com.veldanix.bikeapp.actions.DisconnectAllCUOsAction
import com.veldanix.bikeapp.actions.DisconnectBikeAction
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.GarageBikeActions
import com.veldanix.bikeapp.actions.RideAction
import com.veldanix.bikeapp.actions.RiderRequirementsExpandableToggledAction
import com.veldanix.bikeapp.actions.RouteAction
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.actions.SetSuspensionSensorAction
import com.veldanix.bikeapp.actions.SyncAction
import com.veldanix.bikeapp.actions.UnclaimAction
import com.veldanix.bikeapp.platform.ForwardingLogTree
import com.veldanix.bikeapp.platform.LogFileSink
import com.veldanix.bikeapp.services.WifiServiceRegistry
import com.veldanix.bikeapp.ui.MainApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The app's started Koin builds the actions of the bike settings (rename, suspension sensor), the riding coach's
 * past syncs (BCL export, requirements toggle, account creation), disconnects, service booklet deletion and the
 * support log from the first-commit di/ definitions, each with the dependencies the app's modules give, and every
 * action MainAppFragment's Compose garage and the bike settings screen ask for.
 */
@RunWith(RobolectricTestRunner::class)
class DefinitionsModuleTest {

    @Test
    fun startedKoinBuildsTheDiDefinitions() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        koin.get<ChangeBikeNicknameAction>()
        koin.get<SetSuspensionSensorAction>()
        koin.get<ExportBclLogsAction>()
        koin.get<RiderRequirementsExpandableToggledAction>()
        koin.get<CreateAccountOnLitProAction>()
        koin.get<DisconnectBikeAction>()
        koin.get<DisconnectAllCUOsAction>()
        koin.get<BikeConnectivityValidateAction>()
        koin.get<DeleteServiceBookletEntryIntent>()
        koin.get<ForwardingLogTree>()
        koin.get<LogFileSink>()
        koin.get<WifiServiceRegistry>()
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
