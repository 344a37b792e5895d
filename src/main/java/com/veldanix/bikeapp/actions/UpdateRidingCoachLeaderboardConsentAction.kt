/*
 * Sends a leaderboard consent choice for an optional article through the injected updater and
 * shows progress in the shared form state store. dispatch returns at once and does the work in a
 * coroutine on the injected scope. The form state is marked loading before the call. On success,
 * loading is set to the accepted value and success is reported. On failure, the consent error
 * code is reported.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.ResultLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdateRidingCoachLeaderboardConsentAction(
    private val updateRidingCoachLeaderboardConsent: LeaderboardConsentUpdater,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    fun dispatch(
        articleId: String?,
        accepted: Boolean
    ) {
        coroutineScope.launch {
            logger?.info("[UpdateRidingCoachLeaderboardConsentAction] dispatch: accepted = $accepted")
            val formState = AppContainer.R.stores().formState()
            formState.formState.startLoading()

            logger?.info("[UpdateRidingCoachLeaderboardConsentAction] updateRidingCoachLeaderboardConsent")
            // A null articleId is passed to the updater unchanged.
            val result = updateRidingCoachLeaderboardConsent.updateConsent(articleId, accepted)
            ResultLogger.logResult(
                result,
                logger,
                "[UpdateRidingCoachLeaderboardConsentAction] updateRidingCoachLeaderboardConsent"
            )
                .onSuccess {
                    formState.loading = accepted
                    formState.formState.reportSuccess()
                }
                .onFailure {
                    // No throwable is attached here, unlike the reports in the delete action.
                    formState.formState.reportError(AppErrors.ErrorCodes.consentUpdateError())
                }
            logger?.info("[UpdateRidingCoachLeaderboardConsentAction] dispatch finished")
        }
    }

    interface LeaderboardConsentUpdater {

        suspend fun updateConsent(
            articleId: String?,
            consent: Boolean
        ): Result<Unit>
    }
}
