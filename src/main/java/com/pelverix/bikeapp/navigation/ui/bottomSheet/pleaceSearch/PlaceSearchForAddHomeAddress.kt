/*
 * Shows a full-height place search sheet for picking a home address and passes each pick to
 * selectHomeAddressAction from LocalActions. Both the system back press and the sheet's back
 * button reset that action before calling goToNewDestination. A picked default item that has no
 * coordinates also sends a coordinate lookup through the navigation actions.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetPlaceSearch
import com.pelverix.bikeapp.navigation.util.rememberIsKeyboardOpen
import com.pelverix.navigation.state.LocalNavigationActions

@Composable
fun PlaceSearchForAddHomeAddress(
    goToNewDestination:() -> Unit
) {
    val context = LocalContext.current
    // Read through a state delegate, so the input callback sees the keyboard state from the latest
    // recomposition.
    val isKeyboardOpen by rememberIsKeyboardOpen()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Both actions may be null, and then their dispatches are skipped without notice.
    val getSearchResultCoordinatesAction = LocalNavigationActions.current?.getSearchResultCoordinatesAction
    val selectHomeAddressAction = LocalActions.current.selectHomeAddressAction

    // This handler repeats onBack, so the system back press and the sheet's back button leave the
    // same reset state.
    BackHandler { // returning without place selection
        selectHomeAddressAction?.dispatchReset()
        goToNewDestination()
    }
    SheetPlaceSearch(
        modifier = Modifier.fillMaxHeight(),
        headline = context.getString(R.string.set_home),
        onCancel = {
            selectHomeAddressAction?.dispatchReset()
            goToNewDestination()
        },
        onPlaceSearchItemClicked = { itemData ->
            if (isKeyboardOpen) {
                // if user had selected the item with the keyboard still open with intention to move on
                keyboardController?.hide()
            }
            (itemData as? PlaceSearchListItem.Default)?.let {
                // all items should be resolved to PlaceData with all required fields
                if (it.placeData.coordinates == null)
                    // The lookup is only dispatched and not awaited, so the selection dispatch
                    // below always runs in the same call.
                    getSearchResultCoordinatesAction?.dispatch(it.data)
            }
            selectHomeAddressAction?.dispatch(itemData)
        },
        onPlaceSelected = {
            selectHomeAddressAction?.dispatch(PlaceSearchListItem.Recent(it))
        }
    )
}
