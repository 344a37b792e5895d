/*
 * Maps each garage entry state to its readyStatus and forwards it downstream, dropping states
 * whose readyStatus is null instead of emitting them.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.ReadyStatus

import kotlinx.coroutines.flow.FlowCollector

class SavedRoutesReadyStatusCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val validatedValue: ReadyStatus? = (value as GarageEntryState).readyStatus

        validatedValue?.let { collector.emit(it) }
    }
}
