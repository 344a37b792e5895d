/*
 * Opens the bike status help sheet and hides the error snackbar in one call by writing both shared
 * Compose states.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

internal class ShowBikeStatusHelpAndHideError(
    private val bikeStatusHelpSheetVisible: MutableState<Boolean>,
    private val showErrorSnackbar: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        bikeStatusHelpSheetVisible.value = true
        showErrorSnackbar.value = false
    }
}
