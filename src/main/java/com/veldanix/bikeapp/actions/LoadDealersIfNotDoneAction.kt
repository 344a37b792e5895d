/*
 * Loads the dealer list into the shared dealer list state, merging fetched dealers into the
 * entries already there. Before that, it refreshes a saved preferred dealer whose street is
 * missing. Both steps run in one coroutine on the given scope and read and write AppContainer
 * stores. The preferred-dealer refresh finishes before the list load starts, and the list load is
 * skipped while the list state is loading or loaded.
 */
package com.veldanix.bikeapp.actions

import android.location.Location
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.DealerItem
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.util.CountryCodes
import com.veldanix.bikeapp.util.FeatureFlags
import com.renletra.profile.manager.AuthenticationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * fetchDealers takes a country code and an optional location. storePreferredDealer receives each
 * refreshed preferred dealer, alongside the store update.
 */
class LoadDealersIfNotDoneAction(
    private val fetchDealers: suspend (locale: String, location: Location?) -> Result<List<Dealer>>,
    private val storePreferredDealer: (dealer: Dealer) -> Unit,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    fun loadDealersIfNotDone(location: Location?) = coroutineScope.launch {

        val pagedListState = AppContainer.R.stores.dealers
        AppContainer.R.stores.preferredDealer.let { dealer ->
            if (dealer?.street == null && dealer?.country != null) {
                reloadPreferredDealer(dealer, location)
            }
        }

        if (pagedListState.loadState.isLoading() || pagedListState.loadState.isSuccess()) {
        } else {
            loadDealers(location)
        }
    }

    private suspend fun loadDealers(location: Location?) {
        val pagedListState = AppContainer.R.stores.dealers
        pagedListState.loadState.startLoading()

        val countryCode = CountryCodes.toCountryCode(AuthenticationManager.profile.value?.country.orEmpty())
        val result = fetchDealers(countryCode, location)

        if (result.isSuccess) {
            val dealers = result.getOrThrow()
            // Drops stored entries whose dealer id is not in the fetched list, so every remaining
            // entry has a match and the first call below finds one.
            pagedListState.items.removeIf { storedDealer -> dealers.none { it.id == storedDealer.value?.id } }
            pagedListState.items.forEach {
                val dealer = dealers.first { d -> d.id == it.value?.id }
                // Assigns only when the dealer differs, so unchanged entries are left untouched.
                if (it.value != dealer) {
                    it.value = dealer
                }
            }
            // Appends fetched dealers that have no entry yet, each with its own load state set to
            // loaded.
            pagedListState.items.addAll(
                dealers
                    .filter { d -> pagedListState.items.none { it.value?.id == d.id } }
                    .map { d ->
                    DealerItem(
                        value = d
                    ).apply {
                        loadState.setLoaded()
                    }
                }
            )

            // In simulated mode, only entries with this exact productOfferIds value are kept.
            if (FeatureFlags.isSimulated()) {
                pagedListState.items.removeAll { it.value?.productOfferIds != "1000000000" }
            }

            pagedListState.loadState.reportSuccess()
        }

        // On failure the existing items stay as they were, and only the load state reports the
        // error code.
        if (result.isFailure) {
            pagedListState.loadState.reportFailure(
                code = AppErrors.ErrorCodes.loadDealersFailed()
            )
        }
    }

    private suspend fun reloadPreferredDealer(
        preferredDealer: Dealer,
        userLocation: Location?,
    ) {
        val countryCode = AuthenticationManager.profile.value?.country.orEmpty()
        val mappedCountry = CountryCodes.toCountryCode(countryCode)
        // If the profile country maps to the dealer's country, no location is sent; if they
        // differ, the user's location is passed along.
        val location = if (preferredDealer.country == mappedCountry) null else userLocation
        val result = fetchDealers(preferredDealer.country!!, location)
        if (result.isSuccess) {
            // If the preferred dealer's id is not in the result, nothing is stored.
            result.getOrThrow().firstOrNull {
                it.id == preferredDealer.id
            }?.let {
                storePreferredDealer(it)
                AppContainer.R.stores.setPreferredDealer(it)
            }
        }

        // A failure is only logged, and the saved dealer stays as it was.
        if (result.isFailure) {
            logger?.info(TAG + " reload of preferred dealer failed")
        }
    }

    companion object {
        const val TAG = "[LoadDealersIfNotDoneAction]"
    }

}
