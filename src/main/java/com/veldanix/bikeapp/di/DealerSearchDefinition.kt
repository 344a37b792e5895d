/*
 * Builds DealerSearchAction for Koin: searches go to DealerServiceClient, and the chosen dealer is
 * stored through RealmStore.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.DealerSearchAction
import com.veldanix.bikeapp.backend.dealerservice.DealerServiceClient
import com.veldanix.bikeapp.repo.realm.RealmStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DealerSearchDefinition {
    /**
     * The context and logger are resolved on every search, and each search asks for page 1. The
     * RealmStore behind storeDealer is resolved once, when the action is built.
     */
    val instance: (Scope, ParametersHolder) -> DealerSearchAction = { scope, _ ->
        DealerSearchAction(
            searchDealers = { query, location ->
                DealerServiceClient.findDealers(
                    context = scope.androidContext(),
                    query = query,
                    pageNumber = "1",
                    location = location,
                    logger = scope.get()
                )
            },
            storeDealer = scope.get<RealmStore>()::storePreferredDealer,
            logger = scope.get()
        )
    }
}
