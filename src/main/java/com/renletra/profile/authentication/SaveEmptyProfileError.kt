/*
 * Named function object that passes each AuthenticationError it receives, unchanged, to the
 * wrapped error lambda.
 */
package com.renletra.profile.authentication

import com.renletra.profile.models.AuthenticationError

internal class SaveEmptyProfileError(
    private val error: (AuthenticationError) -> Unit
) : (AuthenticationError) -> Unit {
    override fun invoke(it: AuthenticationError) {
        error(it)
    }
}
