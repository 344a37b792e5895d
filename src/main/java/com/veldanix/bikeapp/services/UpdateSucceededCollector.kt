/*
 * Writes every emitted Boolean straight to the bike state's logged-in flag, unchanged and in
 * arrival order.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import kotlinx.coroutines.flow.FlowCollector

class UpdateSucceededCollector(private val bikeState: BikeStateHolder) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        bikeState.loggedIn = value
    }
}
