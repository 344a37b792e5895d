/*
 * Copies every emitted nullable Double, including null, into the bike state's temperature without
 * scaling or checks.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.BikeStateHolder
import kotlinx.coroutines.flow.FlowCollector

class UploadProgressCollector(private val bikeState: BikeStateHolder) : FlowCollector<Double?> {
    override suspend fun emit(value: Double?) {
        bikeState.temperature = value
    }
}
