/*
 * Maps each garage entry state to its transferStatus and forwards it, skipping null statuses so
 * downstream only sees concrete values.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.TransferStatus

import kotlinx.coroutines.flow.FlowCollector

class SavedRoutesTransferStatusCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val validatedValue: TransferStatus? = (value as GarageEntryState).transferStatus

        validatedValue?.let { collector.emit(it) }
    }
}
