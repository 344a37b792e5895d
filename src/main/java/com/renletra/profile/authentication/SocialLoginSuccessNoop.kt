/*
 * A stateless singleton that fits any slot expecting a () -> Unit callback.
 */
package com.renletra.profile.authentication

/**
 * Success handler that does nothing.
 */
internal object SocialLoginSuccessNoop : () -> Unit {
    override fun invoke() {}
}
