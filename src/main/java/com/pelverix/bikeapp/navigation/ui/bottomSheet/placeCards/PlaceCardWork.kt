/*
 * Shows the selected work-address candidate as a place card whose button saves it as the work
 * place. The selection comes from NaviState.selectedWorkAddress, saving goes through
 * LocalNavigationDataActions, and resets go through LocalActions. The button clears the selection,
 * stores a Place of type Work when coordinates exist, clears the last searched input and calls
 * goBack. Back navigation only clears the selection and calls goBack.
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
fun PlaceCardWork(modifier: Modifier = Modifier, goBack: () -> Unit) {
    val appContext = LocalContext.current
    val naviState = NaviState.current
    val selectedPlace = naviState.selectedWorkAddress
    // This is null when no LocalNavigationDataActions is provided, and the save is then skipped
    // without a log.
    val setWorkAddressAction = LocalNavigationDataActions.current?.setWorkPlaceAction
    val actions = LocalActions.current
    val resetSelectSearchResult = { actions.selectWorkAddressAction?.dispatchReset() }
    val resetLastSearchedInput = { actions.saveLastSearchedInputAction?.dispatch("") }

    BackHandler {
        resetSelectSearchResult()
        goBack()
    }

    selectedPlace?.let { storedPlace ->
        PlaceCardNoDetail(
            modifier = modifier,
            place = storedPlace.placeData,
            buttonText = appContext.getString(R.string.add_work),
            onButtonClick = {
                resetSelectSearchResult()
                val latLng = storedPlace.placeData.coordinates
                if (latLng != null) {
                    // storedPlace was captured before the reset ran, so its data is still
                    // available here after the selection is cleared.
                    setWorkAddressAction?.dispatch(
                        Place(
                            name = appContext.getString(R.string.work),
                            type = PlaceType.Work,
                            coordinates = latLng,
                            placeData = selectedPlace.placeData
                        )
                    )
                } else {
                    // Without coordinates no work place is saved, but the input is still cleared
                    // and goBack still runs.
                    Timber.w("placeData does not contain coordinates")
                }
                resetLastSearchedInput()
                goBack()
            },
            onCancelClick = {
                resetSelectSearchResult()
                goBack()
            },
        )
    } ?: Timber.e("rendered PlaceCardWork without selectedPlace")
}
