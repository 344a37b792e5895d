/*
 * Cancels the active garage entry's route transfer, doing nothing if the entry, its id or the
 * provider is null.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.PmagNavigationApp

internal object CancelConnectingTransfer : () -> Unit {
    override fun invoke() {
        PmagNavigationApp.activeGarageEntry?.garageEntryId?.let {
            PmagNavigationApp.routeTransferProvider?.cancel(it)
        }
    }
}
