/*
 * Koin definitions of the garage screens: the garage, empty-garage page and bike list view models
 * (with the garage service and the brand they add bikes with), the pager's
 * page and list-update broadcasters, the navigation onboarding state and licence check they use, and
 * the app's backend repository (BikeServiceRepositoryImpl on the backend's endpoint).
 * It includes the garage tab's definitions (garageTabModule) and the bike list screens' adapters (bikeListScreenModule). MainApplication starts it beside the
 * screens' other modules.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.platform.BrandProvider
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.impl.BikeServiceRepositoryImpl
import com.veldanix.bikeapp.services.OnboardingStateMachine
import com.veldanix.bikeapp.services.TbtLicenseService
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.ui.ListUpdateEvents
import com.veldanix.bikeapp.ui.PageChangeEvents
import com.veldanix.mob.resolver.Resolver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val garageScreensModule = module {
    includes(garageTabModule, bikeListScreenModule, composeBikeListModule, garageDialogsModule)
    single<BikeServiceRepository> { BikeServiceRepositoryImpl(Resolver(BackendEndpoint.graphqlUrl, BackendEndpoint.url)) }
    single { PageChangeEvents() }
    single { ListUpdateEvents() }
    single { OnboardingStateMachine() }
    single { TbtLicenseService() }
    viewModel {
        GarageViewModel(
            garageEntriesRepository = get(),
            resolverRepository = get(),
            userInfoRepository = get(),
            userProfileRepository = get(),
            bikeModelDataRepository = get(),
            pageChangeBroadcaster = get(),
            listUpdateBroadcaster = get(),
            logger = getOrNull(),
            tbtLicenseService = get(),
            appSettingsRepository = get(),
            inAppPurchaseRepository = get(),
            naviPreparation = get(),
            analyticsLogger = get(),
            manualService = get(),
            featureToggles = get(),
            loginManager = get(),
        )
    }
    viewModel { EmptyGaragePageViewModel(get(), get(), getOrNull()) }
    single { GarageService(get(), getOrNull()) }
    single<BrandProvider> { BrandInfo() }
    viewModel {
        BikeListViewModel(
            resolverRepository = get(),
            garageEntriesRepository = get(),
            userProfileRepository = get(),
            bikeModelDataRepository = get(),
            garageService = get(),
            loginManager = get(),
            branding = get(),
            logger = getOrNull(),
            analyticsLogger = get(),
            manualService = get(),
            featureToggles = get(),
            appStateSyncService = get(),
        )
    }
}
