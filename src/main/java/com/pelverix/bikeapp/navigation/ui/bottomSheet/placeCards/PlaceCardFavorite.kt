/*
 * Shows a card for the favorite currently selected in the navigation state and lets the user
 * request a route to it or leave. It reads the selection and the route-request action from
 * composition locals. The navigate button is shown only when the favorite has coordinates. A click
 * builds a route request from the navigation settings and then leaves through the caller's goBack
 * callback. When no favorite is selected, the card draws nothing and only logs an error.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceCardNoDetail
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteRequest
import timber.log.Timber

@Composable
fun PlaceCardFavorite(modifier: Modifier = Modifier, goBack: () -> Unit) {
    val navigationState = NaviState.current
    val requestRouteAction = LocalActions.current.requestRouteAction

    val selectedFavorite = navigationState.selectedFavorite

    // The handler is always enabled, so system back while this card is shown leaves it through
    // goBack without touching the selection.
    BackHandler(true) {
        goBack()
    }
    // With no selection nothing is composed, so the card occupies no space until a favorite is
    // set.
    if (selectedFavorite != null) {
        val placeData = selectedFavorite.placeData
        // This is computed at composition, so the button visibility follows the favorite's
        // coordinates as they were when the card was last composed.
        val showRoutingButton = selectedFavorite.placeData.coordinates != null
        // A click dispatches only when the route action exists, and goBack runs in every case, so
        // the card closes even if no route was requested.
        PlaceCardNoDetail(
            modifier,
            placeData,
            onButtonClick = {
                if (selectedFavorite.placeData.coordinates!= null) {
                    // settings are read at click time
                    requestRouteAction?.dispatch(
                        RouteRequest(
                            origin = null,
                            destination = selectedFavorite.placeData,
                            options = RouteOptions(
                                avoidToll = navigationState.settings.avoidTollRoads,
                                avoidFerries = navigationState.settings.avoidFerries,
                                avoidUnpaved = navigationState.settings.avoidGravelRoads,
                                avoidMotorway = navigationState.settings.avoidHighways,
                                curvy = navigationState.settings.twistyRoad,
                                avoidMainRoad = navigationState.settings.twistyAvoidMainRoads,
                                avoidSmallRoads = navigationState.settings.twistyAvoidSmallRoads,
                                avoidSameRoadTwice = navigationState.settings.twistyAvoidSameRoads,
                            )
                        )
                    )
                } else {
                    // The click handler checks the coordinates again because the lambda holds the
                    // favorite it captured.
                    Timber.w("placeData does not contain coordinates")
                }
                goBack()
            },
            onCancelClick = { goBack() },
            getDirectionsEnabled = showRoutingButton
        )
    } else {
        // Only a log entry is written; goBack is not called, so leaving still depends on the back
        // handler or the caller.
        Timber.e("rendered PlaceCardSearchFavorite without selectedFavorite")
    }
}
