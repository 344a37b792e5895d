/*
 * Switches the bottom sheet to ADD_WAYPOINT when invoked. It passes the shared coroutine scope,
 * sheet-state holder, centering flag and scaffold state to setActiveSheet. Unlike the
 * route-preview action, it dispatches nothing and leaves all selections untouched.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class NavigationBottomSheetAddWaypointAction(
    private val scope: CoroutineScope,
    private val activeSheet: MutableState<NavigationBottomSheetState>,
    private val locationCentered: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState<SheetValue>,
) : () -> Unit {
    override fun invoke() {
        setActiveSheet(scope, activeSheet, locationCentered, scaffoldState, NavigationBottomSheetState.ADD_WAYPOINT)
    }
}
