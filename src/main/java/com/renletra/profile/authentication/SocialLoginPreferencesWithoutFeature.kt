/*
 * Same rule as the login check: true when the raw text contains "preferences" and has no "feature"
 * substring anywhere.
 */
package com.renletra.profile.authentication

/**
 * Do we have any preferences, but not for this feature, set?
 */
internal object SocialLoginPreferencesWithoutFeature : (String) -> Boolean {
    override fun invoke(serverResponse: String): Boolean {
        return serverResponse.contains("preferences") && !serverResponse.contains("feature")
    }
}
