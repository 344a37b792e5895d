/*
 * Stores a preferred dealer through the injected function first, then sets the same dealer on the
 * app state.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.platform.AppLogger

class StorePreferredDealerAction(
    private val storePreferredDealer: (dealer: Dealer) -> Unit,
    private val logger: AppLogger?,
) {

    fun store(dealer: Dealer) {
        this.storePreferredDealer(dealer)
        AppContainer.R.appState().setPreferredDealer(dealer)
    }
}
