/*
 * Koin definitions of the screens' view models that need the app's state holders and
 * repositories (main screen, settings, consents, purchases, legal, the navigation welcome, attention and consent
 * screens, the CUO debug menu, the profile photo picker, the profile tab). MainApplication starts it beside
 * screensViewModelModule.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.actions.engine.engineModule
import com.veldanix.bikeapp.viewmodel.dialog.ImagePickerViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val screensMainViewModelModule = module {
    includes(engineModule)
    viewModel { MainViewModel(get(), get(), get(), get(), get(), getOrNull()) }
    viewModel { PurchasesSettingsViewModel(get()) }
    viewModel { LegalSettingsViewModel(get()) }
    viewModel { SettingsViewModel(get(), get(), androidContext(), get(), getOrNull(), get()) }
    viewModel { ConsentViewModel(get()) }
    viewModel { NavNandViewModel(get(), get(), get(), get()) }
    viewModel { NaviConsentViewModel(get(), get(), get()) }
    viewModel { NavWelcomeViewModel(get(), get()) }
    viewModel { (entryId: String) -> DebugMenuViewModel(entryId, get()) }
    viewModel { ImagePickerViewModel() }
    viewModel { (garageEntryId: String?) -> AppDiagnosticsViewModel(garageEntryId) }
    viewModel { PurchaseViewModel(get(), get(), get()) }
    viewModel<ProfileViewModel2> { UserProfileViewModel(get(), get(), get(), get(), get(), get(), getOrNull()) }
}
