/*
 * Koin definitions of the dealer list: dealers are fetched from the dealer service for the app's
 * brand, and a chosen or refreshed preferred dealer is stored in the rider's profile
 * (UserProfileRepository, read back by the profile and the customer service screens).
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.LoadDealersIfNotDoneAction
import com.veldanix.bikeapp.actions.StorePreferredDealerAction
import com.veldanix.bikeapp.backend.dealerservice.fetchDealers
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val dealerModule = module {
    single {
        val context = androidContext()
        val logger: AppLogger? = getOrNull()
        LoadDealersIfNotDoneAction(
            fetchDealers = { countryCode, location -> fetchDealers(context, countryCode, BrandInfo().brandName, location, logger) },
            storePreferredDealer = get<UserProfileRepository>()::updatePreferredDealer,
            logger = logger
        )
    }
    single { StorePreferredDealerAction(get<UserProfileRepository>()::updatePreferredDealer, getOrNull()) }
}
