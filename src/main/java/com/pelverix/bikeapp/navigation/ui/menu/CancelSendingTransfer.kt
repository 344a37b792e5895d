/*
 * Cancel action for the sending snackbar: cancels the active entry's transfer, and skips silently
 * when any link in that chain is null.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.PmagNavigationApp

internal object CancelSendingTransfer : () -> Unit {
    override fun invoke() {
        PmagNavigationApp.activeGarageEntry?.garageEntryId?.let {
            PmagNavigationApp.routeTransferProvider?.cancel(it)
        }
    }
}
