/*
 * Koin definitions of the customer service screen: its view model and the services it takes.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.impl.BikeServiceRepositoryImpl
import com.veldanix.bikeapp.services.CuoDebugLogService
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel
import com.veldanix.mob.resolver.Resolver
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val customerServiceModule = module {
    // One CuoDebugLogService for the whole app. Its second argument is optional, because getOrNull
    // gives null when nothing of that type is bound. The third uses get, so Koin fails to resolve
    // the service if that type is missing.
    single { CuoDebugLogService(androidContext(), getOrNull(), get()) }
    viewModel {
        // The bike service repository and GarageService fall back to instances built here when
        // Koin has none bound. The screen therefore resolves without those definitions, but the
        // five plain get() arguments must all be bound.
        CustomerServiceViewModel(
            getOrNull<BikeServiceRepository>() ?: BikeServiceRepositoryImpl(Resolver(BackendEndpoint.graphqlUrl, BackendEndpoint.url)),
            get(), get(), get(), get(), get(),
            getOrNull<GarageService>() ?: GarageService(get(), getOrNull()),
            getOrNull()
        )
    }
}
