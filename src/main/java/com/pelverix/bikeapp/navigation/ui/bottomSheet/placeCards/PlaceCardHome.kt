/*
 * Shows a card for an address picked as the home candidate, whose button saves it as the Home
 * place. It reads the selected home address and the set-home, save-last-input and select-home
 * actions from composition locals. Every exit path clears the selection before calling goBack, so
 * the card does not reappear with a stale address. Saving also dispatches an empty last-searched
 * input after leaving.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceCardNoDetail
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType
import com.pelverix.navigation.data.state.LocalNavigationDataActions
import timber.log.Timber

@Composable
fun PlaceCardHome(
    modifier: Modifier = Modifier,
    goBack: () -> Unit
) {
    val context = LocalContext.current


    val selectedHomeAddress = NaviState.current.selectedHomeAddress
    val navigationDataActions = LocalNavigationDataActions.current
    val setHomePlaceAction = navigationDataActions?.setHomePlaceAction

    val saveLastSearchedInputAction = LocalActions.current.saveLastSearchedInputAction
    val selectHomeAddressAction = LocalActions.current.selectHomeAddressAction

    // Unlike the favorite card, back also resets the home-address selection before leaving.
    BackHandler {
        selectHomeAddressAction?.dispatchReset()
        goBack()
    }
    if (selectedHomeAddress != null) {
        val placeData = selectedHomeAddress.placeData
        // The third argument supplies the button label from the add_home string resource.
        PlaceCardNoDetail(
            modifier,
            placeData,
            context.getString(R.string.add_home),
            onButtonClick = {
                selectHomeAddressAction?.dispatchReset()

                val coordinates = selectedHomeAddress.placeData.coordinates
                if (coordinates != null) {
                    // The saved Place carries the localized home string as its name and keeps the
                    // full placeData. If the data actions are absent, nothing is saved, but the
                    // card still closes.
                    setHomePlaceAction?.dispatch(
                        Place(
                            type = PlaceType.Home,
                            name = context.getString(R.string.home),
                            coordinates = coordinates,
                            placeData = selectedHomeAddress.placeData
                        )
                    )
                } else {
                    // With no coordinates no Place is built, yet the selection has already been
                    // reset and the card still closes.
                    Timber.w("placeData does not contain coordinates")
                }
                goBack()
                saveLastSearchedInputAction?.dispatch("")
            },
            onCancelClick = {
                selectHomeAddressAction?.dispatchReset()
                goBack()
            }
        )
    } else {
        // Only logs; the back handler above is still registered and can reset the selection and
        // leave.
        Timber.e("rendered PlaceCardSearchHome without selectedPlace")
    }
}
