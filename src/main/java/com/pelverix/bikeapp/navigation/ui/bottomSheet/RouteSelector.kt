/*
 * Renders the route-selection bottom sheet and its route-option controls on top of the shared
 * navigation state. RouteSelector reads the calculated routes, the requested route and the
 * approaching routes. It runs effects that recalculate routes when the request changes and
 * reverse-geocode the origin once routes succeed, and it switches between a route overview and a
 * start-point chooser through local activeSheet state. Navigation starts either directly with the
 * first calculated route, or, for origins away from the rider, after approaching routes are
 * calculated and the rider picks between riding to the start and joining at the nearest point.
 * RouteOptions edits avoid flags and twistiness, persists each change to the global settings, then
 * either recalculates the requested route or patches the active navigation. cancel() is the one
 * exit path shared by back handling and both close buttons.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navigation.NaviFeatureToggles
import com.pelverix.bikeapp.navigation.PmagNavigationApp
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.bikeapp.navigation.localActions.UpdateRequestedRouteAction
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.formatDistance
import com.pelverix.bikeapp.navigation.util.formatDuration
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.LocalNitroColors
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navdesign.theme.LocalNitroMeasures
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.navigation.core.extensions.allPointsAsCoordinates
import com.pelverix.navigation.core.extensions.getRealWaypointsAsCoordinates
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.navi.ApproachedRoute
import com.pelverix.navigation.state.navi.ApproachingRoutesState
import com.pelverix.navigation.state.navi.CalculateRoutesAction
import com.pelverix.navigation.state.navi.SelectApproachingRouteAction
import com.pelverix.navigation.state.navi.StartNavigationAction
import com.pelverix.navigation.state.search.ReverseGeoSearchPlaceAction
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.nitro.common.LocalNitroColors as LocalNitroCommonColors
import com.pelverix.nitro.common.LocalNitroMeasures as LocalNitroCommonMeasures
import com.pelverix.nitro.common.components.ButtonVariant
import com.pelverix.nitro.common.components.IconButtonStyle
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroIconButton
import com.pelverix.nitro.common.components.NitroListItem
import com.pelverix.nitro.common.components.NitroSegmentedControl
import com.pelverix.nitro.common.components.NitroToggleableChip
import com.pelverix.nitro.ktm.KTMNitroVariant
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.toggleBottomSheet
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import timber.log.Timber
import com.pelverix.bikeapp.navi.R

@Composable
@Preview(
    device = "spec:width=1080px,height=6000px,dpi=440",
    showBackground = true,
)
fun RouteSelectorPreviewMulti() {
    // Both previews clear this global toggle before composing so CurvyRoadsDebugInfo stays out of
    // the preview; because it is a global var, the false value also holds for anything composed
    // afterwards in the same process.
    NaviFeatureToggles.CURVY_ROADS_DEBUG = false
    NitroTheme(KTMNitroVariant.variantId) {
        // Called without a scaffold state, so cancel() toggles no sheet and the close button only
        // resets state and calls the empty onCancel; what appears depends on what NavigationState
        // and NaviState hold at preview time.
        RouteSelector<SheetValue>()
    }
}

@Composable
@Preview(
    device = "spec:width=1080px,height=4000px,dpi=440",
    showBackground = true,
)
/**
 * Same composition as the other preview, only on a shorter preview canvas.
 */
fun RouteSelectorPreviewSingle() {
    NaviFeatureToggles.CURVY_ROADS_DEBUG = false
    NitroTheme(KTMNitroVariant.variantId) {
        RouteSelector<SheetValue>()
    }
}

/**
 * Renders one approach option as a list item. The title comes from the mode, while distance,
 * description and ETA come from the matching via-route (routeViaStartPoint or
 * routeViaNearestPoint). Missing route data falls back to 0 distance and an ETA equal to the
 * current time.
 */
@Composable
private fun ApproachingRouteItem(
    context: Context,
    searchResults: ApproachingRoutesState, selectApproachingRouteAction: SelectApproachingRouteAction?,
    mode: ApproachedRoute,
) {
    val name = when (mode) {
        ApproachedRoute.START -> context.getString(R.string.go_to_route_start)
        ApproachedRoute.NEAREST -> context.getString(R.string.continue_from_nearest_Point)
    }
    when (mode) {
        ApproachedRoute.START -> searchResults.routeToStartPoint
        ApproachedRoute.NEAREST -> searchResults.routeToNearestPoint
    }
    // Distance, duration and description below all come from this via-route; when it is null each
    // falls back to an empty or zero value.
    val calculatedRoute = when (mode) {
        ApproachedRoute.START -> searchResults.routeViaStartPoint.data
        ApproachedRoute.NEAREST -> searchResults.routeViaNearestPoint.data
    }

    // Long descriptions are shortened by formatDescription, e.g. a 40-character description
    // becomes its first 20 characters plus "...".
    val type = formatDescription(calculatedRoute?.description)

    // ETA is now plus the route duration, formatted as hours and minutes; e.g. at 14:50 with
    // durationSeconds 1800 this reads ", <eta_short> 15:20". Unlike the overview card, this suffix
    // is appended whatever the origin is.
    val time = ", " + context.getString(R.string.eta_short) + " " +
            LocalDateTime.now().plusSeconds(calculatedRoute?.durationSeconds?.toLong() ?: 0L)
                .format(DateTimeFormatter.ofPattern("HH':'mm"))

    // Selection is driven by state, not by the click itself: the item shows as selected only once
    // selectApproachingRouteAction has stored this mode as selectedApproachingRoute and the sheet
    // recomposes; with a null action, clicks do nothing.
    NitroListItem(
        isSelected = searchResults.selectedApproachingRoute == mode,
        mainInformation = name,
        additionalInformation = formatDistance(calculatedRoute?.distanceMeters ?: 0.0, LocalContext.current),
        detail = context.getString(R.string.via) + " " + type + time,
        onClick = { selectApproachingRouteAction?.dispatch(mode) }
    )
}

/**
 * Truncates only descriptions longer than 30 characters, cutting them to 20 plus "...", so a
 * 31-character text shrinks to 23 characters while one of exactly 30 stays whole; null becomes an
 * empty string.
 */
private fun formatDescription(description: String?): String {
    return if (!description.isNullOrEmpty() && description.length > 30) {
        description.take(20) + "..."
    } else {
        description ?: ""
    }
}

/**
 * Bottom-sheet content for choosing and starting a route. scaffoldState is used only to collapse
 * the sheet when leaving the start chooser, and onCancel is invoked after the search results, the
 * requested route and the approach selection have been reset. While routes load, the whole sheet
 * is replaced by a spinner.
 */
@Composable
fun <T> RouteSelector(
    scaffoldState: BottomSheetScaffoldState<T>? = null, onSaveRoute: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    val context = LocalContext.current
    val nitroTypography = LocalNitroTypography.current
    val iconSet = LocalNitroIcons.current
    val nitroMeasures = LocalNitroMeasures.current

    val colors = LocalNitroCommonColors.current

    // NavigationState is read directly, while the requested route and the settings come from
    // NaviState.current; both are read on every recomposition, so the values below reflect the
    // latest state.
    val naviState = NavigationState
    // --- Grundlegende State-Variablen ---
    val calculatedRoutesState = naviState.navi.calculatedRoutes
    // Snapshot of the calculated routes, used by the direct-start button; the overview card reads
    // calculatedRoutesState.data again, and both take the first route.
    val curRoutes = calculatedRoutesState.data?.toImmutableList()
    // This loading state gates the spinner and both reverse-geocode effects, which act only once
    // routes have succeeded.
    val curRoutesLoadingState = calculatedRoutesState.loadingState

    val rawLocationData = naviState.navi.activeGuidance.rawLocationInfo
    // May be null when nothing is requested. Recalculation is then skipped, the save button and
    // route options still show because null differs from the GPX_TRACK source, and the Next button
    // is chosen because a null origin does not count as the current location.
    val routeOptions = NaviState.current.routeCreation.requestedRoute.data
    val searchResultActionSelect = LocalActions.current.selectSearchResultAction
    val refreshRequestedRouteAction = LocalActions.current.refreshRequestedRouteAction
    val poiAction: SelectPoiCategoryAction? = LocalActions.current.selectPoiCategoryAction
    val updateRequestedRouteAction: UpdateRequestedRouteAction? = LocalActions.current.updateRequestedRouteAction
    // Navigationsaktionen, die zum Starten der Navigation, zur Berechnung von Routen, zum Abrufen von
    // umgekehrten Geokodierungsinformationen, zum Berechnen von Annäherungsrouten
    // und zum Auswählen derselben verwendet werden
    val startNavigationAction: StartNavigationAction? =
        LocalNavigationActions.current?.startNavigationAction
    val calculateRoutesAction: CalculateRoutesAction? =
        LocalNavigationActions.current?.calculateRoutesAction
    val reverseGeoSearchPlaceAction: ReverseGeoSearchPlaceAction? =
        LocalNavigationActions.current?.reverseGeocodeAction

    val selectApproachingRouteAction: SelectApproachingRouteAction? =
        LocalNavigationActions.current?.selectApproachingRouteAction

    val reverseGeoSearchResults = naviState.search.reverseGeoSearchResults
    // Key under which the origin reverse-geocode is both dispatched and read back from
    // reverseGeoSearchResults, so both uses must share this value.
    val reverseRequest = "save_route_origin"
    val reverseGeoSearchState = reverseGeoSearchResults.get(reverseRequest)
    val reverseGeoSearchLoadingState = reverseGeoSearchState?.loadingState
    // These stay null until a request exists under the key; the effects below compare with true
    // and false explicitly, so null matches neither branch.
    val reverseGeoSearchSuccessful = reverseGeoSearchLoadingState?.isSuccessful()
    val reverseGeoSearchLoading = reverseGeoSearchLoadingState?.isLoading()

    val approachingRoutes = naviState.navi.approachingRoutes
    // Used by the Next button to compute approaches and by the start chooser's back handler and
    // close button to reset them.
    val calculateApproachingRoutesAction = LocalNavigationActions.current?.calculateApproachingRoutesAction

    // Lokaler Zustand, welcher angibt, welcher Sheet angezeigt werden soll
    var activeSheet by remember { mutableStateOf(RouteSelectorContent.ROUTE_SELECTOR) }
    // Lokaler Zustand, um nachzuverfolgen, ob ein Wiederholungsversuch stattgefunden hat
    var retry by remember { mutableStateOf(false) }
    // Coroutine-Scope, will be used during canceling
    val scope = rememberCoroutineScope()

    // Single exit path for back presses and both close buttons. From the start chooser it only
    // steps back to the overview, collapsing the sheet and clearing the approach selection. From
    // the overview it clears the search results, the requested route and the approach selection,
    // then hands control to onCancel.
    fun cancel() {
        if (activeSheet == RouteSelectorContent.START_SELECTOR) { // Go back to routes selector sheet
            scope.launch {
                // The sheet value is cast to T, so this step assumes the scaffold is typed with
                // SheetValue; it runs in the remembered scope because toggling the sheet suspends,
                // and with a null scaffoldState the launched block does nothing.
                scaffoldState?.toggleBottomSheet(SheetValue.PartiallyExpanded as T)
            }
            // Show the route selector sheet again
            activeSheet = RouteSelectorContent.ROUTE_SELECTOR
            // Clearing the selection means that on the next visit to the chooser its start button
            // stays disabled until an approach is picked again.
            selectApproachingRouteAction?.dispatchReset()
        } else { // Cancel the route selection
            // Resets the search results
            searchResultActionSelect?.dispatchReset()
            // Reset the calculated route
            refreshRequestedRouteAction?.dispatchReset()
            // Resets any selected approaching route
            selectApproachingRouteAction?.dispatchReset()

            // Called last, after all resets have been dispatched.
            onCancel()
        }
    }

    // Intercept the back-button or gesture nav functionality
    BackHandler {
        // Call the cancel function when the back-button or gesture nav is pressed
        cancel()
    }
    // Initiate a reverse search on the requested route's origin, if it exists
    LaunchedEffect(curRoutesLoadingState.isSuccessful()) {
        // Keyed on the success flag, this runs on each flip of it but acts only on success: once
        // routes are calculated, the requested origin's coordinates are reverse-geocoded under
        // reverseRequest so its address can be filled in. No coordinates means no request.
        if (curRoutesLoadingState.isSuccessful()) {
            // Get the coordinates of the origin of the requested route
            val latLon = routeOptions?.origin?.coordinates
            if (latLon != null) {
                // If the origin exists, dispatch the reverse search
                reverseGeoSearchPlaceAction?.dispatch(latLon, reverseRequest)
            }
        }
    }

    // Reacts to the geocode finishing and to route success. On success, the first result's address
    // is written into the requested route's origin. On failure, and only while routes are
    // calculated, the request is repeated once; the remembered retry flag keeps a second failure
    // from looping and is not reset for later failures while this stays composed.
    LaunchedEffect(reverseGeoSearchLoading, curRoutesLoadingState.isSuccessful()) {

        // Check if the search was successful and not currently loading
        if (reverseGeoSearchSuccessful == true && reverseGeoSearchLoading == false) {
            // Extract search results and convert them into PlaceSearchListItem
            val results = reverseGeoSearchResults.consume(reverseRequest)?.data
            // Only the first result is used; an empty or missing result list leaves the origin
            // unchanged.
            val first = results?.map { searchResult -> PlaceSearchListItem.Default(searchResult) }
                ?.firstOrNull()
            // If the first result exists, update the origin of the already requested route
            if (first != null) {
                // Only the origin's address changes and the rest is copied. Dispatching this
                // changes routeOptions and re-runs the recalculation effect, which returns early
                // if the copied timestamp still equals calculatedRouteRequestTs.
                updateRequestedRouteAction?.dispatch(routeOptions?.copy(
                    origin = routeOptions.origin?.copy(
                        address = first.placeData.address
                    )
                ))
            }
        }
        // If the search failed and hasn't been retried yet, trigger a reverse geocode action again
        else if (reverseGeoSearchSuccessful == false && reverseGeoSearchLoading == false &&
            !retry && curRoutesLoadingState.isSuccessful()
        ) {
            // Get the location coordinates
            val latLon = routeOptions?.origin?.coordinates
            // Dispatch the reverse geocode action again
            if (latLon != null) {
                // The retry uses the same key, so its result lands in the same slot and
                // re-triggers this effect through the loading flag.
                reverseGeoSearchPlaceAction?.dispatch(latLon, reverseRequest)
            }
            // Mark that a retry has been attempted
            retry = true
        }
    }
    // Calculate the routes when the requested route changes
    LaunchedEffect(routeOptions) {

        // No recalculation while guidance runs, so a changed request cannot replace the route
        // being navigated.
        if (naviState.navi.activeGuidance.navigationActive) {
            Timber.d("Skip calculating route, because navigation is active")
            return@LaunchedEffect
        }

        // The timestamp ties a request to its calculated routes: if the routes already belong to
        // this request, e.g. when the sheet is composed again, they are kept instead of being
        // recalculated. When both sides are null this skips as well.
        if (routeOptions?.timestamp == naviState.navi.calculatedRouteRequestTs) {
            Timber.d("Skip calculating route, because already calculated route matches route request")
            return@LaunchedEffect
        }

        // Reaching this point means the request is new; the old routes are reset before the
        // dispatch so they are not shown as results for it.
        Timber.d("RequestedRouteData changed: $routeOptions")
        // Calculate route only when a route was requested
        if (routeOptions != null) {
            // Reset the previously calculated route
            calculatedRoutesState.reset(true)
            // Calculate the route
            calculateRoutesAction?.dispatch(routeOptions)
        }
    }

    LaunchedEffect(rawLocationData) {
    }

    // Loading replaces the whole sheet, close button included; the back handler registered above
    // still lets the user leave.
    if (curRoutesLoadingState.isLoading()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator()
        }
    } else {

        /* Choose the sheet to be shown */
        when (activeSheet) {
            /* Compose the route selector sheet */
            RouteSelectorContent.ROUTE_SELECTOR -> {
                // Overview sheet: close button, scrollable route summary and options, then a fixed
                // button row.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier,
                ) {
                    // Close button
                    NitroIconButton(
                        modifier = Modifier
                            .align(alignment = Alignment.End)
                            .padding(end = nitroMeasures.spacing100),
                        onClick = {
                            cancel()
                        },
                        style = IconButtonStyle.Standard,
                        contentColor = colors.iconButtonStandardContentFilledActive,
                        icon = iconSet.navigationClose,
                    )

                    // Scrollable content
                    val scrollState = rememberScrollState()
                    // weight(1f, fill = false) lets this scroll area shrink to leave room for the
                    // button row, without stretching when its content is short.
                    Column(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(horizontal = nitroMeasures.spacing100)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Debug-only block, hidden while the toggle is off, as in the previews.
                        if (NaviFeatureToggles.CURVY_ROADS_DEBUG) {
                            // Debug information about the first calculated route
                            CurvyRoadsDebugInfo()
                        }
                        // Sheet description
                        Text(
                            text = context.getString(R.string.directions),
                            style = nitroTypography.titleLarge,
                            color = AppTheme.colors.textRegularActive,
                            modifier = Modifier.padding(bottom = 16.dp)
                        )
                        Column(
                            modifier = Modifier.clip(shape = RoundedCornerShape(nitroMeasures.radius3)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Only the first calculated route is summarised; with no routes the
                            // card area stays empty.
                            val route = (calculatedRoutesState.data ?: emptyList()).firstOrNull()
                            if (route != null) {
                                val durationSeconds = route.durationSeconds
                                val distanceMeters = route.distanceMeters

                                // Recomputed on every recomposition and appended only when the
                                // route request's origin is the current location, e.g. 600 seconds
                                // at 09:55 gives 10:05.
                                val eta = LocalDateTime.now().plusSeconds(durationSeconds.toLong())
                                NitroListItem(
                                    onClick = {},
                                    isSelected = true,
                                    mainInformation = formatDuration(durationSeconds),
                                    detail = context.getString(R.string.via) + " " +
                                        formatDescription(route.description) +
                                        if (route.routeRequest.origin?.isCurrentLocation == true)
                                            ", " + context.getString(R.string.eta_short) + " " +
                                                eta.format(DateTimeFormatter.ofPattern("HH':'mm"))
                                        else "",
                                    additionalInformation = formatDistance(distanceMeters, LocalContext.current),
                                )
                            }
                        }
                        // Route options are hidden for requests whose source is GPX_TRACK, and so
                        // is the save button below.
                        if (routeOptions?.source != "GPX_TRACK") {
                            RouteOptions(modifier = Modifier.padding(vertical = 12.dp), activeNavigation = false)
                        }
                    }
                    // Buttons
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(nitroMeasures.spacing100),
                    ) {
                        if (routeOptions?.source != "GPX_TRACK") {
                            NitroButton(
                                modifier = Modifier.weight(1f),
                                variant = ButtonVariant.NormalMedium,
                                text = context.getString(R.string.save_route),
                                onClick = onSaveRoute
                            )
                        }
                        // Distance from the live position to the requested origin via distanceTo;
                        // it is null when either position is unknown.
                        val realCurLoc = naviState.navi.activeGuidance.rawLocationInfo
                        val currentCoordinate = realCurLoc?.coordinate
                        val originCoordinates = routeOptions?.origin?.coordinates
                        val distance = if (currentCoordinate != null && originCoordinates != null) originCoordinates.distanceTo(currentCoordinate) else null

                        // Chooses between planning an approach and a direct start. Next appears
                        // unless the origin is flagged as the current location or lies less than
                        // 50 distanceTo units away; an unknown distance also means Next, and
                        // exactly 50 counts as far. E.g. an unflagged origin 120 away shows Next,
                        // one 30 away shows the direct start. Next dispatches approach calculation
                        // with options taken from the global settings, then switches to the start
                        // chooser.
                        if (routeOptions?.origin?.isCurrentLocation != true && (distance == null || !(distance < 50.0))) {
                            NitroButton(
                                text = context.getString(R.string.next),
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    // Calculate approaching routes
                                    calculateApproachingRoutesAction?.dispatch(
                                        // delegate values from Settings
                                        RouteOptions(
                                            avoidToll = NaviState.current.settings.avoidTollRoads,
                                            avoidFerries = NaviState.current.settings.avoidFerries,
                                            avoidUnpaved = NaviState.current.settings.avoidGravelRoads,
                                            avoidMotorway = NaviState.current.settings.avoidHighways,
                                            curvy = NaviState.current.settings.twistyRoad,
                                            avoidMainRoad = NaviState.current.settings.twistyAvoidMainRoads,
                                            avoidSmallRoads = NaviState.current.settings.twistyAvoidSmallRoads,
                                            avoidSameRoadTwice = NaviState.current.settings.twistyAvoidSameRoads
                                        ),
                                    )
                                    // Change the UI layout
                                    activeSheet = RouteSelectorContent.START_SELECTOR
                                })
                        } else {
                            // Direct start: search results are cleared first, then navigation
                            // starts with the first calculated route and the POI category
                            // selection is cleared with null. Without a calculated route, only the
                            // search reset happens.
                            NitroButton(
                                text = context.getString(R.string.lets_go),
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    // Resets the search results
                                    searchResultActionSelect?.dispatchReset()
                                    val curRoute = curRoutes?.getOrNull(0)
                                    // If the route was calculated, start the navigation
                                    if (curRoute != null) {
                                        // Start the navigation with the currently shown route
                                        startNavigationAction?.dispatch(curRoute)
                                        poiAction?.dispatch(null)
                                    }
                                })
                        }
                    }
                }
            }

            /* Compose the start selector sheet */
            RouteSelectorContent.START_SELECTOR -> {
                // Composed after the outer BackHandler, so it takes precedence while the start
                // chooser is shown: back first resets the approach calculation, then cancel()
                // returns to the overview.
                BackHandler {
                    // Intercept the back-button or gesture nav functionality
                    calculateApproachingRoutesAction?.dispatchReset()
                    cancel()
                }

                // Re-read from the same LocalNavigationActions as the outer value and shadows it
                // within this branch.
                val selectApproachingRouteAction =
                    LocalNavigationActions.current?.selectApproachingRouteAction

                // The same action the Next button dispatched; the close button resets it before
                // leaving, matching the back handler.
                val action = LocalNavigationActions.current?.calculateApproachingRoutesAction

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier,
                ) {
                    // Close button
                    NitroIconButton(
                        modifier = Modifier
                            .align(alignment = Alignment.End)
                            .padding(end = nitroMeasures.spacing100),
                        onClick = {
                            action?.dispatchReset()
                            cancel()
                        },
                        style = IconButtonStyle.Standard,
                        contentColor = colors.iconButtonStandardContentFilledActive,
                        icon = iconSet.navigationClose,
                    )
                    // Three cases: computed approaches show the list and the start button, a
                    // running calculation shows a spinner, and any other state shows only the
                    // close button.
                    if (approachingRoutes.calculationState.isSuccessful()) {
                        val scrollState = rememberScrollState()

                        // Wrap the Column in a verticalScroll modifier
                        Column(
                            modifier = Modifier.heightIn(max = 230.dp)
                                .padding(horizontal = nitroMeasures.spacing100)
                                .verticalScroll(scrollState),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Column(
                                modifier = Modifier.clip(
                                    shape = RoundedCornerShape(nitroMeasures.radius3)
                                ),
                            ) {
                                listOfNotNull(
                                    naviState.navi.approachingRoutes.routeToStartPoint,
                                    naviState.navi.approachingRoutes.routeToNearestPoint
                                )
                                // Order the approach options by the duration of the way to them
                                val sortedApproaches = listOf(
                                    (approachingRoutes.routeToStartPoint?.durationSeconds ?: 0.0) to ApproachedRoute.START,
                                    (approachingRoutes.routeToNearestPoint?.durationSeconds ?: 0.0) to ApproachedRoute.NEAREST,
                                ).filter { (_, mode) ->
                                    val via = if (mode == ApproachedRoute.START) approachingRoutes.routeViaStartPoint else approachingRoutes.routeViaNearestPoint
                                    via.loadingState.isSuccessful() && via.data != null
                                }.sortedBy { it.first }.map { it.second }

                                // Approaches are ordered by the duration of the leg to them,
                                // shortest first; a missing leg counts as 0, and a tie keeps START
                                // first. E.g. 600 s to the start and 240 s to the nearest point
                                // gives NEAREST, then START. Only approaches whose via-route is
                                // loaded are listed, and this first slot renders whichever of them
                                // sorts first.
                                if (sortedApproaches.isNotEmpty()) {
                                    val firstApproach = sortedApproaches.firstOrNull()
                                    if (firstApproach != null) {
                                        ApproachingRouteItem(
                                            context, approachingRoutes, selectApproachingRouteAction,
                                            firstApproach
                                        )
                                    }
                                }

                                // The second slot is shown when two loaded approaches exist and
                                // renders the approach sorted second, after an 8 dp gap.
                                if (sortedApproaches.size > 1) {
                                    Spacer(modifier = Modifier.height(8.dp))
                                    val secondApproach = sortedApproaches.getOrNull(1)
                                    if (secondApproach != null) {
                                        ApproachingRouteItem(
                                            context, approachingRoutes, selectApproachingRouteAction,
                                            secondApproach
                                        )
                                    }
                                }
                            }
                        }
                        // Slot for buttons or other content below the list
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(nitroMeasures.spacing100),
                        ) {
                            // Stays disabled until an approach is selected; a press then starts
                            // navigation with that approach's via-route and clears the POI
                            // category selection.
                            NitroButton(modifier = Modifier.fillMaxWidth(),
                                text = context.getString(R.string.lets_go),
                                inactive = approachingRoutes.selectedApproachingRoute == null,
                                onClick = {
                                    // Pick the final route based on the selected approach
                                    val calculatedRoute =
                                        when (approachingRoutes.selectedApproachingRoute) {
                                            ApproachedRoute.NEAREST -> approachingRoutes.routeViaNearestPoint.data
                                            ApproachedRoute.START -> approachingRoutes.routeViaStartPoint.data
                                            // A null selection yields no route, so nothing starts.
                                            null -> null
                                        }
                                    // Start navigation only when the route has been calculated
                                    // (else the button should be disabled)
                                    if (calculatedRoute != null) {
                                        startNavigationAction?.dispatch(calculatedRoute)
                                        poiAction?.dispatch(null)
                                    }
                                }
                            )
                        }
                    } else if (approachingRoutes.calculationState.isLoading()) {
                        // Spinner while approaches are calculated; the close button above stays
                        // usable.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * Chips and a twistiness control for the requested route's options. Initial values prefer the
 * requested route's options and fall back to the global settings. Each change is persisted
 * globally, then either recalculates the requested route when activeNavigation is false, or
 * patches only the changed option of the active navigation.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RouteOptions(modifier: Modifier = Modifier, activeNavigation: Boolean = false) {
    val context = LocalContext.current
    val measures = LocalNitroCommonMeasures.current
    // Read for the initial values only: the states below are remembered without keys, so later
    // changes to the requested options or settings do not re-seed them while this stays composed.
    val options = NaviState.current.routeCreation.requestedRoute.data?.options
    val settings = NaviState.current.settings

    // Requested route options win over the global settings
    var isAvoidTollsChecked by remember { mutableStateOf(options?.avoidToll ?: settings.avoidTollRoads) }
    var isAvoidFerriesChecked by remember { mutableStateOf(options?.avoidFerries ?: settings.avoidFerries) }
    var isAvoidUnpavedChecked by remember { mutableStateOf(options?.avoidUnpaved ?: settings.avoidGravelRoads) }
    var isAvoidMotorwaysChecked by remember { mutableStateOf(options?.avoidMotorway ?: settings.avoidHighways) }
    // Exact twistiness matching has no settings fallback and starts false when no requested
    // options exist.
    var isTwistyExactMatchUsed by remember { mutableStateOf(options?.curvyExact ?: false) }
    var twistiness by remember { mutableStateOf(options?.curvy ?: settings.twistyRoad) }
    var isAvoidMainRoadsChecked by remember { mutableStateOf(options?.avoidMainRoad ?: settings.twistyAvoidMainRoads) }
    var isAvoidSmallRoadsChecked by remember { mutableStateOf(options?.avoidSmallRoads ?: settings.twistyAvoidSmallRoads) }
    var isAvoidSameRoadsChecked by remember { mutableStateOf(options?.avoidSameRoadTwice ?: settings.twistyAvoidSameRoads) }

    // Persists a choice into the global settings, so it also applies to later routes.
    val setAvoidOptionsAction = LocalActions.current.setGlobalRouteOptionsAction
    val changeRouteOptionAction = LocalActions.current.changeRouteOptionAction
    val updateRouteOptionsOfActiveNavigationAction =
        LocalNavigationActions.current?.updateRouteOptionsOfActiveNavigationAction

    // Recalculate the requested route with the currently chosen options
    fun recalcRoute() {
        // Sends all nine current values, not only the changed one, so the request always carries
        // the full local selection; it reads the state at call time, after the changed value was
        // updated.
        changeRouteOptionAction?.dispatch {
            avoidToll = isAvoidTollsChecked
            avoidFerries = isAvoidFerriesChecked
            avoidUnpaved = isAvoidUnpavedChecked
            avoidMotorway = isAvoidMotorwaysChecked
            curvy = twistiness
            curvyExact = isTwistyExactMatchUsed
            avoidMainRoad = isAvoidMainRoadsChecked
            avoidSmallRoads = isAvoidSmallRoadsChecked
            avoidSameRoadTwice = isAvoidSameRoadsChecked
        }
    }

    Column(modifier = modifier) {
        // The twistiness section appears only when PmagNavigationApp.kurvigerActive is set; the
        // avoid chips below always appear.
        if (PmagNavigationApp.kurvigerActive) {
            Column(
                verticalArrangement = Arrangement.spacedBy(LocalNitroMeasures.current.spacing50),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(LocalNitroMeasures.current.spacing50),
                ) {
                    Text(
                        text = context.getString(R.string.route_options),
                        style = LocalNitroTypography.current.titleMedium,
                        color = LocalNitroColors.current.contentSecondaryRegularDefault,
                    )
                    // Extra label shown for any twistiness other than NONE.
                    if (twistiness != Curvyness.NONE) {
                        Text(
                            text = context.getString(R.string.routes_by_kurviger),
                            style = LocalNitroTypography.current.labelLarge,
                            color = LocalNitroColors.current.contentPrimaryRegularDefault,
                        )
                    }
                }
                // Segment index maps one-to-one to Curvyness (0 NONE, 1 MEDIUM_CURVY, 2 CURVY, 3
                // EXTRA_CURVY); the labels and the initial index use the same order.
                NitroSegmentedControl(
                    Modifier,
                    listOf(
                        context.getString(R.string.route_option_fast),
                        context.getString(R.string.route_option_balanced),
                        context.getString(R.string.route_option_twisty),
                        context.getString(R.string.route_option_extreme),
                    ),
                    when (twistiness) {
                        Curvyness.NONE -> 0
                        Curvyness.MEDIUM_CURVY -> 1
                        Curvyness.CURVY -> 2
                        Curvyness.EXTRA_CURVY -> 3
                    }
                ) { index ->
                    val curvyness = when (index) {
                        0 -> Curvyness.NONE
                        1 -> Curvyness.MEDIUM_CURVY
                        2 -> Curvyness.CURVY
                        3 -> Curvyness.EXTRA_CURVY
                        else -> null
                    }
                    // Indices outside 0..3 map to null and are ignored.
                    if (curvyness != null) {
                        // Order matters: persist globally, update the local state, then apply;
                        // recalcRoute reads twistiness, so it must already hold the new value.
                        setAvoidOptionsAction?.setTwistyRoads(curvyness)
                        twistiness = curvyness
                        if (!activeNavigation) {
                            recalcRoute()
                        } else {
                            // During navigation only curvy is patched.
                            updateRouteOptionsOfActiveNavigationAction?.dispatch { curvy = curvyness }
                        }
                    }
                }
                // The info text follows the local twistiness, so it changes as soon as a segment
                // is chosen.
                val twistinessInfo = when (twistiness) {
                    Curvyness.NONE -> context.getString(R.string.route_option_fast_info)
                    Curvyness.MEDIUM_CURVY -> context.getString(R.string.route_option_balanced_info)
                    Curvyness.CURVY -> context.getString(R.string.route_option_twisty_info)
                    Curvyness.EXTRA_CURVY -> context.getString(R.string.route_option_extreme_info)
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(LocalNitroMeasures.current.spacing50),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Info icon, tinted like the text beside it.
                    Image(
                        painter = painterResource(LocalNitroIcons.current.interfaceInfo.drawableRes),
                        contentDescription = "favorite",
                        modifier = Modifier.size(19.dp),
                        contentScale = ContentScale.FillWidth,
                        colorFilter = ColorFilter.tint(LocalNitroColors.current.contentSecondaryRegularDefault),
                    )
                    Text(
                        text = twistinessInfo,
                        style = LocalNitroTypography.current.bodyMediumRegular,
                        color = LocalNitroColors.current.contentSecondaryRegularDefault,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalNitroMeasures.current.spacing50),
        ) {
            Text(
                text = context.getString(R.string.allow_in_route),
                style = LocalNitroTypography.current.titleMedium,
                color = LocalNitroColors.current.contentSecondaryRegularDefault,
            )
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = measures.spacing100),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chips show "allow", the inverse of the stored avoid flags, so checked means the
                // road type is allowed. Toggling flips the avoid flag, persists it, then
                // recalculates or patches just that option.
                NitroToggleableChip(
                    label = context.getString(R.string.allow_highways),
                    isToggled = !isAvoidMotorwaysChecked,
                    onClick = {
                        isAvoidMotorwaysChecked = !isAvoidMotorwaysChecked
                        setAvoidOptionsAction?.avoidHighways(isAvoidMotorwaysChecked)
                        if (!activeNavigation) {
                            recalcRoute()
                        } else {
                            // The new value is copied into a local before the dispatch block, so
                            // the block gets the value from the moment of the toggle instead of
                            // reading the state later.
                            val avoid = isAvoidMotorwaysChecked
                            updateRouteOptionsOfActiveNavigationAction?.dispatch { avoidMotorway = avoid }
                        }
                    }
                )
                NitroToggleableChip(
                    label = context.getString(R.string.allow_tolls),
                    isToggled = !isAvoidTollsChecked,
                    onClick = {
                        isAvoidTollsChecked = !isAvoidTollsChecked
                        setAvoidOptionsAction?.avoidTolls(isAvoidTollsChecked)
                        if (!activeNavigation) {
                            recalcRoute()
                        } else {
                            val avoid = isAvoidTollsChecked
                            updateRouteOptionsOfActiveNavigationAction?.dispatch { avoidToll = avoid }
                        }
                    }
                )
                NitroToggleableChip(
                    label = context.getString(R.string.allow_ferries),
                    isToggled = !isAvoidFerriesChecked,
                    onClick = {
                        isAvoidFerriesChecked = !isAvoidFerriesChecked
                        setAvoidOptionsAction?.avoidFerries(isAvoidFerriesChecked)
                        if (!activeNavigation) {
                            recalcRoute()
                        } else {
                            val avoid = isAvoidFerriesChecked
                            updateRouteOptionsOfActiveNavigationAction?.dispatch { avoidFerries = avoid }
                        }
                    }
                )
                NitroToggleableChip(
                    label = context.getString(R.string.allow_unpaved),
                    isToggled = !isAvoidUnpavedChecked,
                    onClick = {
                        isAvoidUnpavedChecked = !isAvoidUnpavedChecked
                        setAvoidOptionsAction?.avoidGravelRoads(isAvoidUnpavedChecked)
                        if (!activeNavigation) {
                            recalcRoute()
                        } else {
                            val avoid = isAvoidUnpavedChecked
                            updateRouteOptionsOfActiveNavigationAction?.dispatch { avoidUnpaved = avoid }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Debug panel about the first calculated route: its source, and how many points in total versus
 * real waypoints its request holds.
 */
@Composable
private fun CurvyRoadsDebugInfo() {
    val typography = LocalNitroTypography.current
    val measures = LocalNitroCommonMeasures.current
    val calculatedRoutes = NavigationState.navi.calculatedRoutes.data?.toImmutableList()
    val routeRequest = calculatedRoutes?.firstOrNull()?.routeRequest

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = measures.spacing100),
    ) {
        Text(
            text = "DEBUG Info",
            modifier = Modifier,
            color = AppTheme.colors.textRegularActive,
            style = typography.titleLarge,
        )
        Text(
            text = "Source: " + (calculatedRoutes?.firstOrNull()?.source ?: ""),
            modifier = Modifier,
            color = AppTheme.colors.textRegularActive,
            style = typography.titleSmall,
        )
        // With no route the size is null, and the text reads "Total Waypoints: null", since string
        // concatenation renders null as text.
        Text(
            text = "Total Waypoints: " + routeRequest?.allPointsAsCoordinates()?.size,
            modifier = Modifier,
            color = AppTheme.colors.textRegularActive,
            style = typography.titleSmall,
        )
        Text(
            text = "Real Waypoints: " + routeRequest?.getRealWaypointsAsCoordinates()?.size,
            modifier = Modifier,
            color = AppTheme.colors.textRegularActive,
            style = typography.titleSmall,
        )
    }
}
