/*
 * Turns a numeric error code or an explicit message into display text: getErrorMessage prefers the
 * stored message and only falls back to a string resource that mapCode picks from the code.
 */
package com.renletra.profile.models

import android.content.Context
import com.renletra.profile.R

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
            3001 -> R.string.profile_error_invalid_email_or_password
            3002 -> R.string.profile_reset_password_incorrect
            3003 -> R.string.profile_error_no_internet
            3004 -> R.string.profile_register_mail_taken
            3005 -> R.string.profile_reset_password_invalid_new_password
            3006 -> R.string.profile_new_password_used_before
            3007 -> R.string.profile_provide_valid_email_address
            else -> R.string.profile_error_generic
        }
    }

    fun getErrorMessage(context: Context): String {
        return errorMessage ?: context.getString(mapCode(errorCode))
    }
}
