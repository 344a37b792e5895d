/*
 * Click handler that dismisses the bottom sheet and its overlay together, then animates the sheet
 * to Hidden in a launched coroutine.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetClick(
    private val scope: CoroutineScope,
    private val showShadow: MutableState<Boolean>,
    private val sheetState: BottomSheetState<SheetValue>,
) : () -> Unit {
    override fun invoke() {
        // Cleared before the launch, so the dim overlay disappears at once instead of after the
        // animation.
        showShadow.value = false
        scope.launch {
            HideSheet(sheetState)()
        }
    }
}
