/*
 * A () -> Unit callback that switches the navigation bottom sheet to ROUTE_PREVIEW. It forwards
 * its captured scope, sheet state, centering flag and scaffold state unchanged to setActiveSheet.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope

class ShowRoutePreviewSheet(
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
            NavigationBottomSheetState.ROUTE_PREVIEW
        )
    }
}
