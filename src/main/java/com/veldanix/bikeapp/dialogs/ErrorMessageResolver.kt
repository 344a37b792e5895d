/*
 * Turns an error carried by a screen event into the text an error dialog shows: the error's own
 * message, or the generic "something went wrong" text when it has none.
 */
package com.veldanix.bikeapp.dialogs

import android.content.Context
import com.veldanix.R

object ErrorMessageResolver {
    fun resolve(context: Context?, error: Throwable?): String? =
        error?.localizedMessage ?: context?.getString(R.string.something_went_wrong)
}
