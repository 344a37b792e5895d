/*
 * Koin definitions of the screens' view models, one per view model that a fragment or activity
 * asks for with `by viewModel()`, `sharedViewModel()` or `activityViewModel()`. MainApplication
 * starts it with the app's other modules. The web pages each get a UrlRepository of their own
 * page, which WebViewModel compares finished loads against.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.actions.FirmwareDismissAction
import com.veldanix.bikeapp.repo.UrlRepository
import com.veldanix.bikeapp.services.CuoFirmwareService
import com.veldanix.bikeapp.viewmodel.dialog.FirmwareAvailableViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val screensViewModelModule = module {
    single { UrlRepository() }
    viewModel { AddBikeViewModel() }
    viewModel { GeneralAppSettingsViewModel() }
    viewModel { NavigationSettingsViewModel() }
    viewModel { LicenseInformationViewModel(UrlRepository(LicenseInformationViewModel.LICENSE_URL), getOrNull()) }
    viewModel { UrlViewModel(get(), getOrNull()) }
    viewModel(named(UrlRepository.IMPRINT_URL)) { UrlViewModel(UrlRepository(UrlRepository.IMPRINT_URL), getOrNull()) }
    viewModel(named(UrlRepository.PRIVACY_POLICY_URL)) { UrlViewModel(UrlRepository(UrlRepository.PRIVACY_POLICY_URL), getOrNull()) }
    // CUO firmware update (part mob)
    viewModel { FirmwareAvailableViewModel() }
    single { FirmwareDismissAction(getOrNull()) }
    // RCM screen (part mob)
    viewModel { RcmViewModel() }
    single<CuoFirmwareService> { com.veldanix.bikeapp.di.AndroidServiceFactory(this, it) }
    // Bluetooth connect dialog and bike errors (part mob)
    viewModel { (garageEntryId: String) ->
        BluetoothConnectViewModel(garageEntryId, get(), get(), androidContext(), getOrNull(), get())
    }
    viewModel { (garageEntryId: String) ->
        OperatingConditionViewModel(
            garageEntryId, get(), get(), get(), get(), getOrNull(), com.veldanix.bikeapp.services.CuoDataService(), get(), get()
        )
    }
    viewModel { (garageEntryId: String) ->
        CuoOtaUpdateViewModel(
            androidContext(), garageEntryId, get(), get(), getOrNull(), get(), get(), get(), get(), get(), get(), get()
        )
    }
}
