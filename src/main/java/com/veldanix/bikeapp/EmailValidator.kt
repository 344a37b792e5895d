/*
 * Decides whether a signed-in user's e-mail address is on the feature whitelist. Whitelisted users
 * get the whitelist feature set (FeatureToggleManager.stateForWhitelist), so only addresses of the
 * listed domains pass; the list is empty, so no address passes.
 */
package com.veldanix.bikeapp

object EmailValidator {

    private val whitelistedDomains: Set<String> = emptySet()

    fun isValid(email: String): Boolean =
        email.substringAfterLast('@', "").lowercase() in whitelistedDomains
}
