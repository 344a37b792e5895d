/*
 * Handles the GPX import menu action. If the user has opted out of the intro, it imports straight
 * away. Otherwise it turns on the dim overlay and expands the bottom sheet from a launched
 * coroutine.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GpxImportClick(
    private val onImportGpx: () -> Unit,
    private val scope: CoroutineScope,
    private val showShadow: MutableState<Boolean>,
    private val sheetState: BottomSheetState<SheetValue>,
) : () -> Unit {
    override fun invoke() {
        // The setting is read again on each click, so a change takes effect on the next tap
        // without rebuilding this handler.
        if (NaviState.current.settings.doNotShowGpxIntro) {
            onImportGpx()
        } else {
            // Show the GPX intro sheet first
            showShadow.value = true
            scope.launch {
                ExpandSheet(sheetState)()
            }
        }
    }
}
