/*
 * Renders the navigation screen's bottom sheet and the map controls that float over it, and
 * decides which content panel the sheet shows from shared navigation state. A single activeSheet
 * value selects the panel. setActiveSheet changes that value and launches a coroutine that
 * animates the scaffold to the height the panel needs. Many LaunchedEffect blocks watch
 * NavigationState, NaviState, the map and the keyboard, and call setActiveSheet or
 * toggleBottomSheet, so the sheet follows route requests, guidance start and arrival, selections
 * and orientation changes. Map work such as heading, the location puck, the accuracy ring,
 * search-this-area and recentering goes through the optional mapProvider and the onCenterClick
 * callback.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.util.newPlace
import com.pelverix.navigation.data.PlaceType
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.RouteOverview
import com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards.PlaceCardFavorite
import com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards.PlaceCardHome
import com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards.PlaceCardSearchResult
import com.pelverix.bikeapp.navigation.ui.bottomSheet.placeCards.PlaceCardWork
import com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch.PlaceSearchForAddHomeAddress
import com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch.PlaceSearchForAddWaypointDuringActiveGuidance
import com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch.PlaceSearchForAddWaypoint
import com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch.PlaceSearchForAddWorkAddress
import com.pelverix.bikeapp.navigation.ui.bottomSheet.pleaceSearch.PlaceSearchForChangeWaypoint
import com.pelverix.bikeapp.navigation.ui.menu.toHexNoAlpha
import com.pelverix.bikeapp.navigation.util.getRotatedBitmap
import com.pelverix.bikeapp.navigation.util.rememberIsAppForeground
import com.pelverix.bikeapp.navigation.util.rememberIsKeyboardOpen
import com.pelverix.bikeapp.navigation.util.rememberUserHeading
import com.pelverix.navdesign.isLandscape
import com.pelverix.navdesign.theme.LocalNitroMeasures
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.navi.RouteManeuverType
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteProgressState
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.ImportSource
import com.pelverix.navigation.data.state.LocalNavigationDataActions
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.NitroIcon
import com.pelverix.nitro.common.components.ButtonVariant
import com.pelverix.nitro.common.components.IconButtonSize
import com.pelverix.nitro.common.components.IconButtonStyle
import com.pelverix.nitro.common.components.IconButtonWidth
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroIconButton
import com.pelverix.nitro.common.components.NitroToggleIconButton
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffold
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetValuesConfig
import io.syrevia.bottomsheet.sample.bottomsheet.material3.rememberBottomSheetScaffoldState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.rememberBottomSheetState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.toggleBottomSheet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Renders the sheet with every parameter at its default. No map provider is present, so map-driven
 * values fall back to null or false, and every callback does nothing.
 */
@Preview
@Composable
fun BottomSheetPreview() {
    NitroTheme {
        NavigationBottomSheet()
    }
}

/**
 * Every parameter is optional. onRouteOverviewHeightChange receives the RouteOverview height in
 * pixels. onBottomSheetStateChange receives each sheet value the sheet settles at. onCenterClick
 * receives a heading or bearing to recenter with, and can receive null when the camera bearing is
 * unknown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigationBottomSheet(
    modifier: Modifier = Modifier,
    mapProvider: MapProvider? = null,
    onRouteOverviewHeightChange: (Int) -> Unit = {},
    onBottomSheetStateChange: (SheetValue) -> Unit = {},
    backToGarage: () -> Unit = {},
    gotoSavedRoutes: () -> Unit = {},
    onMenuClick: () -> Unit = {},
    onCenterClick: (Double?) -> Unit = {}

) {

    val context = LocalContext.current
    val colors = LocalNitroColors.current
    val icons = LocalNitroIcons.current
    val measures = LocalNitroMeasures.current
    // Held with remember, not rememberSaveable, so after recreation it starts again at
    // NEW_DESTINATION. The isNavigationActive effect below then derives the real panel from
    // navigation state on first composition.
    var activeSheet by remember { mutableStateOf(NavigationBottomSheetState.NEW_DESTINATION) }
    // True keeps the map north-up. False lets the camera follow the user's heading, which is what
    // cameraNeedsHeading checks.
    var mapModeNorth by remember { mutableStateOf(true) }
    // Turned on only when the user moves the map while a POI category is selected. Turned off when
    // the category changes or the button is pressed. rememberSaveable keeps it across recreation.
    var showSearchHereButton by rememberSaveable { mutableStateOf(false) }
    // Marks the camera as locked to the user and hides the recenter buttons while true. The
    // recenter buttons and entering ROUTE_PREVIEW set it. User map movement, the compass button
    // and successful POI results clear it.
    var locationCentered by rememberSaveable { mutableStateOf(false) }
    // Horizontal accuracy of the last location, or null when there is no location info. Despite
    // the name it holds a number, and smaller values mean a tighter fix.
    val hasLocationAccuracy = NavigationState.navi.activeGuidance.locationInfo?.horizontalAccuracy
    // Camera bearing, or null when there is no map provider or camera state. The compass button
    // and the heading-mode recenter both read it.
    val bearing = mapProvider?.cameraState?.collectAsState()?.value?.bearing
    val isNavigationActive = NavigationState.navi.activeGuidance.navigationActive
    val isAppForeground = rememberIsAppForeground()
    // The camera only needs heading when the map is not north-up and the start panel is showing.
    val cameraNeedsHeading = !mapModeNorth && activeSheet == NavigationBottomSheetState.NEW_DESTINATION
    // Heading runs only in the foreground, either for the camera or to rotate the puck when no
    // guidance is active and the fix is good. A null accuracy counts as 100, so it never enables
    // the second case. Example: accuracy 12.0 without guidance gives 12.0 < 20.0, so heading runs
    // even in north-up mode.
    val shouldRunUserHeading = isAppForeground && (cameraNeedsHeading
        || !isNavigationActive && (hasLocationAccuracy ?: 100.0) < 20.0)

    // rememberUserHeading receives whether it should run. Its value keys the centering and puck
    // effects below and is passed to onCenterClick as a Double.
    val rememberUserHeading = rememberUserHeading(shouldRunUserHeading)


    val configuration = LocalConfiguration.current
    // Keys sheetValuesConfig, so the anchor heights are rebuilt when the screen height changes,
    // such as on rotation.
    val screenHeight = configuration.screenHeightDp
    val isLandscape = isLandscape()
    val density = LocalDensity.current

    // Anchors for the sheet. Expanded takes the full screen height in dp, PartiallyExpanded is
    // placed with offset(50), Collapsed shows 90 dp and Hidden shows 0 dp.
    val sheetValuesConfig: BottomSheetValuesConfig<SheetValue>.() -> Unit = remember(screenHeight) {
        {
            SheetValue.Expanded at height(screenHeight)
            SheetValue.PartiallyExpanded at offset(50)
            SheetValue.Collapsed at height(90.dp)
            SheetValue.Hidden at height(0.dp)
        }
    }
    // Starts collapsed. confirmValueChange always returns true, so every requested move, whether
    // by drag or by code, is accepted.
    val bottomSheetState = rememberBottomSheetState(SheetValue.Collapsed, sheetValuesConfig, confirmValueChange = { true })

    // The same scaffold state is passed to the child panels SheetHome, RouteSelector and
    // ActiveNavigation, so they can move this same sheet.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState
    )


    // Scope tied to this composition. Sheet animations started from callbacks and from
    // setActiveSheet run here and are cancelled when the composable leaves.
    val scope = rememberCoroutineScope()

    // Switches the visible sheet content and moves the sheet to the matching height
    fun setActiveSheet(sheet: NavigationBottomSheetState) {
        // activeSheet changes at once, so the panel switches on the next recomposition while the
        // height animation runs on its own.
        activeSheet = sheet
        if (sheet == NavigationBottomSheetState.ROUTE_PREVIEW) {
            // Entering route preview counts the camera as centered, which hides the preview
            // recenter button until the user moves the map.
            locationCentered = true
        }

        scope.launch {
            // Maps each panel to a sheet height. Example: FINISHED maps to Expanded, so the finish
            // panel fills the screen. ADD_WAYPOINT falls to else and goes to PartiallyExpanded.
            val sheetState = when (sheet) {
                NavigationBottomSheetState.NEW_DESTINATION -> SheetValue.Collapsed
                NavigationBottomSheetState.ACTIVE_NAVIGATION -> SheetValue.Collapsed
                NavigationBottomSheetState.FINISHED -> SheetValue.Expanded
                else -> SheetValue.PartiallyExpanded
            }
            Timber.d("sheetc: ${activeSheet} -> ${sheetState}")
            scaffoldState.toggleBottomSheet(sheetState)
        }
    }

    // Each action is read from LocalActions when the composable runs. Every use below goes through
    // ?., so a null action makes that call do nothing.
    val selectSearchResultAction = LocalActions.current.selectSearchResultAction
    val selectFavoriteAction = LocalActions.current.selectFavoriteAction
    val requestRouteAction = LocalActions.current.requestRouteAction
    val selectPoiCategoryAction = LocalActions.current.selectPoiCategoryAction
    val addWayPointAction = LocalActions.current.addWayPointAction
    val selectHomeAddressAction = LocalActions.current.selectHomeAddressAction
    val selectWorkAddressAction = LocalActions.current.selectWorkAddressAction
    val changeWaypointAction = LocalActions.current.changeWaypointAction
    val refreshRequestedRouteAction = LocalActions.current.refreshRequestedRouteAction

    // LocalNavigationActions and LocalNavigationDataActions can themselves be null, and then all
    // four of these actions are null.
    val searchPoiCategoryAction = LocalNavigationActions.current?.searchPoiCategoryAction
    val saveRecentPlaceAction = LocalNavigationDataActions.current?.saveRecentPlaceAction
    val stopNavigationAction = LocalNavigationActions.current?.stopNavigationAction
    val selectApproachingRouteAction = LocalNavigationActions.current?.selectApproachingRouteAction
    val calculateApproachingRoutesAction = LocalNavigationActions.current?.calculateApproachingRoutesAction
    val keyboardController = LocalSoftwareKeyboardController.current
    val calculatedRoutes = NavigationState.navi.calculatedRoutes
    // True only when calculated routes exist and the list is not empty. Null data counts as false.
    val routeCalculated = calculatedRoutes.data?.toImmutableList()?.isNotEmpty() ?: false
    val routeRequest = NaviState.current.routeCreation.requestedRoute
    val routeRequestLoadingState = routeRequest.loadingState
    val requestedRoute = routeRequest.data
    val approachingRoutesState = NavigationState.navi.approachingRoutes
    val selectedApproachingRoute = approachingRoutesState.selectedApproachingRoute

    // Requests a route to the selected search result using the current route settings
    fun requestRoute() = requestRoute(requestRouteAction)



    // Runs again on each orientation change. Only landscape collapses the sheet; returning to
    // portrait leaves it where it was.
    LaunchedEffect(configuration.orientation) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scaffoldState.toggleBottomSheet(SheetValue.Collapsed)
        }
    }

    // Reads the live flag inside the effect. Starting guidance collapses the sheet; ending it does
    // nothing here.
    LaunchedEffect(isNavigationActive) {
        if (NavigationState.navi.activeGuidance.navigationActive) {
            scaffoldState.toggleBottomSheet(SheetValue.Collapsed)
        }
    }

    // Reading currentValue during composition makes the composable recompose when the sheet
    // settles at a new value, and that restarts the reporting effect.
    val currentSheetState = scaffoldState.sheetState.currentValue
    LaunchedEffect(currentSheetState) {
        val currentValue = scaffoldState.sheetState.currentValue
        Timber.d("scaffoldState: $currentValue")
        onBottomSheetStateChange(currentValue)
    }

    // Keyed on the boolean, so it runs when the request turns successful. reset() clears the
    // success flag, so a later success flips the key again and reopens route preview.
    LaunchedEffect(routeRequestLoadingState.isSuccessful()) {
        if (routeRequestLoadingState.isSuccessful()) {
            routeRequestLoadingState.reset()
            setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)
        }
    }

    // Keyed on the success flag of calculatedRoutes, but it checks the data, not the flag. Any run
    // that finds routes lifts the sheet to PartiallyExpanded.
    LaunchedEffect(calculatedRoutes.loadingState.isSuccessful()) {
        if (calculatedRoutes.data?.isNotEmpty() == true) {
            scaffoldState.toggleBottomSheet(SheetValue.PartiallyExpanded)
        }
    }

    val focusManager = LocalFocusManager.current
    // Whenever the sheet settles at PartiallyExpanded, the keyboard is hidden and focus is
    // forcibly cleared. This stops a search field from keeping focus after the sheet drops down
    // from Expanded.
    LaunchedEffect(scaffoldState.sheetState.currentValue) {
        if (scaffoldState.sheetState.currentValue == SheetValue.PartiallyExpanded) {
            keyboardController?.hide()
            focusManager.clearFocus(force = true)
        }
    }

    // Picks the panel on first composition and whenever guidance starts or stops, in this
    // priority: active guidance, existing calculated routes, no requested route, otherwise route
    // preview. Example: guidance stops while routes are still calculated, so ROUTE_PREVIEW opens.
    // The FINISHED check keeps the arrival panel when only a requested route remains.
    LaunchedEffect(isNavigationActive) {
        if (isNavigationActive) {
            setActiveSheet(NavigationBottomSheetState.ACTIVE_NAVIGATION)
        } else if (routeCalculated) {
            setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)
        } else if (NaviState.current.routeCreation.requestedRoute.data == null) {
            setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
        } else {
            if (activeSheet == NavigationBottomSheetState.FINISHED) {
                return@LaunchedEffect
            }
            setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)
        }
    }

    LaunchedEffect(activeSheet) {
        Timber.d("bottomNavState changed to ${activeSheet.name}")
    }

    /**
     * Check if the destination is reached and set the state to finished.
     */
    val maneuvers = NavigationState.navi.activeGuidance.maneuvers
    // Keyed on the maneuver list, so arrival is checked again each time guidance publishes new
    // maneuvers.
    LaunchedEffect(maneuvers) {
        // Guidance counts as complete when the only maneuver left is ARRIVE with no waypoints
        // remaining, or when the progress state is COMPLETE. By operator precedence, the size
        // check binds only to the ARRIVE branch.
        val navIsCompleted =
            (maneuvers.size == 1  && (maneuvers[0].primary.type == RouteManeuverType.ARRIVE &&
                NavigationState.navi.activeGuidance.remainingWaypoints.isEmpty()) || NavigationState.navi.activeGuidance.progress?.state ==
                RouteProgressState.COMPLETE)
        val distanceRemaining = NavigationState.navi.activeGuidance.progress?.distanceRemaining
        // Also requires less than 20 of remaining distance. A missing progress counts as 1000 and
        // blocks the finish. Example: COMPLETE with 35 remaining does nothing until a later
        // maneuver update brings it below 20.
        if (navIsCompleted && (distanceRemaining ?: 1000f) < 20) {
            setActiveSheet(NavigationBottomSheetState.FINISHED)
        }
    }


    val isKeyboardOpen = rememberIsKeyboardOpen()
    LaunchedEffect(isKeyboardOpen.value, activeSheet) {
        // Only the panels with a search field expand the sheet when the keyboard opens. Other
        // panels, such as ROUTE_PREVIEW, leave the height alone.
        val sheetsAllowedToShowKeyboard = listOf(NavigationBottomSheetState.NEW_DESTINATION, NavigationBottomSheetState.ADD_WORK,
            NavigationBottomSheetState.ADD_HOME, NavigationBottomSheetState.ADD_WAYPOINT, NavigationBottomSheetState.ADD_WAYPOINT_ACTIVE_GUIDANCE,
            NavigationBottomSheetState.CHANGE_WAYPOINT)
        if (isKeyboardOpen.value && activeSheet in sheetsAllowedToShowKeyboard) {
            // The wait happens inside the effect. If the keyboard closes or the panel changes
            // within 500 ms, the effect restarts and the expand is cancelled.
            delay(500)
            scaffoldState.sheetState.animateTo(SheetValue.Expanded)
        }
    }

    val waypointToChange = NaviState.current.waypointToChange
    // A non-null waypoint to change opens the change-waypoint search. Clearing it back to null
    // does not change the panel.
    LaunchedEffect(waypointToChange) {
        waypointToChange?.let {
            setActiveSheet(NavigationBottomSheetState.CHANGE_WAYPOINT)
        }
    }


    val selectedFavorite = NaviState.current.selectedFavorite
    // While adding or changing a waypoint, a chosen favorite is forwarded as a Recent search
    // result, which then drives the selectedSearchResult effect below. On any other panel, a
    // non-null favorite opens the favorite card.
    LaunchedEffect(selectedFavorite) {
        if (activeSheet != NavigationBottomSheetState.ADD_WAYPOINT && activeSheet != NavigationBottomSheetState.CHANGE_WAYPOINT) {
            NaviState.current.selectedFavorite?.let {
                setActiveSheet(NavigationBottomSheetState.FAV_SELECTED)
            }
        } else {
            selectedFavorite?.let {
                selectSearchResultAction?.dispatch(PlaceSearchListItem.Recent(it))
            }

        }
    }

    val selectedSearchResult = NaviState.current.selectedSearchResult
    // Branches are tried in order and depend on the current panel. Only the first and
    // route-preview branches test the result for null. In ADD_HOME and ADD_WORK, the result is
    // dispatched as the home or work address, which triggers the two effects after this one.
    LaunchedEffect(selectedSearchResult) {
        if (NaviState.current.selectedSearchResult != null && activeSheet == NavigationBottomSheetState.NEW_DESTINATION) {
            setActiveSheet(NavigationBottomSheetState.PLACE_SELECTED)
        } else if (activeSheet == NavigationBottomSheetState.ADD_WAYPOINT) {
            setActiveSheet(NavigationBottomSheetState.ADD_WAYPOINT_SELECTED)
        } else if (activeSheet == NavigationBottomSheetState.CHANGE_WAYPOINT) {
            setActiveSheet(NavigationBottomSheetState.CHANGE_WAYPOINT_SELECTED)
        } else if (activeSheet == NavigationBottomSheetState.ROUTE_PREVIEW && NaviState.current.selectedSearchResult != null) {
            setActiveSheet(NavigationBottomSheetState.ADD_WAYPOINT_SELECTED)
        } else if (activeSheet == NavigationBottomSheetState.ROUTE_PREVIEW && NaviState.current.selectedSearchResult == null) {
            selectSearchResultAction?.dispatchReset()
        } else if (activeSheet == NavigationBottomSheetState.ADD_HOME) {
            selectedSearchResult?.let { searchResult -> selectHomeAddressAction?.dispatch(searchResult) }
        } else if (activeSheet == NavigationBottomSheetState.ADD_WORK) {
            selectedSearchResult?.let { searchResult -> selectWorkAddressAction?.dispatch(searchResult) }
        }
    }

    // Setting a home address shows its card. Clearing it leaves the current panel in place.
    LaunchedEffect(NaviState.current.selectedHomeAddress) {
        if (NaviState.current.selectedHomeAddress != null) {
            setActiveSheet(NavigationBottomSheetState.HOME_SELECTED)
        }
    }

    // Setting a work address shows its card. Clearing it leaves the current panel in place.
    LaunchedEffect(NaviState.current.selectedWorkAddress) {
        if (NaviState.current.selectedWorkAddress != null) {
            setActiveSheet(NavigationBottomSheetState.WORK_SELECTED)
        }
    }

    // Remembered per provider, so the same flow instance is collected across recompositions.
    // Without a provider, a flow of false keeps mapMoving false.
    val mapMoveStateFlow = remember(mapProvider) { mapProvider?.mapMoveState ?: flowOf(false) }
    val mapMoving = mapMoveStateFlow.collectAsState(false)

    val selectedPoiCategory = NaviState.current.selectedPoiCategory
    // On every category change, earlier results are reset and the button is hidden. A non-null
    // category is then searched around the map center, which is null when there is no provider.
    LaunchedEffect(selectedPoiCategory) {
        searchPoiCategoryAction?.dispatchReset()
        showSearchHereButton = false

        selectedPoiCategory?.let {
            searchPoiCategoryAction?.dispatch(it, mapProvider?.center)
        }
    }

    /**
     * Display the Search this area button only if the map is moved by the user and a valid poi category is selected
     */
    LaunchedEffect(mapMoving.value, selectedPoiCategory) {
        // The button is only turned on here, never off. It stays visible after the map stops
        // moving, until a new category or a press clears it.
        if (mapMoving.value && selectedPoiCategory != null) {
            showSearchHereButton = true
        }
        // remove location centered if map is moved by the user
        if (mapMoving.value) {
            locationCentered = false
        }
    }

    // Set the map center to user heading if in location centered mode
    LaunchedEffect(rememberUserHeading) {
        // Acts only while the camera follows heading on the start panel. In north-up mode, heading
        // changes never move the camera.
        if (locationCentered && cameraNeedsHeading) {
            onCenterClick(rememberUserHeading.toDouble())
        }
    }

    // Redraws the puck when accuracy, heading or guidance state changes. It does so only outside
    // guidance and only with a known accuracy.
    LaunchedEffect(hasLocationAccuracy, rememberUserHeading, isNavigationActive, shouldRunUserHeading) {

        if (hasLocationAccuracy != null && !isNavigationActive) {
            // Accuracy below 20 uses the accurate bitmap rotated by the heading. Accuracy from 20
            // to just under 50 uses the static bitmap unrotated. Anything else gives null.
            // Example: 35.0 gives the static image and 60.0 gives null. A value such as 19.995
            // falls between the two ranges and also gives null.
            val rotationDrawable = when (hasLocationAccuracy) {
                in 0.00..19.99 -> {
                    getRotatedBitmap(context, R.drawable.location_accurate, rememberUserHeading)
                }
                in 20.0 .. 49.99 -> {
                    getRotatedBitmap(context, R.drawable.location_static, 0f)
                }
                else -> {
                    null
                }
            }

            // The chosen bitmap, or null, is passed with the same empty drawable for both of the
            // other two slots and false.
            mapProvider?.updatePuck(rotationDrawable, R.drawable.location_empty, R.drawable.location_empty, false)
        }
    }

    // Redraws the accuracy ring when accuracy or camera zoom changes. The zoom key comes from
    // collectAsState, so camera updates also recompose this composable.
    LaunchedEffect(hasLocationAccuracy, mapProvider?.cameraState?.collectAsState()?.value?.zoom) {

        val locationInfo = NavigationState.navi.activeGuidance.locationInfo
        Timber.d("Accuracy: ${hasLocationAccuracy}")
        if (locationInfo != null && hasLocationAccuracy != null) {
            // draw accuracy ring
            val location = locationInfo.coordinate
            val accuracy = hasLocationAccuracy
            // Both theme colors are turned into hex strings without alpha before they reach
            // drawAccuracyRing.
            val strokeColor = toHexNoAlpha(colors.opacityBrand20)
            val fillColor = toHexNoAlpha(colors.opacitiesWhite95)
            mapProvider?.drawAccuracyRing(location, accuracy, strokeColor, fillColor)
        }
    }

    val searchResults = NavigationState.pois.searchResults
    val searchResultsState = NavigationState.pois.searchResultsState
    // When a POI search succeeds with results, centering is dropped, so the recenter button shows
    // again.
    LaunchedEffect(searchResults, searchResultsState.isSuccessful()) {
        if (searchResultsState.isSuccessful()) {
            if (searchResults.isNotEmpty()) {
                locationCentered = false
            }
        }
    }

    // In landscape, the sheet area takes half the screen width. In portrait, it takes the full
    // width.
    val sheetWidth = when {
        isLandscape -> (configuration.screenWidthDp * 0.5).dp
        else -> configuration.screenWidthDp.dp
    }

    // The Box stacks the scaffold with the floating buttons drawn after it, so the buttons sit
    // above the sheet. The inset padding keeps all of it clear of system bars and display cutouts.
    Box(
        modifier = modifier
            .width(sheetWidth)
            .systemBarsPadding()
            .displayCutoutPadding()
            .fillMaxHeight(),
        contentAlignment = Alignment.BottomStart
    ) {

        BottomSheetScaffold(
            scaffoldState = scaffoldState,
            sheetContent = {

                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start,
                ) {
                    // Exactly one panel is shown for each activeSheet value. Panel callbacks
                    // mostly dispatch actions and call setActiveSheet, so most transitions pass
                    // through that one function.
                    when (activeSheet) {
                        NavigationBottomSheetState.NEW_DESTINATION -> {
                            SheetHome(
                                scaffoldState = scaffoldState,
                                onAddHome = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.ADD_HOME)
                                    }

                                },
                                onAddWork = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.ADD_WORK)
                                    }

                                },
                                modifier = Modifier.fillMaxHeight(),
                                backToGarage = {
                                    selectPoiCategoryAction?.dispatchReset()
                                    scope.launch {
                                        // The POI category is reset first. Then, in one coroutine,
                                        // the sheet finishes collapsing before backToGarage runs.
                                        scaffoldState.toggleBottomSheet(SheetValue.Collapsed)
                                        backToGarage()
                                    }

                                }
                            )
                        }

                        NavigationBottomSheetState.PLACE_SELECTED -> {
                            // Get directions clears the POI category, requests a route and then
                            // clears the selection. The switch to route preview comes later, from
                            // the requested-route success effect.
                            PlaceCardSearchResult(
                                buttonText = context.getString(R.string.get_directions),
                                buttonClick = {
                                    selectPoiCategoryAction?.dispatchReset()
                                    requestRoute()
                                    NaviState.current.selectedSearchResult = null
                                },
                                goBack = {
                                    selectSearchResultAction?.dispatchReset()
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
                                    }

                                })
                        }

                        NavigationBottomSheetState.ADD_WAYPOINT_SELECTED -> {
                            PlaceCardSearchResult(
                                buttonText = context.getString(R.string.add_waypoint),
                                buttonClick = {
                                    NaviState.current.selectedSearchResult?.placeData?.let {
                                        // The place is added as a waypoint and also saved as a
                                        // recent place.
                                        addWayPointAction?.dispatch(it)
                                        it.newPlace(PlaceType.Recent, NaviState.current.selectedSearchResult?.source)?.let { p -> saveRecentPlaceAction?.dispatch(p) }
                                    }
                                    scope.launch {
                                        // The selection is cleared and the panel returns to route
                                        // preview even when no place data was present.
                                        selectSearchResultAction?.dispatchReset()
                                        setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)

                                    }

                                },
                                goBack = {
                                    selectSearchResultAction?.dispatchReset()
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)
                                    }
                                })
                        }

                        NavigationBottomSheetState.CHANGE_WAYPOINT_SELECTED -> {
                            PlaceCardSearchResult(
                                buttonText = context.getString(R.string.change_waypoint),
                                buttonClick = {
                                    val place = NaviState.current.selectedSearchResult?.placeData
                                    selectSearchResultAction?.dispatchReset()
                                    selectPoiCategoryAction?.dispatchReset()

                                    NaviState.current.waypointToChange?.let { wpt -> place?.let {
                                        changeWaypointAction?.dispatch(it) }
                                        scope.launch {
                                            setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)

                                        }
                                    }
                                },
                                goBack = {
                                    selectSearchResultAction?.dispatchReset()
                                })
                        }

                        NavigationBottomSheetState.HOME_SELECTED -> {
                            PlaceCardHome(
                                goBack = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
                                    }
                                }
                            )
                        }

                        NavigationBottomSheetState.WORK_SELECTED -> {
                            PlaceCardWork(
                                goBack = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
                                    }
                                }
                            )
                        }

                        // Clears the favorite before leaving, so picking the same favorite again
                        // changes selectedFavorite and reopens the card.
                        NavigationBottomSheetState.FAV_SELECTED -> {
                            PlaceCardFavorite(
                                goBack = {
                                    scope.launch {
                                        selectFavoriteAction?.dispatchReset()
                                        setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
                                    }
                                }
                            )
                        }


                        NavigationBottomSheetState.ROUTE_PREVIEW -> {
                            // Stopping from route preview only moves to FINISHED. The navigation
                            // stop itself is dispatched from the finish panel's back action.
                            RouteSelector(
                                scaffoldState = scaffoldState,
                                onCancel = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
                                    }
                                },
                                onSaveRoute = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.SAVE_ROUTE)
                                    }
                                }
                            )
                        }

                        NavigationBottomSheetState.ACTIVE_NAVIGATION -> {
                            ActiveNavigation(scaffoldState = scaffoldState)
                        }

                        NavigationBottomSheetState.FINISHED -> {
                            // Back from the finish panel does several things in order. It
                            // refreshes the requested route without keeping navigation active,
                            // clears the search and approaching routes, resets calculated routes,
                            // then stops navigation. Only after that does it return to the start
                            // panel.
                            SheetContentNavFinished(
                                onEndClick = {
                                    refreshRequestedRouteAction?.dispatch()
                                    selectSearchResultAction?.dispatchReset()
                                    calculateApproachingRoutesAction?.dispatchReset()
                                    calculatedRoutes.reset()
                                    selectApproachingRouteAction?.dispatchReset()
                                    stopNavigationAction?.dispatch()
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
                                    }
                                },
                            )
                        }

                        // Each search panel's close returns to the panel it is opened from.
                        // Waypoint changes and additions return to route preview.
                        NavigationBottomSheetState.CHANGE_WAYPOINT -> {
                            PlaceSearchForChangeWaypoint(
                                goToRoutePreview = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)
                                    }
                                }
                            )
                        }

                        NavigationBottomSheetState.ADD_WAYPOINT -> {
                            PlaceSearchForAddWaypoint(
                                goToRoutePreview = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)
                                    }
                                }
                            )
                        }

                        // Home and work address searches close back to the start panel.
                        NavigationBottomSheetState.ADD_HOME -> {
                            PlaceSearchForAddHomeAddress(
                                goToNewDestination = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
                                    }
                                }
                            )
                        }

                        NavigationBottomSheetState.ADD_WORK -> {
                            PlaceSearchForAddWorkAddress(
                                goToNewDestination = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.NEW_DESTINATION)
                                    }
                                }
                            )
                        }

                        // The guidance-time waypoint search closes back to the active navigation
                        // panel, not to route preview.
                        NavigationBottomSheetState.ADD_WAYPOINT_ACTIVE_GUIDANCE -> {
                            PlaceSearchForAddWaypointDuringActiveGuidance(
                                goToActiveGuidance = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.ACTIVE_NAVIGATION)
                                    }
                                }
                            )
                        }

                        // Cancel returns to the preview. openSavedRoutesAction hands the
                        // gotoSavedRoutes callback straight through.
                        NavigationBottomSheetState.SAVE_ROUTE -> {
                            SaveRoute(
                                onCancel = {
                                    scope.launch {
                                        setActiveSheet(NavigationBottomSheetState.ROUTE_PREVIEW)
                                    }
                                },
                                saveRoute = gotoSavedRoutes
                            )
                        }
                    }
                    // Adds space equal to the navigation bar height, so the last row of every
                    // panel clears the system bar.
                    Spacer(
                        Modifier.windowInsetsBottomHeight(
                            WindowInsets.navigationBars,
                        )
                    )
                }
            },
            modifier = Modifier.padding(bottom = 50.dp),

            sheetMaxWidth = when {
                // Landscape caps the sheet at half the screen width, matching sheetWidth. Portrait
                // uses the library default maximum.
                isLandscape -> (configuration.screenWidthDp * 0.5).dp
                else -> BottomSheetDefaults.SheetMaxWidth
            },
            sheetContainerColor = colors.bottomsheetBackground,
            sheetDragHandle = if (activeSheet == NavigationBottomSheetState.FINISHED) {
                {}
            } else {
                { BottomSheetDefaults.DragHandle() }
            },
            containerColor = Color.Transparent,

            ) {

            // The menu and compass buttons appear only outside guidance, and only when the
            // requested route was not imported from a GPX track. A null route passes the check.
            if (!isNavigationActive && (requestedRoute?.source != ImportSource.GPX_TRACK.name)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    NitroIconButton(
                        size = IconButtonSize.Medium,
                        style = IconButtonStyle.Filled,
                        width = IconButtonWidth.Regular,
                        color = colors.iconButtonStandardContainerFilledElevation,
                        contentColor = colors.iconButtonStandardContentFilledActive,
                        onClick = onMenuClick,
                        icon = icons.navigationMenu,
                    )

                    // The compass icon is counter-rotated by the camera bearing, so its north
                    // follows map north. A null bearing leaves it upright.
                    NitroIconButton(
                        modifier = Modifier
                            .rotate(
                                -(bearing ?: 0.0).toFloat()
                            ),
                        size = IconButtonSize.Medium,
                        style = IconButtonStyle.Filled,
                        width = IconButtonWidth.Regular,
                        color = colors.iconButtonStandardContainerFilledElevation,
                        contentColor = colors.iconButtonStandardContentFilledActive,
                        onClick = {
                            mapModeNorth = !mapModeNorth
                            if (mapModeNorth) {
                                // Switching to north-up hands a bearing of 0.0 to
                                // onCenterClick. Switching to heading mode hands the user's
                                // heading. Either way, centering is dropped, so the recenter
                                // buttons return.
                                onCenterClick(0.0)
                            } else {
                                onCenterClick(rememberUserHeading.toDouble())
                            }
                            locationCentered = false
                        },
                        icon = NitroIcon(
                            if (bearing == -0.0) R.drawable.norh_up
                            else R.drawable.n_cardinal,
                            "location centered"
                        ),
                    )
                }
            }

            // The route overview belongs only to the preview and save-route panels.
            val showRouteOverview =
                activeSheet == NavigationBottomSheetState.ROUTE_PREVIEW || activeSheet == NavigationBottomSheetState.SAVE_ROUTE

            Column(
                Modifier,
                Arrangement.Top,
                Alignment.End,
            ) {
                // Also requires that no approaching route is selected and that the
                // approaching-route calculation is idle: not successful, not loading and without a
                // failure.
                if (!isNavigationActive && showRouteOverview && requestedRoute?.source != ImportSource.GPX_TRACK.name && selectedApproachingRoute == null && !approachingRoutesState.calculationState.isSuccessful() &&
                    !approachingRoutesState.calculationState.isLoading() && approachingRoutesState.calculationState.failure == null
                ) {

                    // Reports the measured overview height in pixels every time it is positioned,
                    // so the caller can follow layout changes.
                    RouteOverview(
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                onRouteOverviewHeightChange(coordinates.size.height)
                            },
                        onAddWaypoint = {
                            scope.launch {
                                setActiveSheet(NavigationBottomSheetState.ADD_WAYPOINT)
                            }
                        }
                    )
                }

                // Recenter button for the preview panels outside guidance. Pressing it passes 0.0
                // and marks the camera centered, which hides the button again.
                if (!locationCentered && (!isNavigationActive && activeSheet == NavigationBottomSheetState.ROUTE_PREVIEW || !isNavigationActive && activeSheet == NavigationBottomSheetState.SAVE_ROUTE)) {
                    NitroToggleIconButton(
                        modifier = Modifier
                            .padding(end = measures.spacing50),
                        size = IconButtonSize.Medium,
                        style = IconButtonStyle.Filled,
                        active = true,
                        onClick = {
                            onCenterClick(0.0)
                            locationCentered = true
                        },
                        icon = NitroIcon(
                            R.drawable.ic_location_centered,
                            "location centered"
                        )
                    )
                }
            }
        }

        if (showSearchHereButton) {
            // bottomSheetState.offset is the sheet's top edge, used as pixels. The with(density)
            // wrapper does not change this read.
            val heightPx = with(density) { bottomSheetState.offset }
            // Places the button 52 dp above the sheet top, clamped so it never goes above the Box.
            // Example: an offset of 1000 px at density 2.0 gives 1000 − 96 − 8 = 896 px, shown at
            // 448 dp.
            val offset =
                with(density) { (heightPx - 48.dp.toPx() - 4.dp.toPx()).coerceAtLeast(0f).toDp() }

            NitroButton(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = offset),
                variant = ButtonVariant.NormalMedium,
                icon = icons.navigationSearch,
                text = context.getString(R.string.search_this_area),
                onClick = {
                    // Only search if the poi is selected
                    selectedPoiCategory?.let {
                        // Clears earlier point drawings first, then searches the selected category
                        // around the current map center and hides the button.
                        mapProvider?.clearAllPointDrawings()
                        searchPoiCategoryAction?.dispatch(it, mapProvider?.center)
                        showSearchHereButton = false
                    }
                }
            )
        }

        if (!locationCentered) {
            // The floating recenter button serves only the start, place and active navigation
            // panels. The preview panels use the button in the scaffold instead.
            if (activeSheet == NavigationBottomSheetState.NEW_DESTINATION  ||
                activeSheet == NavigationBottomSheetState.PLACE_SELECTED  || activeSheet == NavigationBottomSheetState.ACTIVE_NAVIGATION) {

                val heightPx = bottomSheetState.offset
                // Sits 56 dp plus spacing150 above the sheet top, clamped at 0, so it follows the
                // sheet while it is dragged.
                val offset =
                    with(density) { (heightPx - 56.dp.toPx() - measures.spacing150.toPx()).coerceAtLeast(0f).toDp() }

                NitroToggleIconButton(
                    modifier = Modifier
                        .padding(end = measures.spacing50)
                        .align(Alignment.TopEnd)
                        .offset(y = offset),
                    size = IconButtonSize.Medium,
                    style = IconButtonStyle.Filled,
                    active = true,
                    onClick = {
                        if (mapModeNorth) {
                            onCenterClick(0.0)
                            locationCentered = true
                        } else {
                            onCenterClick(bearing)
                            locationCentered = true
                        }
                    },
                    icon = NitroIcon(
                        R.drawable.ic_location_centered,
                        "location centered"
                    )
                )

            }
        }
    }
}

// Requests a route to the selected search result using the current route settings
internal fun requestRoute(requestRouteAction: RequestRouteAction?) {
    // Builds the request from the selected search result and the current settings. The first
    // argument is passed as null, and destination is null when nothing is selected.
    // avoidGravelRoads maps to avoidUnpaved, avoidHighways maps to avoidMotorways, and the
    // twisty flags fill the twisty options.
    requestRouteAction?.dispatch(
        RouteRequest(
            null,
            destination = NaviState.current.selectedSearchResult?.placeData,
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
