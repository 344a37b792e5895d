/*
 * Turns bottom-sheet state changes into a visibility flag and logs both the incoming state and the
 * result.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import timber.log.Timber

class SheetStateHandler(
    private val isLandscape: Boolean,
    private val visible: MutableState<Boolean>
) : (SheetValue) -> Unit {
    override fun invoke(state: SheetValue) {
        Timber.d("onBottomSheetStateChange=$state")
        // An expanded sheet hides the view in landscape and shows it in portrait. A partially
        // expanded sheet always shows it.
        visible.value = if (state == SheetValue.Expanded && isLandscape) {
            false
        } else if (state == SheetValue.Expanded || state == SheetValue.PartiallyExpanded) {
            true
        } else {
            // Other states keep the current visibility
            visible.value
        }
        Timber.d("visible=${visible.value}")
    }
}
