/*
 * Turns the switch to the NEW_DESTINATION sheet into a no-argument function. The scope,
 * active-sheet state, location-centered flag and scaffold state it captures at construction go
 * unchanged to setActiveSheet on every invocation, with nothing else done.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class NewDestinationSheetAction2(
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
            newSheet = NavigationBottomSheetState.NEW_DESTINATION,
        )
    }
}
