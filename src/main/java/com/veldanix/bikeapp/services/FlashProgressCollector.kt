/*
 * Copies every emitted nullable Double, including null, into the bike state's voltage without
 * scaling or checks.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import kotlinx.coroutines.flow.FlowCollector

class FlashProgressCollector(private val bikeState: BikeStateHolder) : FlowCollector<Double?> {
    override suspend fun emit(value: Double?) {
        bikeState.voltage = value
    }
}
