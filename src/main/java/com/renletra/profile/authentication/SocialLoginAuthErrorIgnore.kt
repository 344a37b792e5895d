/*
 * An error callback that drops every AuthenticationError it receives, with no logging or state
 * change.
 */
package com.renletra.profile.authentication

import com.renletra.profile.models.AuthenticationError

internal object SocialLoginAuthErrorIgnore : (AuthenticationError) -> Unit {
    override fun invoke(error: AuthenticationError) {}
}
