/*
 * A () -> Unit callback that starts active navigation. It first switches the bottom sheet to
 * ACTIVE_NAVIGATION through setActiveSheet with the shared state it captures, then collapses the
 * scaffold sheet.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.toggleBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivateNavigationSheet(
    private val scope: CoroutineScope,
    private val activeSheet: MutableState<NavigationBottomSheetState>,
    private val locationCentered: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState<SheetValue>
) : () -> Unit {
    override fun invoke() {
        setActiveSheet(
            scope,
            activeSheet,
            locationCentered,
            scaffoldState,
            NavigationBottomSheetState.ACTIVE_NAVIGATION
        )

        // The collapse is launched on scope rather than awaited, so invoke returns before the
        // sheet has finished moving.
        scope.launch {
            scaffoldState.toggleBottomSheet(SheetValue.Collapsed)
        }
    }
}
