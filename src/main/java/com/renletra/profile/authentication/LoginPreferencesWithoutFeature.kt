/*
 * Plain substring tests on the raw text: the result is true when "preferences" appears anywhere
 * and "feature" appears nowhere.
 */
package com.renletra.profile.authentication

/**
 *  Do we have any preferences, but not for this feature, set?
 */
internal object LoginPreferencesWithoutFeature : (String) -> Boolean {
    override fun invoke(serverResponse: String): Boolean {
        return serverResponse.contains("preferences") && !serverResponse.contains("feature")
    }
}
