/*
 * Sends the user's riding coach consent choice through the injected updater on a coroutine and
 * shows the outcome in the container's riding coach form state. The form is set to loading before
 * the call. On success the accepted flag goes into its loading field and the form moves to success.
 * On failure a fixed error code is reported against the same form.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.util.logResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This tag is private to the file, so it does not clash with the same-named tags in other files of
 * the package.
 */
private const val TAG = "[UpdateRidingCoachConsentAction]"

class UpdateRidingCoachConsentAction(
    private val updateRidingCoachConsent: RidingCoachConsentUpdater,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    fun interface RidingCoachConsentUpdater {
        suspend fun updateConsent(accepted: Boolean): Result<Unit>
    }

    fun dispatch(accepted: Boolean) {
        coroutineScope.launch {
            logger?.info("$TAG dispatch: accepted = $accepted")
            val ridingCoachIntroFormState = AppContainer.Companion.instance().ridingCoach()
            ridingCoachIntroFormState.formState.startLoading()
            logger?.info("$TAG updateRidingCoachConsent")
            val result =
                updateRidingCoachConsent.updateConsent(accepted).logResult(logger, "$TAG updateRidingCoachConsent")
            result.onSuccess {
                ridingCoachIntroFormState.loading = accepted
                ridingCoachIntroFormState.formState.reportSuccess()
            }
            // Exactly one of the two branches runs, because a Result is either a success or a
            // failure.
            result.onFailure {
                AppErrorState.reportError(
                    ridingCoachIntroFormState.formState,
                    AppErrors.ErrorCodes.ridingCoachUpdateConsentFailed,
                )
            }
            logger?.info("$TAG dispatch finished")
        }
    }

}
