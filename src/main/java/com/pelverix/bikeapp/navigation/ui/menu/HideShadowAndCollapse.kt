/*
 * Dismiss action for a bottom sheet: it clears the shadow flag at once, then animates the sheet to
 * Hidden on the given scope.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the shadow and animates the bottom sheet to hidden. */
internal class HideShadowAndCollapse(
    private val scope: CoroutineScope,
    private val showShadow: MutableState<Boolean>,
    private val sheetState: BottomSheetState<SheetValue>,
) : () -> Unit {
    override fun invoke() {
        showShadow.value = false
        // animateTo suspends, so it runs in a launched coroutine, and invoke returns before the
        // animation ends.
        scope.launch {
            sheetState.animateTo(SheetValue.Hidden)
        }
    }
}
