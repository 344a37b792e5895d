/*
 * Builds the callbacks CiamAuthenticationWrapper hands to the Gigya SDK and to its own helpers.
 * Most return the named callback classes of this package; the rest are small lambdas that forward
 * results, cache the loaded consents on AuthenticationManager or report an interruption.
 */
package com.renletra.profile.authentication

import android.content.Context
import android.util.Log
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.config.INTERRUPTION_CONSENT_MISSING
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.Profile
import com.renletra.profile.models.SchemaConsent

internal fun getAccountCallback(
    success: ((Profile) -> Unit)?,
    wrapper: CiamAuthenticationWrapper,
    error: ((AuthenticationError) -> Unit)?,
    context: Context?
) = GetAccountCallback(success, wrapper, error, context)

internal fun logoutCallback(
    success: () -> Unit,
    wrapper: CiamAuthenticationWrapper,
    error: (AuthenticationError) -> Unit
) = LogoutCallback(success, wrapper, error)

internal fun forgotPasswordCallback(
    success: () -> Unit,
    wrapper: CiamAuthenticationWrapper,
    error: (AuthenticationError) -> Unit
) = ForgotPasswordCallback(success, wrapper, error)

internal fun resetPasswordCallback(
    success: () -> Unit,
    wrapper: CiamAuthenticationWrapper,
    error: (AuthenticationError) -> Unit
) = ResetPasswordCallback(success, wrapper, error)

internal fun registerCallback(
    wrapper: CiamAuthenticationWrapper,
    success: () -> Unit,
    error: (AuthenticationError) -> Unit,
    loginId: String
) = RegisterLoginCallback(wrapper, success, error, loginId)

/**
 * Error path of the feature-consent lookup that runs before a registration: the registration is
 * not sent, and the error goes to the caller.
 */
internal fun <T> registerErrorCallback(
    error: (AuthenticationError) -> Unit
): (AuthenticationError) -> Unit = { err ->
    Log.e("[Profile]", "Could not load feature consents before registering: ${err.errorCode}")
    error(err)
}

internal fun getJWTokenCallback(
    success: (String) -> Unit,
    wrapper: CiamAuthenticationWrapper,
    error: (AuthenticationError) -> Unit
) = JwtTokenCallback(success, wrapper, error)

internal fun v5MigrationSuccessCallback(): () -> Unit = {
    Log.i("[Profile]", "V5 session migrated")
}

internal fun v5MigrationErrorCallback(): (String) -> Unit = { message ->
    Log.e("[Profile]", "V5 session migration failed: $message")
}

internal fun pollForMailVerificationCallback(wrapper: CiamAuthenticationWrapper) =
    PollForMailVerificationCallback(wrapper)

internal fun CiamAuthenticationWrapper.requestConsentSchemaCallback(
    gigyaSchema: GigyaApiResponse?,
    consentList: ArrayList<SchemaConsent>,
    success: (ArrayList<SchemaConsent>) -> Unit
) = parseConsentSchema(gigyaSchema, consentList, success)

internal fun CiamAuthenticationWrapper.requestConsentDeprecatedSchemaCallback(
    gigyaSchema: GigyaApiResponse?,
    consentList: ArrayList<SchemaConsent>,
    success: (ArrayList<SchemaConsent>) -> Unit
) = parseDeprecatedConsentSchema(gigyaSchema, consentList, success)

/**
 * Success path of the fallback consent request made after accounts.getSiteConsentDetails failed:
 * the caller's success receives the list read from the schema.
 */
internal fun <T> requestConsentErrorCallback(
    success: (ArrayList<SchemaConsent>) -> Unit
): (ArrayList<SchemaConsent>) -> Unit = { consents ->
    success(consents)
}

internal fun requestPoliciesCallback() = RequestPoliciesCallback()

internal fun resendVerificationCodeCallback(
    success: () -> Unit,
    error: (GigyaError) -> Unit
) = ResendVerificationCodeCallback(success) { gigyaError -> gigyaError?.let(error) }

/**
 * A failed resend of the verification mail is mapped like any other SDK error.
 */
internal fun CiamAuthenticationWrapper.handleMailNotVerifiedCallback(
    error: ((AuthenticationError) -> Unit)?
): (GigyaError) -> Unit = { gigyaError ->
    error?.let { handleError(gigyaError.errorCode, it) }
}

/**
 * The consents needed for the consent step are cached on AuthenticationManager, then the UI is
 * told to show the consent step.
 */
internal fun handleMissingConsentCallback(): (ArrayList<SchemaConsent>) -> Unit = { consents ->
    AuthenticationManager.consent.postValue(consents)
    AuthenticationManager.onInterruptionOccurred?.invoke(INTERRUPTION_CONSENT_MISSING)
}

internal fun handleMissingConsentErrorCallback(
    error: ((AuthenticationError) -> Unit)?
): (AuthenticationError) -> Unit = { err ->
    error?.invoke(err)
}

/**
 * Keeps the loaded consents on AuthenticationManager, which screens use when a later load fails,
 * and passes them on.
 */
internal fun getConsentCallback(
    success: (ArrayList<SchemaConsent>) -> Unit
): (ArrayList<SchemaConsent>) -> Unit = { consents ->
    AuthenticationManager.consent.postValue(consents)
    success(consents)
}

internal fun updateConsentCallback(
    success: () -> Unit,
    wrapper: CiamAuthenticationWrapper,
    consent: HashMap<String, Boolean>,
    error: (AuthenticationError) -> Unit
) = UpdateConsentCallback(success, wrapper, consent, error)

internal fun setProfilePhotoPublishCallback(
    success: () -> Unit,
    error: (String) -> Unit
) = ProfilePhotoPublishCallback(success, error)

internal fun saveProfileCallback(success: () -> Unit): () -> Unit = {
    Log.i("[Profile]", "Successfully saved profile")
    success()
}

internal fun saveProfileErrorCallback(
    error: (AuthenticationError) -> Unit
): (AuthenticationError) -> Unit = { err ->
    Log.e("[Profile]", "Error saving profile: ${err.errorCode}")
    error(err)
}

internal fun saveEmptyProfileCallback(success: () -> Unit) = SaveEmptyProfileSuccess(success)

internal fun saveEmptyProfileErrorCallback(error: (AuthenticationError) -> Unit) =
    SaveEmptyProfileError(error)

internal fun setNicknameCallback(
    success: () -> Unit,
    error: (AuthenticationError) -> Unit
) = SetNicknameCallback(success, error)

/**
 * The consent update after a social login runs in the background; its result is not reported.
 */
internal fun consentSuccessCallback(): () -> Unit = SocialLoginSuccessNoop

internal fun consentErrorCallback(): (AuthenticationError) -> Unit = SocialLoginAuthErrorIgnore

/**
 * Does the entry of a missing-fields list name an app consent (not a feature consent)?
 */
internal fun String.missingAppConsent(): Boolean = RegisterMissingAppConsent(this)

/**
 * Does the entry of a missing-fields list name a feature consent?
 */
internal fun String.missingFeatureConsent(): Boolean = RegisterMissingFeatureConsent(this)
