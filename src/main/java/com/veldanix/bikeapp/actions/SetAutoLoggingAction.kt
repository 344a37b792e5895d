/*
 * Applies a rider's auto-logging choice to the bike's CUO and then records it. setAutoLogging
 * launches one coroutine on the injected scope that reads the bike's device parameters and asks
 * SetAutoLoggingOnCuo to apply the flag. Only when that call succeeds does it persist the value
 * through SaveAutoLogging, update the bike settings and app state, and mark the screen shown
 * through SetAutoLoggingScreenShown. A failed Result is logged and reported as an app error rather
 * than thrown. The three fun interfaces let callers supply each step as a lambda, and the default
 * scope runs on the main dispatcher with its own Job.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Action that handles the auto-logging preference logic.
 *
 * Responsible for:
 * 1. Retrieving device parameters
 * 2. Communicating the auto-logging status to the CUO device
 * 3. Saving the auto-logging status
 * 4. Marking the auto-logging screen as shown
 *
 * @property setAutoLoggingOnCUO Service for setting auto-logging status on CUO device
 * @property saveAutoLogging Service for saving auto-logging status
 * @property setAutoLoggingScreenShown Service for marking the auto-logging screen as shown
 * @property logger Logger for diagnostic information
 * @property coroutineScope Scope for running coroutines
 */
class SetAutoLoggingAction(
    private val setAutoLoggingOnCUO: SetAutoLoggingOnCuo,
    private val saveAutoLogging: SaveAutoLogging,
    private val setAutoLoggingScreenShown: SetAutoLoggingScreenShown,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    /**
     * Set the auto-logging status on the CUO device.
     *
     * Business logic:
     * 1. Get device parameters from the bike
     * 2. If parameters are null, create the MissingDeviceParamsAction and stop
     * 3. Call the CUO service to set auto-logging status
     * 4. If successful, save auto-logging status and update the state
     * 5. If failed, log an error and report it
     *
     * @param bike The bike instance to set auto-logging on
     * @param enabled Whether auto-logging should be enabled or disabled
     */
    fun setAutoLogging(bike: Bike, enabled: Boolean) {
        // The caller returns at once, and every step below runs in sequence inside this single
        // coroutine, so nothing is saved or shown before setOnCuo completes.
        coroutineScope.launch {
            val deviceParams = bike.deviceParams()
            if (deviceParams == null) {
                // Without device parameters nothing is sent to the CUO
                MissingDeviceParamsAction(this@SetAutoLoggingAction, bike)
                return@launch
            }

            // This flag is cleared before the CUO call, so it stays cleared even when that call
            // fails.
            bike.settings().appState().clearNeedToShowAppOnCuo()

            // Failures come back as a Result rather than an exception, which is why the branch
            // below checks isSuccess instead of catching.
            val result = setAutoLoggingOnCUO.setOnCuo(deviceParams, enabled)

            if (result.isSuccess) {
                logger?.info("$TAG AutoLogging on CUO was set to $enabled successfully")
                // Persisting happens only after the device has accepted the value, so the stored
                // setting always matches what the CUO was last told successfully.
                saveAutoLogging.save(bike, enabled)
                bike.settings().setAutoLoggingEnabled(enabled)
                bike.settings().appState().setNeedToShowAutoLogging()

                // The global screen flag and the injected marker are both set here, after all
                // settings have been updated.
                AppComponent.instance().setShowAutoLoggingScreen(true)
                setAutoLoggingScreenShown.invoke()
            } else {
                // A failed Result from the standard library always carries an exception, so every
                // failure is logged and reported; the let only unwraps the nullable type.
                result.exceptionOrNull()?.let { exception ->
                    logger?.error("$TAG setting AutoLogging on CUO failed: ${exception.message}")
                    bike.settings().appState().reportError(
                        AppErrors.AppErrorCodes.setAutoLoggingFailed()
                    )
                }
            }
        }
    }

    /**
     * Service interface for setting auto-logging status on CUO device.
     */
    fun interface SetAutoLoggingOnCuo {
        /**
         * Set auto-logging status on CUO device.
         *
         * @param deviceParams Device parameters for communicating with CUO
         * @param enabled Whether auto-logging should be enabled or disabled
         * @return Result indicating success or failure of the operation
         */
        suspend fun setOnCuo(deviceParams: DeviceParams, enabled: Boolean): Result<Unit>
    }

    /**
     * Service interface for saving auto-logging status.
     */
    fun interface SaveAutoLogging {
        /**
         * Save auto-logging status.
         *
         * @param bike The bike instance
         * @param enabled Whether auto-logging is enabled or disabled
         */
        suspend fun save(bike: Bike, enabled: Boolean)
    }

    /**
     * Interface for marking the auto-logging screen as shown.
     */
    fun interface SetAutoLoggingScreenShown {
        suspend fun invoke()
    }

    companion object {
        /**
         * Prefix on every log line from this class, so its messages can be filtered together.
         */
        private const val TAG = "[SetAutoLoggingAction]"
    }
}
