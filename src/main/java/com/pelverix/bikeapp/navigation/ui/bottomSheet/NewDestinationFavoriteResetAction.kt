/*
 * Switches to the NEW_DESTINATION sheet through setActiveSheet and then resets the favorite
 * selection. Both steps are packed into one no-argument function built from captured UI state.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.localActions.SelectFavoriteAction
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class NewDestinationFavoriteResetAction(
    private val selectFavoriteAction: SelectFavoriteAction?,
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
        // This runs only after setActiveSheet has returned. If selectFavoriteAction is null, the
        // reset is skipped without error and the sheet switch still happens.
        selectFavoriteAction?.dispatchReset()
    }
}
