/*
 * Substring test on the raw text: true when "preferences" appears and "feature" never does, the
 * same rule as the login checks.
 */
package com.renletra.profile.authentication

/**
 * Does the string mention the preferences, but not the feature?
 */
internal object RegisterMissingAppConsent : (String) -> Boolean {
    override fun invoke(serverResponse: String): Boolean {
        return serverResponse.contains("preferences") && !serverResponse.contains("feature")
    }
}
