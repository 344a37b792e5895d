/*
 * Suspending action that animates the bottom sheet to its Hidden anchor and returns once the
 * animation finishes.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState

internal class HideSheet(
    private val sheetState: BottomSheetState<SheetValue>,
) {
    suspend operator fun invoke() = with(sheetState) {
        animateTo(SheetValue.Hidden)
    }
}
