/*
 * Looks up a bike by id in the shared AppState singleton and passes its device parameters to an
 * injected ConnectivityValidator. startValidation returns at once and runs validateBike on the
 * held scope, which by default uses the main dispatcher. Callers already in a coroutine can call
 * validateBike directly and suspend until validation finishes. If the bike is absent or has no
 * device parameters, the action only logs a warning.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppState
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 Validates the connectivity unit of a bike known to the AppState.
 */
class BikeConnectivityValidateAction(
    private val validator: ConnectivityValidator,
    private val logger: AppLogger?,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    companion object {
        /**
         * Prefixed to every log message from this action.
         */
        private const val TAG = "[ValidateConnectivityUnitAction]"
    }

    /**
     Interface for connectivity validation operations.
     */
    interface ConnectivityValidator {
        /**
         Suspending function to perform connectivity validation.

         @param deviceParams Parameters of the device to validate
         */
        suspend fun validateDevice(deviceParams: DeviceParams)
    }

    /**
     Starts the connectivity validation process for a bike.
     This method launches a coroutine to perform the validation asynchronously.

     @param bikeId The unique identifier of the bike to validate
     */
    fun startValidation(bikeId: String) {
        // The caller gets no handle to the launched job or the validation outcome.
        scope.launch {
            validateBike(bikeId)
        }
    }

    /**
     Performs the actual connectivity validation.

     @param bikeId The unique identifier of the bike to validate
     */
    suspend fun validateBike(bikeId: String) {
        // Retrieve the current app state
        val appState = AppState.instance

        // Find the specific bike by ID
        val bike = appState.bikes.find {
            // If several bikes share the id, only the first in list order is validated.
            it.id == bikeId
        }

        // Extract device parameters
        val deviceParams = bike?.deviceParams

        // Validate that all required parameters are present
        if (bike != null && deviceParams != null) {
            validator.validateDevice(deviceParams)
        } else {
            // Log warning if bike or parameters are not found
            logger?.warning("$TAG bike with id $bikeId not found in AppState")
        }
    }
}
