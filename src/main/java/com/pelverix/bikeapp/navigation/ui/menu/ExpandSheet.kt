/*
 * Wraps the animation to the Expanded anchor in a suspending callable, so each caller launches it
 * in its own scope.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState

internal class ExpandSheet(
    private val sheetState: BottomSheetState<SheetValue>,
) {
    suspend operator fun invoke() {
        with(sheetState) {
            animateTo(SheetValue.Expanded)
        }
    }
}
