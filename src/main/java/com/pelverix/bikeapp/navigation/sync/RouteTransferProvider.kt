/*
 * Sends or cancels a route transfer per garage entry id, and exposes every entry's current state
 * as a StateFlow list.
 */
package com.pelverix.bikeapp.navigation.sync

import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData
import kotlinx.coroutines.flow.StateFlow

interface RouteTransferProvider {
    val garageEntryStates: StateFlow<List<GarageEntryState>>
    fun send(trip: TransferRouteData, garageEntryId: String)
    fun cancel(garageEntryId: String)
}
