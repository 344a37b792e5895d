/*
 * Switches to the ROUTE_PREVIEW sheet through setActiveSheet using the captured scope and states.
 * It then calls setLocationCentered with false on the same location-centered flag.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class RoutePreviewLocationAction(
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
        // This call comes after setActiveSheet, which also receives the flag, so this false call
        // is always the later of the two.
        setLocationCentered(locationCentered, false)
    }
}
