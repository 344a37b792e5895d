/*
 * Koin definitions of the garage tab (GarageFragment) and its pager pages (GaragePageFragment with
 * BikeGaragePageViewModel, AddBikeFragment): the page view model by garage entry id, the shared
 * plugin, VIN and dialog view models, the plugin carousel's adapter, the bike actions, the local
 * announcement store, the classic Bluetooth monitor, the engine map store and the turn-by-turn view model.
 * garageScreensModule includes it.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.R
import com.veldanix.bikeapp.actions.BikeActions
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import com.veldanix.bikeapp.tbt.TbtNavigationViewModel
import com.veldanix.bikeapp.ui.adapter.PluginsRecyclerAdapter
import com.veldanix.bikeapp.util.BluetoothDeviceMonitor
import com.veldanix.bikeapp.viewmodel.dialog.DialogViewModel
import com.veldanix.bikeapp.viewmodel.dialog.RsaViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import storage.LocalStorage

val garageTabModule = module {
    viewModel { params ->
        BikeGaragePageViewModel(
            garageEntryId = params.get(),
            loginManager = get(),
            resolverRepository = get(),
            garageEntriesRepository = get(),
            ccuDeviceRepository = get(),
            bikeModelDataRepository = get(),
            engineMapRepository = get(),
            logger = getOrNull(),
            analyticsLogger = get(),
            userProfileRepository = get(),
            context = androidContext(),
            featureToggles = get(),
            cuoFirmwareService = get(),
            garageService = get(),
            bluetoothClassicConnectionStateMonitor = get(),
            ccu3BleRouteTransferProvider = get(),
            ccu3BleDiscoveryService = get(),
        )
    }
    viewModel { PluginViewModel() }
    viewModel { RsaViewModel() }
    viewModel { DialogViewModel(bodyStringResourceId = R.string.something_went_wrong) }
    factory { PluginsRecyclerAdapter(getOrNull(), get(), get()) }
    single { BikeActions(get(), get(), get(), getOrNull()) }
    single<LocalStorage>(definition = com.veldanix.bikeapp.di.LoginDefinition)
    single { BluetoothDeviceMonitor(androidContext()) }
    single { EngineMapRepository(get()) }
    single<TbtNavigationViewModel>(definition = com.veldanix.bikeapp.di.TurnByTurnDefinition)
}
