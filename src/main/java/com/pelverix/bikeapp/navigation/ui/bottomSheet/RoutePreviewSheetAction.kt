/*
 * Wraps the switch to the ROUTE_PREVIEW sheet as a no-argument function. It captures the coroutine
 * scope, active-sheet state, location-centered flag and scaffold state at construction and hands
 * them unchanged to setActiveSheet on each call.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class RoutePreviewSheetAction(
    private val scope: CoroutineScope,
    private val activeSheet: MutableState<NavigationBottomSheetState>,
    private val locationCentered: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState<SheetValue>,
) : () -> Unit {
    override fun invoke() {
        setActiveSheet(
            scope = scope,
            activeSheet = activeSheet,
            locationCentered = locationCentered,
            scaffoldState = scaffoldState,
            newSheet = NavigationBottomSheetState.ROUTE_PREVIEW,
        )
    }
}
