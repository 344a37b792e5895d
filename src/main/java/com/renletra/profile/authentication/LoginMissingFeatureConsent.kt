/*
 * Plain substring tests on the raw text: the result is true only when both words occur, anywhere
 * and in any order.
 */
package com.renletra.profile.authentication

/**
 *  Does the string mention both the preferences and the feature?
 */
internal object LoginMissingFeatureConsent : (String) -> Boolean {
    override fun invoke(serverResponse: String): Boolean {
        return serverResponse.contains("preferences") && serverResponse.contains("feature")
    }
}
