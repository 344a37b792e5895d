/*
 * Shows the selected search result as a place card, reading the selection from NaviState and the
 * reset action from LocalActions. Both the system back gesture and the card's own back action
 * clear the selection and then call goBack. With no selection, nothing is drawn and an error is
 * logged.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceCardNoDetail

import timber.log.Timber

@Composable
fun PlaceCardSearchResult(
    modifier: Modifier = Modifier,
    buttonText: String,
    buttonClick: () -> Unit,
    goBack: () -> Unit
) {
    val naviState = NaviState.current
    val selectedPlace = naviState.selectedSearchResult
    val actions = LocalActions.current
    // Safe call: if no selectSearchResultAction is provided, the reset does nothing.
    val resetSelectSearchResult = { actions.selectSearchResultAction?.dispatchReset() }

    BackHandler {
        resetSelectSearchResult()
        goBack()
    }

    // The navigate button is offered only when the place has coordinates.
    selectedPlace?.let { storedPlace ->
        PlaceCardNoDetail(
            modifier = modifier,
            place = storedPlace.placeData,
            buttonText = buttonText,
            onButtonClick = buttonClick,
            onCancelClick = {
                resetSelectSearchResult()
                goBack()
            },
            getDirectionsEnabled = storedPlace.placeData.coordinates != null
        )
    } ?: Timber.e("rendered PlaceCardSearchResult without selectedPlace")
}
