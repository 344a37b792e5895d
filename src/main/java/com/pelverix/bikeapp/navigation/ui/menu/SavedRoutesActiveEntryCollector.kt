/*
 * Looks through each emitted list of garage entry states and forwards only the first entry whose
 * id equals the app-wide active entry's id.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.PmagNavigationApp
import com.pelverix.bikeapp.navigation.sync.GarageEntryState

import kotlinx.coroutines.flow.FlowCollector

class SavedRoutesActiveEntryCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val activeEntry =
            (value as List<GarageEntryState>).firstOrNull {
                it.garageEntryId == PmagNavigationApp.activeGarageEntry?.garageEntryId
            }

        // A list with no match, including an empty list, emits nothing.
        activeEntry?.let { collector.emit(it) }
    }
}
