/*
 * Forwards each garage entry state's transferError downstream, passing null errors through as they
 * are.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.sync.GarageEntryState

import kotlinx.coroutines.flow.FlowCollector

class SavedRoutesMapCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val validatedValue = (value as GarageEntryState).transferError
        collector.emit(validatedValue)
    }
}
