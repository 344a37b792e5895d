/*
 * Tracks one onboarding session as an immutable OnboardingState snapshot and publishes the next
 * screen through the screen event. startSession must be called first, because every other mutator
 * uses `state?.copy` and changes nothing while state is null. Each mutator replaces the snapshot
 * and then calls publishScreen. publishScreen derives the screen from scratch with resolveScreen
 * instead of tracking transitions, so the screen always follows from the latest flags.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class OnboardingStateMachine() {
    val screen = SingleLiveEvent<OnboardingScreen>()
    /**
     * Null outside a session. It is set by startSession and cleared by resetState or clearState,
     * which do the same thing.
     */
    var state: OnboardingState? = null

    enum class OnboardingScreen {
        PromptForVinInput,
        LicenseCheck,
        ShowLicenseCheckProgressIndicator,
        PromptForTermsAndConditionsConfirmation,
        ShowWelcome,
        ShowNandAttention,
        OpenBrilabexNav,
        ShowChoosePlan,
        ShowLicenseCheckFailed,
        ShowLicenseCheckResultedWithError,
    }

    /**
     * Checks run in a fixed priority order and the first unmet step wins, so reordering them
     * changes the flow. For example, take a user who is not whitelisted, has a VIN, no running
     * check and no result: this gives LicenseCheck. After startLicenseCheck the active flag gives
     * the progress indicator. onLicenseCheckResult(BadLicense) then clears the flag and gives
     * ShowLicenseCheckResultedWithError. Any other result falls through to the welcome, NAND,
     * terms and plan steps.
     */
    private fun resolveScreen(state: OnboardingState): OnboardingScreen {
        // whitelisted users skip the VIN prompt and the license check, even without a VIN
        if (!state.emailWhitelisted && state.vin.isNullOrEmpty()) {
            return OnboardingScreen.PromptForVinInput
        }

        if (!state.emailWhitelisted && !state.licenseCheckActive && state.licenseCheckResult == null) {
            return OnboardingScreen.LicenseCheck
        }

        // This is tested before the failure results, so a retry through startLicenseCheck shows
        // the progress indicator even while an earlier failed result is still stored.
        if (!state.emailWhitelisted && state.licenseCheckActive) {
            return OnboardingScreen.ShowLicenseCheckProgressIndicator
        }

        if (!state.emailWhitelisted && state.licenseCheckResult == LicenseCheckResult.CheckFailed) {
            return OnboardingScreen.ShowLicenseCheckFailed
        }

        if (!state.emailWhitelisted && state.licenseCheckResult == LicenseCheckResult.BadLicense) {
            return OnboardingScreen.ShowLicenseCheckResultedWithError
        }

        if (!state.welcomeShown) {
            return OnboardingScreen.ShowWelcome
        }

        // Only sessions started with supportsNand get the NAND attention step.
        if (state.supportsNand && !state.nandAttentionAccepted) {
            return OnboardingScreen.ShowNandAttention
        }

        if (!state.termsAndConditionsAccepted) {
            return OnboardingScreen.PromptForTermsAndConditionsConfirmation
        }

        if (!state.hasBasicOrPremiumLicense) {
            return OnboardingScreen.ShowChoosePlan
        }

        // Reached only when every earlier step is satisfied.
        return OnboardingScreen.OpenBrilabexNav
    }

    /**
     * articleId, garageEntryId and deliveryCertificateNumber are carried through copies but never
     * read by resolveScreen.
     */
    data class OnboardingState(
        val emailWhitelisted: Boolean,
        val vin: String?,
        val articleId: String,
        val garageEntryId: String,
        val deliveryCertificateNumber: Double? = null,
        val licenseCheckResult: LicenseCheckResult? = null,
        val licenseCheckActive: Boolean = false,
        val termsAndConditionsAccepted: Boolean = false,
        val welcomeShown: Boolean = false,
        val hasBasicOrPremiumLicense: Boolean = false,
        val supportsNand: Boolean = false,
        val nandAttentionAccepted: Boolean = false,
    ) {
        /**
         * The output is labelled "State(...)" rather than with the class name.
         */
        override fun toString(): String {
            return "State(emailWhitelisted=$emailWhitelisted, vin=$vin, articleId=$articleId, garageEntryId=$garageEntryId, deliveryCertificateNumber=$deliveryCertificateNumber, licenseCheckResult=$licenseCheckResult, licenseCheckActive=$licenseCheckActive, termsAndConditionsAccepted=$termsAndConditionsAccepted, welcomeShown=$welcomeShown, hasBasicOrPremiumLicense=$hasBasicOrPremiumLicense, supportsNand=$supportsNand, nandAttentionAccepted=$nandAttentionAccepted)"
        }
    }

    private fun publishScreen() {
        // With no session nothing is posted, so resetting does not emit a screen.
        state?.let {state -> screen.postValue(resolveScreen(state)) }
    }

    fun resetState() {
        state = null
        publishScreen()
    }

    fun setTermsAccepted(termsAndConditionsAccepted: Boolean = true)  {
        state = state?.copy(termsAndConditionsAccepted = termsAndConditionsAccepted)
        publishScreen()
    }

    fun onLicenseCheckResult(result: LicenseCheckResult) {
        // Clearing licenseCheckActive here is what lets resolveScreen move past the progress
        // indicator to the result-based screens.
        state = state?.copy(licenseCheckResult = result, licenseCheckActive = false)
        publishScreen()
    }

    fun startLicenseCheck() {
        state = state?.copy(licenseCheckActive = true)
        publishScreen()
    }

    /**
     * The default is false, so calling this without an argument withdraws acceptance rather than
     * granting it.
     */
    fun setNandAttentionAccepted(nanAttentionAccepted: Boolean = false) {
        state = state?.copy(nandAttentionAccepted = nanAttentionAccepted)
        publishScreen()
    }

    fun clearState() {
        state = null
        publishScreen()
    }

    fun updateVin(vin: String, hasBasicOrPremiumLicense: Boolean = false) {
        // hasBasicOrPremiumLicense is overwritten as well and falls back to false when omitted,
        // which can send the flow to ShowChoosePlan.
        state = state?.copy(vin = vin, hasBasicOrPremiumLicense = hasBasicOrPremiumLicense)
        publishScreen()
    }

    /** The screen stream under the name the garage reads it (GarageFragment's navigation preparation). */
    fun pendingAction(): SingleLiveEvent<OnboardingScreen> = screen

    /** The screen stream under the name the navigation welcome reads it (NavWelcomeFragment). */
    fun screenEvent(): SingleLiveEvent<OnboardingScreen> = screen

    /** The running session, whose entry and article the VIN prompt asks for. */
    fun prompt(): OnboardingState? = state

    fun submitVin(vin: String) = updateVin(vin)

    /** Navigation has been opened: the session ends. */
    fun openNav() = clearState()

    fun markWelcomeShown() {
        state = state?.copy(welcomeShown = true)
        publishScreen()
    }

    fun startSession(
        emailWhitelisted: Boolean,
        vin: String?,
        articleId: String,
        garageEntryId: String,
        bikeId: String?,
        deliveryCertificateNumber: Double?,
        termsAndConditionsAccepted: Boolean,
        welcomeShown: Boolean,
        hasBasicOrPremiumLicense: Boolean,
        supportsNand: Boolean,
        nandAttentionAccepted: Boolean,
    ) {
        // licenseCheckResult and licenseCheckActive keep their defaults, so every new session
        // begins without a check result.
        state = OnboardingState(
            emailWhitelisted = emailWhitelisted,
            vin = vin,
            articleId = articleId,
            garageEntryId = garageEntryId,
            deliveryCertificateNumber = deliveryCertificateNumber,
            termsAndConditionsAccepted = termsAndConditionsAccepted,
            welcomeShown = welcomeShown,
            hasBasicOrPremiumLicense = hasBasicOrPremiumLicense,
            supportsNand = supportsNand,
            nandAttentionAccepted = nandAttentionAccepted,
        )
        // bikeId is not kept in the state; it is only passed to the user repository before the
        // first screen is published.
        AppContainer.Repositories.user().active(bikeId)

        publishScreen()
    }
}
