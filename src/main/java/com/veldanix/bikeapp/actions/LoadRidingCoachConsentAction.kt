/*
 * Loads the riding coach consent into the shared consent form state and reports loading, success
 * and failure through the result's error state. launchLoadConsent runs loadConsent on the held
 * scope, while loadConsent can also be awaited directly. The fetch is delegated to the
 * ConsentLoader, and its result is logged before it is applied.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.logResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val TAG = "[LoadRidingCoachConsentAction]"

class LoadRidingCoachConsentAction(
    private val loadConsent: ConsentLoader,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    fun launchLoadConsent() {
        coroutineScope.launch { loadConsent() }
    }

    suspend fun loadConsent() {
        logger?.info(TAG + " dispatchSuspend")
        val formStateHolder = AppContainer.R.stores.ridingCoachConsentState
        val resultState = formStateHolder.resultState
        resultState.errorState.startLoading()
        logger?.info(TAG + " loadConsent")

        val result = loadConsent.fetchConsent()
            .logResult(logger, TAG + " loadConsent")

        if (result.isSuccess) {
            // The first element becomes the result value and the second becomes the form's loading
            // flag.
            result.getOrThrow().let {
                resultState.value = it.first
                formStateHolder.loading = it.second
            }
            resultState.errorState.reportSuccess()
        }

        // On failure the previous value and loading flag are kept, and only the error state
        // reports the code.
        if (result.isFailure) {
            resultState.errorState.reportFailure(
                code = AppErrors.ErrorCodes.loadConsentFailed(),
            )
        }
    }

    /**
     * Because this is a fun interface, a suspending lambda that returns the Result can serve as
     * the loader.
     */
    fun interface ConsentLoader {
        suspend fun fetchConsent(): Result<Triple<String, Boolean, Boolean>>
    }
}
