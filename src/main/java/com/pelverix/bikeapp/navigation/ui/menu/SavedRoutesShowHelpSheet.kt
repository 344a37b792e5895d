/*
 * Shows the bike status help sheet by setting its visibility state to true, so repeated calls
 * change nothing.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

private class SavedRoutesShowHelpSheet(
    private val bikeStatusHelpSheetVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        bikeStatusHelpSheetVisibleState.value = true
    }
}
