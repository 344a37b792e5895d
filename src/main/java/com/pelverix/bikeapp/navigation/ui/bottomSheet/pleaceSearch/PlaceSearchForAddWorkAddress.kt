/*
 * Shows a full-height place-search sheet for choosing a work address and sends every pick to the
 * work-address action. A default suggestion without coordinates first triggers a coordinate lookup
 * and is then selected. Back navigation, by system gesture or by the sheet's icon, resets the
 * work-address action before leaving through goToNewDestination.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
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
fun PlaceSearchForAddWorkAddress(
    goToNewDestination: () -> Unit
){
    val context = LocalContext.current
    // This is read inside the suggestion callback, so the keyboard is hidden only when it is
    // actually open.
    val isKeyboardOpen = rememberIsKeyboardOpen()
    val focusManager = LocalSoftwareKeyboardController.current
    val navigationActions = LocalNavigationActions.current
    val getSearchResultCoordinatesAction = navigationActions?.getSearchResultCoordinatesAction
    val setWorkAddressAction = LocalActions.current.selectWorkAddressAction


    // System back follows the same order as the back icon: reset first, then navigate away.
    BackHandler {
        setWorkAddressAction?.dispatchReset()
        goToNewDestination()
    }

    SheetPlaceSearch(
        modifier = Modifier.fillMaxHeight(),
        headline = context.getString(R.string.set_work),
        onCancel = {
            setWorkAddressAction?.dispatchReset()
            goToNewDestination()
        },
        onPlaceSearchItemClicked = { item ->
            if (isKeyboardOpen.value) focusManager?.hide()
            // Suggestions without coordinates need them resolved first
            if (
                item is PlaceSearchListItem.Default
                && item.placeData.coordinates == null
            ) {
                // Both actions are nullable, so if either is absent its dispatch is skipped
                // without any error.
                getSearchResultCoordinatesAction?.dispatch(item.data)
            }

            setWorkAddressAction?.dispatch(item)
        },
        onPlaceSelected = { place ->
            setWorkAddressAction?.dispatch(PlaceSearchListItem.Recent(place))
        }
    )
}
