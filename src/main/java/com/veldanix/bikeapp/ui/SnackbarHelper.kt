/*
 * Builds long-duration Snackbars with the app's background and text colours, either plain or with
 * an action button. Both functions return null when no view is given, because the Snackbar is
 * built inside view?.run and return@run yields it from that block. Neither function calls show, so
 * callers must.
 */
package com.veldanix.bikeapp.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.veldanix.R

object SnackbarHelper {

    fun createSnackbar(view: View?, context: Context, message: String): Snackbar? {
        return view?.run {
            val snackbar = Snackbar.make(
                this,
                message,
                Snackbar.LENGTH_LONG,
            )
            // The message may wrap to three lines here and to five in the action variant.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.maxLines = 3

            snackbar.setBackgroundTint(
                context.resources.getColor(
                    R.color.snackbarBackground, context.theme
                )
            )

            snackbar.setTextColor(
                context.resources.getColor(
                    R.color.snackbarText, context.theme
                )
            )

            return@run snackbar
        }
    }

    fun createActionSnackbar(
        view: View?, context: Context, message: String, action: () -> Unit
    ): Snackbar? {
        return view?.run {
            val snackbar = Snackbar.make(
                this,
                message,
                Snackbar.LENGTH_LONG,
            )
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.maxLines = 5

            snackbar.setBackgroundTint(
                context.resources.getColor(
                    R.color.snackbarBackground, context.theme
                )
            )
            snackbar.setTextColor(
                context.resources.getColor(
                    R.color.snackbarText, context.theme
                )
            )
            // The action label gets its own colour, separate from the message text.
            snackbar.setActionTextColor(
                context.resources.getColor(
                    R.color.enabledButtonColor, context.theme
                )
            )
            // The label comes from the string resource shown; a click runs the caller's callback,
            // and the Snackbar then dismisses itself.
            snackbar.setAction(R.string.tabbar_item_settings) {
                action()
            }
            return@run snackbar
        }
    }
}
