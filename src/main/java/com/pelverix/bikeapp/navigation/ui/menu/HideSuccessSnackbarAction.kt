/*
 * Dismiss action for the success snackbar: it clears the shared flag, so that snackbar's
 * visibility turns off.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

internal class HideSuccessSnackbarAction(
    private val showSuccessSnackbar: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSuccessSnackbar.value = false
    }
}
