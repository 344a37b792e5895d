/*
 * Pairs two transfer statuses as nullable values, which fits the pair type that
 * SavedRoutesIsSuccessCollector accepts.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.sync.TransferStatus

private class SavedRoutesTransferPair {
    suspend operator fun invoke(
        status: TransferStatus,
        state: TransferStatus,
    ): Pair<TransferStatus?, TransferStatus?> = Pair(status, state)
}
