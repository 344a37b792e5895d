/*
 * Turns a numeric error code or an explicit message into display text: getErrorMessage prefers the
 * stored message and only falls back to a string resource that mapCode picks from the code.
 */
package com.renletra.profile.models

import android.content.Context
import com.renletra.profile.R
import com.renletra.profile.config.ERROR_INVALID_LOGIN
import com.renletra.profile.config.ERROR_INVALID_MAIL
import com.renletra.profile.config.ERROR_INVALID_NEW_PASSWORD
import com.renletra.profile.config.ERROR_INVALID_PASSWORD
import com.renletra.profile.config.ERROR_MAIL_EXISTS
import com.renletra.profile.config.ERROR_NO_INTERNET
import com.renletra.profile.config.ERROR_PASSWORD_USED_BEFORE

/**
 * Provides typed errors and corresponding text representations of the error
 * that can be used in the UI without further implications
 */
class AuthenticationError(
    var errorCode: Int = -1,
    private var errorMessage: String? = null
)
{
    // ========================================================================
    // Methods
    // ========================================================================

    private fun mapCode(errorCode: Int): Int {
        // Codes 3001 through 3007 each select their own resource, and any other value, including
        // the default -1, gets the generic error text.
        return when(errorCode)
        {
            ERROR_INVALID_LOGIN -> R.string.profile_error_invalid_email_or_password
            ERROR_INVALID_PASSWORD -> R.string.profile_reset_password_incorrect
            ERROR_NO_INTERNET -> R.string.profile_error_no_internet
            ERROR_MAIL_EXISTS -> R.string.profile_register_mail_taken
            ERROR_INVALID_NEW_PASSWORD -> R.string.profile_reset_password_invalid_new_password
            ERROR_PASSWORD_USED_BEFORE -> R.string.profile_new_password_used_before
            ERROR_INVALID_MAIL -> R.string.profile_provide_valid_email_address
            else -> R.string.profile_error_generic
        }
    }

    fun getErrorMessage(context: Context): String {
        return errorMessage ?: context.getString(mapCode(errorCode))
    }
}
