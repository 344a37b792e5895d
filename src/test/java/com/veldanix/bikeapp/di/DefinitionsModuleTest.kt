package com.veldanix.bikeapp.di

import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.actions.BikeConnectivityValidateAction
import com.veldanix.bikeapp.actions.ChangeBikeNicknameAction
import com.veldanix.bikeapp.actions.CreateAccountOnLitProAction
import com.veldanix.bikeapp.actions.DeleteServiceBookletEntryIntent
import com.veldanix.bikeapp.actions.DisconnectAllCUOsAction
import com.veldanix.bikeapp.actions.DisconnectBikeAction
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.RiderRequirementsExpandableToggledAction
import com.veldanix.bikeapp.actions.SetSuspensionSensorAction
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
 * support log from the first-commit di/ definitions, each with the dependencies the app's modules give.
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
    }
}
