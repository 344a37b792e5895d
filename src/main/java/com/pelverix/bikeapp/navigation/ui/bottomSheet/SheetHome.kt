/*
 * Draws the home bottom sheet: a search field on top, and below it either saved places and recent
 * items or the state of the current search. Each keystroke updates searchValue, and a 500 ms
 * debounced effect sends the search and records it as lastSearchInput in NaviState. The results
 * view reads NavigationState.search.searchResultsState on each composition and shows a spinner, a
 * result list, an error message, or fires a search once. Two back handlers work together: the
 * outer one steps the sheet down and finally calls backToGarage. The inner one exists only while a
 * query is present and, because it is composed later, gets back presses first.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.util.rememberIsKeyboardOpen
import com.pelverix.navdesign.SearchField
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.state.LocalNavigationDataActions
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Display all Bottom Sheet elements according to current bottom Sheet Content */
@Composable
fun SheetHome(
    scaffoldState: BottomSheetScaffoldState<SheetValue>,
    onAddHome: () -> Unit,
    onAddWork: () -> Unit,
    modifier: Modifier = Modifier,
    backToGarage: () -> Unit = {}
) {

    // Used only to resolve the placeholder string of the search field.
    val context = LocalContext.current

    var searchValue by remember {
        // The field starts with the last stored query, so reopening the sheet restores it.
        // remember has no keys, so lastSearchInput is read only on first composition.
        mutableStateOf(TextFieldValue(NaviState.current.search.lastSearchInput))
    }

    // actions
    val searchPlaceAction = LocalNavigationActions.current?.searchPlaceAction

    // Read by the inner back handler and on result selection to decide whether to hide the
    // keyboard first.
    val isKeyboardOpen by rememberIsKeyboardOpen()

    val keyboardController = LocalSoftwareKeyboardController.current

    val requestRouteAction = LocalActions.current.requestRouteAction

    val selectRouteAction = LocalActions.current.selectFavoriteAction

    val selectCategoryAction = LocalActions.current.selectPoiCategoryAction

    val selectSearchResultAction = LocalActions.current.selectSearchResultAction

    val resetResultAction = LocalActions.current.resetSearchResultStateAction

    val saveFoFiltersAction = LocalActions.current.saveLastSearchedInputAction

    val setFavoriteWorkAction = LocalNavigationDataActions.current?.setWorkPlaceAction

    val setFavoriteHomeAction = LocalNavigationDataActions.current?.setHomePlaceAction

    // Used for plain search results that arrive without coordinates, so they can be resolved when
    // picked.
    val getCoordinates = LocalNavigationActions.current?.getSearchResultCoordinatesAction

    // animateTo is a suspending call, so the back handler needs a scope tied to this composable to
    // launch the sheet animations.
    val coroutineScope = rememberCoroutineScope()

    BackHandler {
        // Each press moves the sheet down one step. From Expanded, two presses collapse it and a
        // third calls backToGarage. Any value other than the three listed also calls backToGarage.
        if (scaffoldState.sheetState.currentValue == SheetValue.Expanded) {

            coroutineScope.launch { scaffoldState.sheetState.animateTo(SheetValue.PartiallyExpanded) }
        } else if (scaffoldState.sheetState.currentValue == SheetValue.PartiallyExpanded) {
            coroutineScope.launch { scaffoldState.sheetState.animateTo(SheetValue.Collapsed) }
        } else if (scaffoldState.sheetState.currentValue == SheetValue.Collapsed) {
            backToGarage()
        } else {
            backToGarage()
        }
    }
    // send search request
    LaunchedEffect(searchValue) {

        // The effect is keyed on searchValue, so every change cancels the pending delay and
        // restarts it. Typing "ca" then "cafe" within 500 ms dispatches only "cafe".
        // TextFieldValue equality also covers selection, so moving the cursor restarts the timer
        // too.
        delay(500)
        // Blank text is never sent. Text equal to lastSearchInput is skipped, so the query
        // restored on first composition is not searched again by this effect.
        if (searchValue.text.isBlank().not() &&
            searchValue.text != NaviState.current.search.lastSearchInput
        ) {
            searchPlaceAction?.dispatch(searchValue.text)
            // Recording the query after dispatch makes later identical values, such as a cursor
            // move, skip the search.
            NaviState.current.search.lastSearchInput = (searchValue.text)
            // Every newly dispatched text query resets the POI category selection.
            selectCategoryAction?.dispatchReset()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Variables.padding1)
                .height(44.dp),
            contentAlignment = Alignment.Center
        ) {
            SearchField(
                modifier = Modifier,
                value = searchValue,
                leadingIconResId = com.pelverix.navdesign.R.drawable.ic_input_search,
                onValueChange = {
                    searchValue = it
                    if (it.text == "") {
                        // Clearing the field resets the stored input and the results at once,
                        // without waiting for the debounce. The effect then does nothing because
                        // the text is blank.
                        NaviState.current.search.lastSearchInput = ""
                        NavigationState.search.searchResultsState.reset()
                    }
                },
                placeholder = context.getString(com.pelverix.bikeapp.navi.R.string.search)
            )
        }
        Spacer(Modifier.height(8.dp))

        // Whitespace-only text also counts as blank, so it shows the home content and is never
        // searched.
        if (searchValue.text.isBlank()) {
            SheetContentHome(
                onSetHome = onAddHome,
                onSetWork = onAddWork,

                onDeleteWork = { setFavoriteWorkAction?.dispatch(null) },

                onDeleteHome = { setFavoriteHomeAction?.dispatch(null) },

                onNavigateToWork = {
                    NavigationDataState.work?.placeData?.let {
                        if (it.coordinates != null) {
                            // A route is requested only when the saved work place has coordinates.
                            // The route options are read from the current NaviState settings at
                            // click time.
                            requestRouteAction?.dispatch(
                                RouteRequest(
                                    null,
                                    destination = it,
                                    options = RouteOptions(
                                        avoidToll = NaviState.current.settings.avoidTollRoads,
                                        avoidFerries = NaviState.current.settings.avoidFerries,
                                        avoidUnpaved = NaviState.current.settings.avoidGravelRoads,
                                        avoidMotorway = NaviState.current.settings.avoidHighways,

                                        curvy = NaviState.current.settings.twistyRoad,
                                        avoidMainRoad = NaviState.current.settings.twistyAvoidMainRoads,
                                        avoidSmallRoads = NaviState.current.settings.twistyAvoidSmallRoads,
                                        avoidSameRoadTwice = NaviState.current.settings.twistyAvoidSameRoads
                                    )
                                )
                            )
                        }
                    }
                },
                onNavigateToHome = {
                    NavigationDataState.home?.placeData?.let {
                        if (it.coordinates != null) {
                            // Same flow as work: the route needs coordinates, and the options are
                            // taken from the settings at click time.
                            requestRouteAction?.dispatch(
                                RouteRequest(
                                    null,
                                    destination = it,
                                    options = RouteOptions(
                                        avoidToll = NaviState.current.settings.avoidTollRoads,
                                        avoidFerries = NaviState.current.settings.avoidFerries,
                                        avoidUnpaved = NaviState.current.settings.avoidGravelRoads,
                                        avoidMotorway = NaviState.current.settings.avoidHighways,

                                        curvy = NaviState.current.settings.twistyRoad,
                                        avoidMainRoad = NaviState.current.settings.twistyAvoidMainRoads,
                                        avoidSmallRoads = NaviState.current.settings.twistyAvoidSmallRoads,
                                        avoidSameRoadTwice = NaviState.current.settings.twistyAvoidSameRoads
                                    )
                                )
                            )
                        }
                    }
                },
                onRecentDestinationSelected = {
                    selectSearchResultAction?.dispatch(
                        PlaceSearchListItem.Recent(it)
                    )
                }
            )
        } else {

            // first back press hides the keyboard, the next one clears the search
            BackHandler {
                // With the keyboard open, the first press only hides it. The next press clears the
                // search.
                if (isKeyboardOpen) {
                    keyboardController?.hide()
                } else {
                    // Emptying searchValue makes the text blank, which brings back the home
                    // content and removes this handler from composition. The following calls clear
                    // the saved input, the results and the category selection.
                    searchValue = TextFieldValue("")
                    saveFoFiltersAction?.dispatch("")
                    resetResultAction?.dispatch()
                    selectCategoryAction?.dispatch(null)
                }
            }

            // These flags are read straight from the shared results state on every composition
            // rather than from a remembered copy.
            val isLoading = NavigationState.search.searchResultsState.isLoading()

            val isSuccess = NavigationState.search.searchResultsState.isSuccessful()

            // Remembered inside this branch, so it is forgotten when the branch leaves composition
            // after the query is cleared. A later query can therefore fire the fallback search
            // again.
            var searchExecuted by remember { mutableStateOf(false) }

            // The order decides precedence. Loading wins over success, success over failure, and
            // the fallback runs only when none of the three holds.
            if (isLoading) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
            } else if (isSuccess) {
                SheetContentSearch(
                    onClick = {
                        if (isKeyboardOpen) {
                            keyboardController?.hide()
                        }
                        if (it is PlaceSearchListItem.Default && it.coordinates == null) {
                            // A plain result without coordinates triggers a coordinate lookup. It
                            // is still set as the selected result right away, whether or not
                            // coordinates are present.
                            getCoordinates?.dispatch(it.data)
                        }

                        NaviState.current.selectedSearchResult = it
                    }
                )
            } else if (NavigationState.search.searchResultsState.failure != null) {
                // show error message
                Column(
                    modifier = Modifier
                        .fillMaxHeight(.3f)
                        .padding(top = Variables.padding1, bottom = 7.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shown whenever the results state holds a failure and is neither loading nor
                    // successful.
                    Text(
                        "We got lost",
                        color = AppTheme.colors.textRegularActive.copy(.6f),
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        "We can’t find the place you are looking for." +
                                " Make sure are online or have offline maps downloaded.",
                        modifier = Modifier.padding(horizontal = 50.dp),
                        color = AppTheme.colors.textRegularActive.copy(.6f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            } else if (!searchExecuted) {

                // Covers results that are idle while text is present, for example a restored query
                // that the debounced effect skipped. The dispatch runs during composition, and
                // searchExecuted stops it from repeating on every recomposition.
                searchPlaceAction?.dispatch(searchValue.text)
                searchExecuted = true
            }
        }
    }
}
