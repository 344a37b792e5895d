/*
 * Passes each non-null ErrorInfo emitted into a flow to the garage view model's showError and
 * silently drops null emissions.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that shows the latest non-null error information.
 */
internal class TripDataCollector(private val fragment: GarageFragment) : FlowCollector<ErrorInfo?> {
    override suspend fun emit(value: ErrorInfo?) {
        if (value != null) fragment.getGarageViewModel().showError(value)
    }
}
