/*
 * For each pair of transfer statuses, writes a boolean into a Compose state.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

import com.pelverix.bikeapp.navigation.sync.TransferStatus

import kotlinx.coroutines.flow.FlowCollector

private class SavedRoutesIsSuccessCollector(
    private val isSuccessState: MutableState<Boolean>,
) : FlowCollector<Pair<TransferStatus?, TransferStatus?>> {
    override suspend fun emit(value: Pair<TransferStatus?, TransferStatus?>) {
        val (status, state) = value
        // Only (Transferring, Idle) gives true; (Idle, Transferring) or a null gives false, and
        // each pair overwrites the previous value.
        isSuccessState.value =
            status == TransferStatus.Transferring &&
                state == TransferStatus.Idle
    }
}
