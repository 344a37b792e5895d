/*
 * True whenever "feature" occurs anywhere in the raw text; "preferences" is never checked.
 */
package com.renletra.profile.authentication

/**
 *  Does the string mention the feature?
 */
internal object SocialLoginMissingFeatureConsent : (String) -> Boolean {
    override fun invoke(serverResponse: String): Boolean {
        return serverResponse.contains("feature")
    }
}
