/*
 * Shows the navigation map and keeps a MapProvider in step with navigation state. It reads routes,
 * guidance, search and POI state from NavigationState, NaviState and the local action providers.
 * Each LaunchedEffect reacts to one slice of that state by drawing routes or pins, moving the
 * camera or dispatching actions. NavigationMap owns the effects and a few remembered values: the
 * long-press point, a retry flag, the tapped POI and the routes captured when guidance starts.
 * RouteMarkersDrawer draws the waypoint markers of whichever route request is current, and
 * centerToCurrentLocation recenters on the user. Several effects call clearAllPointDrawings, so
 * the effect that runs last decides which pins remain, and Map, composed last, shows the view all
 * these calls act on.
 */
package com.pelverix.bikeapp.navigation.ui

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.utils.DecodeUtils
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import com.pelverix.bikeapp.navigation.ui.map.CurvyRoadsDebugHelper
import com.pelverix.bikeapp.navigation.ui.menu.toHexNoAlpha
import com.pelverix.bikeapp.navigation.util.drawMarker
import com.pelverix.bikeapp.navigation.util.drawPointFor
import com.pelverix.bikeapp.navigation.util.getNitroMarkerBitmapHelper
import com.pelverix.bikeapp.navigation.util.getNitroPinBitmapHelper
import com.pelverix.bikeapp.navigation.util.getNitroPoiCategoryHelper
import com.pelverix.bikeapp.navigation.util.iconId
import com.pelverix.bikeapp.navigation.util.withOriginalPinLocationInRange
import com.pelverix.navdesign.isLandscape
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.PoiItem
import com.pelverix.navigation.common.place.PoiCategory
import com.pelverix.navigation.core.extensions.getRealWaypointsAsPlaces
import com.pelverix.navigation.core.geo.boundingBoxForAllPoints
import com.pelverix.navigation.core.geo.boundingBoxForAllRectangles
import com.pelverix.navigation.core.map.Map
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.RectPadding
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.state.LocalNavigationDataActions
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.mapbox.utils.simplifyForMap
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import com.pelverix.navigation.mapbox.utils.toMapboxPoint
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.navi.ApproachedRoute
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.components.NitroMapIntermediateMarkerSize
import com.pelverix.nitro.common.components.NitroMapMarkerSize
import com.pelverix.nitro.common.components.NitroPoiCategories
import com.pelverix.nitro.common.components.nitroMapArrivalBitmap
import com.pelverix.nitro.common.components.nitroMapDepartureBitmap
import com.pelverix.nitro.common.components.nitroMapIntermediateMarkerBitmap
import com.pelverix.nitro.common.components.nitroMapPoiMarkerBitmap
import com.pelverix.nitro.common.components.nitroMapPoiPinBitmap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Prefix for the log lines of the address, search result and favorite pin effects.
 */
private const val TAG = "[NAVIGATION_MAP]"

/**
 * Every effect draws through mapProvider. bottomSheetHeight is divided by screenHeightDp further
 * down, so it is read in dp, and null counts as zero for focal point and padding math.
 */
@Composable
fun NavigationMap(mapProvider: MapProvider, modifier: Modifier = Modifier, bottomSheetHeight: Int? = null) {
    val colors = LocalNitroColors.current
    val density = LocalDensity.current
    // The same state is handed to Map at the end; its mapView is checked once below to move the
    // attribution and logo.
    val mapState = rememberMapState(mapProvider)
    val navigationActive = NavigationState.navi.activeGuidance.navigationActive
    val context = LocalContext.current
    // Null while no routes have been calculated; most effects treat null and empty alike through
    // isNullOrEmpty or an emptyList fallback.
    val calculatedRoutes = NavigationState.navi.calculatedRoutes.data?.toImmutableList()
    val navigationState = NaviState.current
    val selectRouteAction = LocalActions.current.selectRouteAction
    val selectSearchResultAction = LocalActions.current.selectSearchResultAction
    val deleteWaypointFromRequestedRouteAction = LocalActions.current.deleteWaypointFromRequestedRouteAction
    val saveRouteAction = LocalNavigationDataActions.current?.saveRouteAction
    val deleteRouteImageAction = LocalActions.current.deleteRouteImageAction
    val reverseGeoSearchPlaceAction = LocalNavigationActions.current?.reverseGeocodeAction
    val configuration = LocalConfiguration.current
    // Both flows are collected as State objects, and their values are used as effect keys below.
    val viewReady = mapProvider.viewReady.collectAsState()
    val viewAttached = mapProvider.viewAttached.collectAsState()
    // Holds the routes captured when guidance starts; a non-null value later means guidance has
    // run, which makes its end trigger a refresh of the requested route.
    var routeForActiveNavigation by remember { mutableStateOf<List<CalculatedRoute>?>(null) }
    val refreshRequestedRouteAction = LocalActions.current.refreshRequestedRouteAction
    val isLandscape = isLandscape()
    // The Default and Recent variants of home and work are split apart because each variant has
    // its own drawing effect below with different keys.
    val workAddress = navigationState.selectedWorkAddress as? PlaceSearchListItem.Default
    val homeAddress = navigationState.selectedHomeAddress as? PlaceSearchListItem.Default
    val workAddressRecent = navigationState.selectedWorkAddress as? PlaceSearchListItem.Recent
    val homeAddressRecent = navigationState.selectedHomeAddress as? PlaceSearchListItem.Recent
    val searchResult = navigationState.selectedSearchResult
    val favorite = navigationState.selectedFavorite
    val hapticFeedback = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    // The POI tapped on the map, kept until the reverse geocode tagged map_poi_selection returns
    // and cleared once that result is turned into a selection.
    var poiItem by remember { mutableStateOf<PoiItem?>(null) }
    // Keyed on Unit, so this collector lives as long as the composable and forwards every route
    // tap to selectRouteAction; taps are dropped when that action is null.
    LaunchedEffect(Unit) {
        mapProvider.routeSelectedEvent.collect {
            selectRouteAction?.dispatch(it)
        }
    }

    // Re-runs whenever the view instance changes; only a Mapbox MapView gets its attribution and
    // logo raised by 300 from the bottom.
    LaunchedEffect(mapState.mapView) {
        val mapView = mapState.mapView
        if (mapView is MapView) {
            mapView.attribution.marginBottom = 300.0f
            mapView.logo.marginBottom = 300.0f
        }
    }
    val remainingWaypoints = NavigationState.navi.activeGuidance.remainingWaypoints
    val requestedRoute = navigationState.routeCreation.requestedRoute.data

    val intermediateWaypoints = requestedRoute?.waypoints
    // During guidance, when fewer waypoints remain than the requested route lists, the first
    // requested waypoint is deleted. For example, with 3 requested and 2 remaining, one deletion
    // is dispatched; only one is removed per change, and nothing happens while guidance is off.
    LaunchedEffect(intermediateWaypoints, remainingWaypoints) {
        if (navigationActive) {
            Timber.d("Remaining waypoints changed to ${remainingWaypoints.size} (${intermediateWaypoints?.size} requested waypoints)")
            intermediateWaypoints?.let {
                if (it.size > remainingWaypoints.size) {
                    Timber.d("Remove waypoint from requested route")
                    deleteWaypointFromRequestedRouteAction?.dispatch(it.first())
                }
            }

        }
    }

    // Guidance start snapshots the current routes. Guidance end refreshes the requested route only
    // if a snapshot exists, so the first composition with guidance off does nothing here.
    LaunchedEffect(navigationActive) {
        if (navigationActive) {
            routeForActiveNavigation = calculatedRoutes
        } else if (routeForActiveNavigation != null) {
            if (navigationState.routeCreation.requestedRoute.data != null) {
                refreshRequestedRouteAction?.dispatch()
            } else {
                Timber.w("no requested route previously active")
            }
        }
    }
    // The last launched focal point job, so a new sheet height cancels one still pending before
    // starting another.
    var setFocalPointJob by remember { mutableStateOf<Job?>(null) }
    // Each change of sheet height launches a job that moves the focal point, unless routes are
    // shown or guidance is running.
    LaunchedEffect(bottomSheetHeight) {
        if (setFocalPointJob?.isActive == true) {
            setFocalPointJob?.cancel()
        }
        setFocalPointJob = scope.launch {
            // Keep the focal point above the bottom sheet while no route is shown
            if (navigationActive || !calculatedRoutes.isNullOrEmpty()) {
                return@launch
            }
            // Share of the screen height covered by the sheet, e.g. a 400 dp sheet on an 800 dp
            // screen gives 0.5 and a focal Y of 0.25. coerceAtLeast(1) avoids division by zero,
            // and coerceIn keeps Y at 0 when the sheet is taller than the screen.
            val sheetFraction = (bottomSheetHeight ?: 0) / configuration.screenHeightDp.coerceAtLeast(1).toDouble()
            val focalY = ((1.0 - sheetFraction) / 2.0).coerceIn(0.0, 1.0)
            // The horizontal focal value is 0.5 in portrait and 0.7 in landscape here and in every
            // other focal point call of this file.
            mapProvider.setFocalPoint(if (!isLandscape) 0.5 else 0.7, focalY)
        }
    }
    // When the view attaches with no calculated routes but an active guidance route, the guidance
    // route is redrawn, the driving puck restored and the camera set to follow. The effect returns
    // at once while the view is detached.
    LaunchedEffect(viewAttached.value) {
        if (!viewAttached.value) {
            return@LaunchedEffect
        }
        // Waits 500 ms after attach before reading the guidance route and drawing.
        delay(500L)
        val cNRouteNavigationRoute = NavigationState.navi.activeGuidance.route
        if ((calculatedRoutes == null || calculatedRoutes.isEmpty()) && cNRouteNavigationRoute != null) {
            val routes = listOf(cNRouteNavigationRoute)
            mapProvider.drawRoutes(
                routes.mapNotNull { it.routeObject },
                routes.getAnnotationViews(context)
            )
            // The puck colors come from the theme and are passed as hex strings without alpha.
            mapProvider.mapConfig = mapProvider.mapConfig.copy(
                locationPuckDrawableRes = R.drawable.location_driving,
                accuracyRingBorderColor = colors
                    .opacityBrand20.toHexNoAlpha(),
                accuracyRingFillColor = colors.opacitiesWhite95
                    .toHexNoAlpha(),
            )
            mapProvider.followCamera()
        }
    }

    val calculatedRoutesState = NavigationState.navi.calculatedRoutes
    LocalNavigationActions.current?.startNavigationAction
    val approachingRoutes = NavigationState.navi.approachingRoutes
    // Draws the routes to the start point or to the nearest point on the route. It re-runs when
    // the selection, either candidate route or the success flag changes.
    LaunchedEffect(
        approachingRoutes.selectedApproachingRoute,
        approachingRoutes.routeToNearestPoint,
        approachingRoutes.routeToStartPoint,
        approachingRoutes.calculationState.isSuccessful()
    ) {
        if (approachingRoutes.calculationState.isSuccessful()) {
            // A successful calculation that yielded neither approaching route shows an error toast
            // and falls back to drawing the plain calculated routes with their annotations.
            if (approachingRoutes.routeViaNearestPoint
                    .data == null && approachingRoutes.routeViaStartPoint.data == null
            ) {
                Toast.makeText(
                    context,
                    context.getString(R.string.unexpected_error_description),
                    Toast.LENGTH_LONG
                ).show()
                (calculatedRoutes ?: emptyList()).let {
                    mapProvider.drawRoutes(
                        routeObjects = it.mapNotNull { it.routeObject },
                        annotationViews = it.getAnnotationViews(context),
                    )
                }
            } else {
                // The selected approaching route is listed first and the other one after it. With
                // no selection, the first calculated route comes first, followed by both
                // approaching routes; listOfNotNull drops any that are missing.
                val routesToDisplay = when (approachingRoutes.selectedApproachingRoute) {
                    null -> {
                        if (approachingRoutes.calculationState.isSuccessful()) {
                            listOfNotNull(
                                calculatedRoutes?.firstOrNull(),
                                approachingRoutes.routeViaNearestPoint.data,
                                approachingRoutes.routeViaStartPoint.data,
                            )
                        } else {
                            calculatedRoutes ?: emptyList()
                        }
                    }

                    ApproachedRoute.NEAREST -> {
                        listOfNotNull(
                            approachingRoutes.routeViaNearestPoint.data,
                            approachingRoutes.routeViaStartPoint.data,
                        )
                    }

                    ApproachedRoute.START -> {
                        listOfNotNull(
                            approachingRoutes.routeViaStartPoint.data,
                            approachingRoutes.routeViaNearestPoint.data,
                        )
                    }
                }
                // Approaching routes are drawn without annotation views.
                mapProvider.drawRoutes(
                    routesToDisplay.mapNotNull { it.routeObject },
                    emptyList()
                )
                // Fits the camera to every point of both approaching routes with a padding of 50,
                // whichever is selected.
                mapProvider.centerBox(listOfNotNull(
                    approachingRoutes.routeViaStartPoint
                        .data,
                    approachingRoutes.routeViaNearestPoint
                        .data,
                )
                    .flatMap { it.allPoints }.let(::boundingBoxForAllPoints), RectPadding(50.0))
            }
        } else if (approachingRoutes.selectedApproachingRoute == null) {
            (calculatedRoutes ?: emptyList()).let {
                mapProvider.drawRoutes(
                    routeObjects = it.mapNotNull { it.routeObject },
                    annotationViews = it.getAnnotationViews(context),
                )
            }
        }
    }


    // Switches camera and puck between guidance and browsing, but only once the view is both ready
    // and attached; the orientation key re-applies the focal point after rotation.
    LaunchedEffect(navigationActive, viewReady.value, viewAttached.value, isLandscape) {
        Timber.d("navigationActive: $navigationActive, viewReady=${viewReady.value}, viewAttached=${viewAttached.value}")
        if (viewReady.value && viewAttached.value) {
            if (navigationActive) {
                // Guidance uses the driving puck, follows it and puts the focal point at 80% of
                // the height.
                mapProvider.mapConfig = mapProvider.mapConfig.copy(
                    locationPuckDrawableRes = R.drawable.location_driving,
                )
                mapProvider.updatePuck(
                    bearingEnabled = true,
                )
                mapProvider.setFocalPoint(if (!isLandscape) 0.5 else 0.7, 0.8)

                NavigationState.navi.activeGuidance.route?.let {
                    Timber.d("draw active route ($it)")
                    listOf(it).let {
                        mapProvider.drawRoutes(
                            routeObjects = it.mapNotNull { it.routeObject },
                            annotationViews = it.getAnnotationViews(context),
                        )
                    }
                }
                Timber.d("following, because navigation active")
                mapProvider.followCamera()
            } else {
                // Browsing uses the static puck, a centered focal point and an idle camera.
                mapProvider.mapConfig = mapProvider.mapConfig.copy(
                    locationPuckDrawableRes = R.drawable.location_static
                )
                Timber.d("idle camera, because navigation inactive")
                mapProvider.setFocalPoint(if (!isLandscape) 0.5 else 0.7, 0.5)
                mapProvider.idleCamera()
            }
        }
    }

    // Only read for the log line of the next effect.
    val cameraState = mapProvider.cameraViewState
        .collectAsState()

    // Reacts to new routes or a guidance change. The map is cleared and recentered only when there
    // are no routes, no guidance and no route calculation in progress, so a pending calculation
    // keeps the previous routes visible.
    LaunchedEffect(key1 = calculatedRoutes, navigationActive) {
        Timber.d("${calculatedRoutes?.size} routes available, navActive=${navigationActive}, cameraState=${cameraState.value?.name}")
        if ((calculatedRoutes.isNullOrEmpty() && !navigationActive) && !calculatedRoutesState.loadingState.isLoading()) {
            Timber.d("clear routes on map (calculatedRoutes=${calculatedRoutes})")
            Timber.d("centerCurrentLocation, because calculated routes are empty")
            centerToCurrentLocation(scope, isLandscape, mapProvider)
            mapProvider.drawRoutes(
                routeObjects = listOf<Any>(),
                annotationViews = listOf<android.view.View>()
            )
        } else if (!calculatedRoutes.isNullOrEmpty()) {
            if (!navigationActive) {
                // While not navigating, the calculated routes are drawn with their annotations;
                // during guidance the guidance effects draw instead.
                mapProvider.drawRoutes(
                    routeObjects = calculatedRoutes.mapNotNull { it.routeObject },
                    annotationViews = calculatedRoutes.getAnnotationViews(context),
                )

                // Fill in missing distance and duration of the saved route belonging to the first calculated route
                calculatedRoutes.firstOrNull()?.let { firstCalculatedRoute ->
                    val routeToUpdate =
                        NavigationDataState.routes.firstOrNull { it.id == firstCalculatedRoute.routeRequest?.tripId }
                    // A saved route is matched by the trip id of the first calculated route's
                    // request and only updated if it still lacks distance or duration, so each
                    // saved route is filled in once.
                    if (routeToUpdate != null && (routeToUpdate.distance == null || routeToUpdate.duration == null)) {
                        // Target size of 206 dp in pixels handed to simplifyForMap to thin out the
                        // stored polyline.
                        val targetSize = with(density) { 206.dp.toPx() }
                        //Route points
                        val points: List<GeoPoint> =
                            firstCalculatedRoute.allPoints.takeIf { it.isNotEmpty() }
                                ?: (firstCalculatedRoute.routeObject as? NavigationRoute)?.directionsRoute
                                    ?.let { directionRoute ->
                                        with(DecodeUtils) {
                                            // Used only when allPoints is empty: the points are
                                            // decoded from the directions route geometry of a
                                            // Mapbox NavigationRoute, and any other route object
                                            // leaves the list empty.
                                            directionRoute.completeGeometryToPoints()
                                        }?.map { it.toGeoPoint() }
                                    }
                                ?: emptyList()
                        // Stores distance in meters, duration as a string of seconds and the
                        // simplified track as a polyline encoded with precision 6.
                        saveRouteAction?.dispatch(routeToUpdate.copy(
                            distance = firstCalculatedRoute.distanceMeters,
                            duration = firstCalculatedRoute.durationSeconds.toString(),
                            routeShapePolyline6 = PolylineUtils.encode(
                                /* track = */ points.simplifyForMap(targetSize)
                                    .map { it.toMapboxPoint() },
                                /* precision = */ 6
                            )
                        ))
                        // The stored image of that saved route is deleted after its data changes.
                        deleteRouteImageAction?.dispatch(routeToUpdate.id)
                    }
                }
            }
        }
    }
    val routeCalcStateSuccessful = NavigationState.navi.calculatedRoutes.loadingState.isSuccessful()
    // After a successful calculation outside guidance, frames the union of all route bounding
    // boxes. Orientation is a key, so rotating the device reframes the routes.
    LaunchedEffect(key1 = routeCalcStateSuccessful, isLandscape) {
        if (routeCalcStateSuccessful && !calculatedRoutes.isNullOrEmpty() && !navigationActive) {
            mapProvider.idleCamera()
            val pointsBounds = calculatedRoutes.map { it.boundingBox }
                .let(::boundingBoxForAllRectangles)
            val numOfWaypoints =
                calculatedRoutes.firstOrNull()?.routeRequest?.waypoints?.size
            // In landscape the fourth padding value is 80% of the screen width, leaving the other
            // sides at 0.
            val bounds = if (isLandscape) {
                RectPadding(
                    0.0,
                    0.0,
                    0.0,
                    configuration.screenWidthDp * 0.8,
                )
            } else {
                // In portrait the first padding value grows by 120 per waypoint, capped at two,
                // plus 160: 0 waypoints give 160, 1 gives 280, and 2 or more give 400. The third
                // value is half the screen height plus 50. A missing request or waypoint list
                // leaves bounds null, and the camera is not moved.
                numOfWaypoints?.let {
                    RectPadding(
                        (if (it < 2) (it * 120.0) else (2 * 120.0)) + 160.0,
                        30.0,
                        configuration.screenHeightDp * 0.5 + 50.0,
                        30.0,
                    )
                }
            }
            bounds?.let {
                mapProvider.centerBox(pointsBounds, it, false)
            }
        } else Timber.w("selected route not available (${calculatedRoutes?.size ?: null} routes available)")
    }
    // Markers follow the first calculated route until an approaching calculation succeeds; after
    // that they follow the request of the selected approaching route, or of the first calculated
    // route when none is selected.
    if (!approachingRoutes.calculationState.isSuccessful()) {
        RouteMarkersDrawer(
            mapProvider,
            calculatedRoutes?.firstOrNull()?.routeRequest,
            navigationActive
        )
    } else {
        val approachedRouteRequest = when (approachingRoutes.selectedApproachingRoute) {
            null -> calculatedRoutes?.firstOrNull()?.routeRequest
            ApproachedRoute.NEAREST -> approachingRoutes.routeViaNearestPoint.data?.routeRequest
            ApproachedRoute.START -> approachingRoutes.routeViaStartPoint.data?.routeRequest
        }
        if (approachedRouteRequest != null) {
            RouteMarkersDrawer(
                provider = mapProvider,
                requestRoute = approachedRouteRequest,
                navActive = navigationActive
            )
        }
    }

    // Pin bitmaps are built during composition so the effects below only draw them.
    val bitmapWork = nitroMapPoiPinBitmap(NitroPoiCategories.WORK)
    // Draws the Default work pin. A null work address clears all point drawings and recenters, and
    // because that branch also runs on first composition, with no work address selected the map
    // starts recentered.
    LaunchedEffect(
        workAddress,
        workAddress?.data?.data
    ) {
        if (workAddress != null) {
            Timber.d("$TAG draw point for work address ${workAddress}")
            workAddress.coordinates?.drawPointFor(mapProvider, bitmapWork)
        } else {
            Timber.d("$TAG centerCurrentLocation, because work address hidden")
            mapProvider.clearAllPointDrawings()
            centerToCurrentLocation(scope, isLandscape, mapProvider)
        }
    }

    // Keyed only on the place data of the Recent variant, and its null branch clears and recenters
    // in the same way as the Default effect.
    LaunchedEffect(
        workAddressRecent?.data?.placeData
    ) {
        if (workAddressRecent != null) {
            Timber.d("$TAG draw point for work address ${workAddress}")
            workAddressRecent.coordinates.drawPointFor(mapProvider, bitmapWork)
        } else {
            Timber.d("$TAG centerCurrentLocation, because work address hidden")
            mapProvider.clearAllPointDrawings()
            centerToCurrentLocation(scope, isLandscape, mapProvider)
        }
    }

    val bitmapHome = nitroMapPoiPinBitmap(NitroPoiCategories.HOME)
    // Same as the Recent work effect, using the home pin.
    LaunchedEffect(
        homeAddressRecent?.data?.placeData
    ) {
        if (homeAddressRecent != null) {
            Timber.d("$TAG draw point for work address ${workAddress}")
            homeAddressRecent.coordinates.drawPointFor(mapProvider, bitmapHome)
        } else {
            Timber.d("$TAG centerCurrentLocation, because work address hidden")
            mapProvider.clearAllPointDrawings()
            centerToCurrentLocation(scope, isLandscape, mapProvider)
        }
    }

    // Same as the Default work effect, using the home pin and keyed on the home address and its
    // data.
    LaunchedEffect(
        homeAddress,
        homeAddress?.data?.data
    ) {
        if (homeAddress != null) {
            Timber.d("$TAG draw point for home address ${homeAddress}")
            homeAddress.coordinates?.drawPointFor(mapProvider, bitmapHome)
        } else {
            Timber.d("$TAG centerCurrentLocation, because home address hidden")
            mapProvider.clearAllPointDrawings()
            centerToCurrentLocation(scope, isLandscape, mapProvider)
        }
    }

    // The search result pin falls back to the icon id "marker" when the result has none; with no
    // search result, no bitmap is built.
    val searchResultMarkerBmp = searchResult?.let {
        getNitroPinBitmapHelper(it.iconId ?: "marker")
    }
    LaunchedEffect(
        searchResult,
        (searchResult as? PlaceSearchListItem.Default)?.data?.data
    ) {
        // The third drawPointFor argument is true while a POI category is selected.
        if (searchResult != null && searchResultMarkerBmp != null) {
            Timber.d("$TAG draw point for search result ${searchResult}")
            searchResult.coordinates?.drawPointFor(
                mapProvider,
                searchResultMarkerBmp,
                NaviState.current.selectedPoiCategory != null
            )
        } else {
            // A cleared search result removes pins only when no routes are calculated, so route
            // markers survive; unlike the other pin effects, this one does not recenter.
            if (NavigationState.navi.calculatedRoutes.data.isNullOrEmpty()) {
                Timber.d("$TAG centerCurrentLocation, because search result hidden")
                mapProvider.clearAllPointDrawings()
            }
        }
    }

    // Favorite pin bitmap, built from the favorite's icon id.
    val favoritePinBitmap = favorite?.let {
        getNitroPinBitmapHelper(it.iconId)
    }

    // Draws the favorite pin when a bitmap exists; a null favorite clears all point drawings and
    // recenters.
    LaunchedEffect(favorite) {
        if (favorite != null) {
            Timber.d("$TAG draw point for favorite ${favorite}")
            favoritePinBitmap?.let {
                favorite.coordinates.drawPointFor(mapProvider, it)
            }
        } else {
            Timber.d("$TAG centerCurrentLocation, because favorite hidden")
            mapProvider.clearAllPointDrawings()
            centerToCurrentLocation(scope, isLandscape, mapProvider)
        }
    }

    // The long-pressed point is kept so a failed offline reverse geocode can be retried for it;
    // retry limits that to one extra attempt.
    var selectedPoint by remember { mutableStateOf<GeoPoint?>(null) }
    var retry by remember { mutableStateOf(false) }
    // The attached value is the key. The collector only subscribes if the view is
    // attached when the effect starts, and each long press gives haptic feedback and starts a
    // reverse geocode tagged long_press_selection.
    LaunchedEffect(mapProvider.viewAttached.collectAsState().value) {
        if (mapProvider.viewAttached.value) {
            mapProvider.pointSelectedLongPressEvent.collect { point ->
                selectedPoint = point
                hapticFeedback.performHapticFeedback(
                    HapticFeedbackType.LongPress
                )
                reverseGeoSearchPlaceAction?.dispatch(
                    point,
                    "long_press_selection"
                )
            }
        }
    }
    // Same pattern for tapped map POIs: the POI is stored and its coordinates are geocoded under
    // the tag map_poi_selection, and POIs without coordinates are stored but not geocoded.
    LaunchedEffect(mapProvider.viewAttached.collectAsState().value) {
        if (mapProvider.viewAttached.value) {
            mapProvider.poiSelectedEvent.collect { result ->
                poiItem = result
                hapticFeedback.performHapticFeedback(
                    HapticFeedbackType.LongPress
                )
                result.poiCoordinates.let {
                    reverseGeoSearchPlaceAction?.dispatch(
                        it,
                        "map_poi_selection"
                    )
                }
            }
        }
    }

    // Reverse geocode results are looked up by the tag string used when dispatching.
    val reverseGeoSearchResults = NavigationState.search.reverseGeoSearchResults
    val reverseGeoSearchLoadingState = reverseGeoSearchResults.get("long_press_selection")?.loadingState
    // Retries a finished, failed long-press geocode once when the failure message reports missing
    // offline regions. retry is set before dispatching, so a second failure is not retried, and
    // nothing happens if no point is held.
    LaunchedEffect(
        reverseGeoSearchLoadingState?.isLoading(),
        reverseGeoSearchLoadingState?.isSuccessful()
    ) {
        val loadingState = reverseGeoSearchLoadingState ?: return@LaunchedEffect
        val offlineRegionsMissing =
            loadingState.failure?.message?.contains("Offline regions not added") == true
        // Retry an offline reverse geocode once
        if (!loadingState.isLoading()
            && !loadingState.isSuccessful()
            && offlineRegionsMissing
            && !retry
        ) {
            Timber.d("Offline reverse geocode failed, trying again...")
            selectedPoint?.let {
                retry = true
                reverseGeoSearchPlaceAction?.dispatch(
                    it,
                    "long_press_selection"
                )
            }
        }
    }

    // Runs when new long-press results arrive. It resets the retry state, consumes the results so
    // they are handled once, and selects the first result only if withOriginalPinLocationInRange
    // returns an item.
    LaunchedEffect(key1 = reverseGeoSearchResults.get("long_press_selection")?.data) {
        retry = false
        selectedPoint = null
        reverseGeoSearchResults.consume("long_press_selection")?.let {
            it.data?.let {
                it.map { result ->
                    PlaceSearchListItem.Default(result, "PICK_ON_MAP")
                }.firstOrNull()?.let {
                    Timber.d("selected point = ${it.data}")
                    val item = it.withOriginalPinLocationInRange()
                    item?.let {
                        selectSearchResultAction?.dispatch(it)
                    }
                }
            }
        }
    }
    // Combines the stored tapped POI with the address of the first geocode result into a Poi
    // selection, then clears the stored POI. A result with no stored POI is consumed without
    // selecting anything.
    LaunchedEffect(reverseGeoSearchResults.get("map_poi_selection")?.data) {
        reverseGeoSearchResults.consume("map_poi_selection")?.let {
            it.data?.let {
                it.map { result ->
                    PlaceSearchListItem.Default(result, "PICK_ON_MAP")
                }.firstOrNull()?.let {
                    Timber.d("selected poi = ${it.data}")
                    poiItem?.let { value ->
                        selectSearchResultAction
                            ?.dispatch(
                                PlaceSearchListItem.Poi(
                                    value,
                                    it.data.data.placeData.address,
                                    "PICK_ON_MAP"
                                )
                            )
                    }
                    poiItem = null
                }
            }
        }
    }

    val pois = NavigationState.pois.searchResults
    val poiState = NavigationState.pois.searchResultsState
    // Marker style for POI search results; gas stations and any other or missing category use the
    // plain pin.
    val marker = when (NaviState.current.selectedPoiCategory) {
        PoiCategory.RESTAURANTS -> NitroPoiCategories.FOOD_DRINK
        PoiCategory.PARKING -> NitroPoiCategories.PARKING
        PoiCategory.HOTEL -> NitroPoiCategories.COMMERCIAL
        PoiCategory.GAS_STATION -> NitroPoiCategories.PIN
        else -> NitroPoiCategories.PIN
    }
    val poiMarkerBitmap = nitroMapPoiMarkerBitmap(marker, NitroMapMarkerSize.MEDIUM)
    // Draws a marker for each POI found and re-runs when the sheet height or the search result
    // changes, which also reframes the camera. Tapping a marker looks the POI up by its key and
    // selects it.
    LaunchedEffect(pois, poiState.isSuccessful(), bottomSheetHeight, searchResult) {
        if ((poiState.isSuccessful()) && pois.isNotEmpty()) {
            for (poi in pois) {
                val poiCoordinates = poi.data.placeData.coordinates
                // The selected search result already has its own pin
                if (poiCoordinates != NaviState.current.selectedSearchResult?.coordinates) {
                    drawMarker(
                        poi.data.placeData.coordinates,
                        poi.data.key,
                        mapProvider,
                        poiMarkerBitmap,
                        false
                    ) { pointId ->
                        pois.firstOrNull { it.data.key == pointId }?.let {
                            selectSearchResultAction?.dispatch(PlaceSearchListItem.Default(it, "PICK_ON_MAP"))
                        }
                    }
                }
            }
            // The camera frames all POIs only while no search result is selected and guidance is
            // off; the third padding value is twice the sheet height, e.g. 300 gives 600.
            if (NaviState.current.selectedSearchResult == null
                && !NavigationState.navi.activeGuidance.navigationActive
            ) {
                val poiBounds = pois.map {
                    // Every POI found must have coordinates here, or the non-null assertion
                    // throws.
                    it.data.placeData.coordinates!!
                }.let(::boundingBoxForAllPoints)
                mapProvider.idleCamera()
                mapProvider.centerBox(
                    poiBounds,
                    RectPadding(0.0, 0.0, (bottomSheetHeight?.let { it * 2 } ?: 0).toDouble(), 0.0),
                    true
                )
            }
        }
    }

    // When the POI search is not successful and the list is empty, all pins are cleared and a
    // requested route, if there is one, is refreshed.
    LaunchedEffect(pois, poiState.isSuccessful()) {
        if (!poiState.isSuccessful() && pois.isEmpty()) {
            mapProvider.clearAllPointDrawings()
            if (navigationState.routeCreation.requestedRoute.data != null) {
                refreshRequestedRouteAction?.dispatch()
            }
        }
    }

    CurvyRoadsDebugHelper(mapProvider)
    Map(modifier, mapProvider, mapState)
}

/**
 * Draws one marker per real waypoint of the given request. Markers are recomputed on each
 * composition but only redrawn when the places or the guidance flag change.
 */
@Composable
private fun RouteMarkersDrawer(
    provider: MapProvider,
    requestRoute: RouteRequest?,
    navActive: Boolean
) {
    // Waypoints are recomputed only when the request instance changes; a null request gives no
    // markers and clears the pins.
    val waypointPlaceDataList = remember(requestRoute) {
        requestRoute?.getRealWaypointsAsPlaces() ?: emptyList()
    }
    val makiIconId = requestRoute?.destination?.makiIconId ?: "marker"
    val markerSize = NitroMapMarkerSize.MEDIUM
    // Destinations without a specific category get the arrival marker
    val destinationBitmap = if (getNitroPoiCategoryHelper(makiIconId, markerSize) == NitroPoiCategories.PIN) {
        nitroMapArrivalBitmap()
    } else {
        getNitroMarkerBitmapHelper(makiIconId, markerSize)
    }
    // Branches are checked in order: index 0 is always the departure, then a match with the saved
    // home or work place, then numbered intermediate markers, then the destination. With four
    // places and no home or work, this gives departure, "1", "2" and the destination; a home or
    // work destination shows the home or work marker.
    val markers = waypointPlaceDataList
        .mapIndexed { index, placeData ->
            val bitmap = when {
                //departure
                index == 0 -> nitroMapDepartureBitmap()
                //home
                placeData == NavigationDataState.home?.placeData ->
                    nitroMapPoiMarkerBitmap(NitroPoiCategories.HOME)
                //work
                placeData == NavigationDataState.work?.placeData ->
                    nitroMapPoiMarkerBitmap(NitroPoiCategories.WORK)
                //waypoints
                index != 0 && index != waypointPlaceDataList.lastIndex ->
                    nitroMapIntermediateMarkerBitmap(index.toString(), NitroMapIntermediateMarkerSize.MEDIUM)
                //destination
                index == waypointPlaceDataList.lastIndex -> destinationBitmap
                else -> nitroMapPoiMarkerBitmap(NitroPoiCategories.PIN)
            }
            Pair(placeData, bitmap)
        }
    // Keyed on the place list and the guidance flag. Every run clears all point drawings before
    // redrawing, and the empty onDispose leaves the markers on the map after this leaves
    // composition.
    DisposableEffect(markers.map { it.first }, navActive) {
        if (markers.isNotEmpty()) {
            Timber.d("draw points of calculated route")
            provider.clearAllPointDrawings()
            for ((placeData, bitmap) in markers) {
                drawMarker(
                    placeData.coordinates,
                    mapProvider = provider,
                    bitmap = bitmap,
                )
            }
        } else {
            Timber.d("clear points because no route request available or navigation is active")
            provider.clearAllPointDrawings()
        }
        onDispose { }
    }
}

/**
 * Not a suspend function, so effects and callbacks can call it. Each call launches a new coroutine
 * on the given scope that sets the focal point to (0.5, 0.4) in portrait or (0.7, 0.5) in
 * landscape and then follows the camera.
 */
private fun centerToCurrentLocation(
    coordinateScope: CoroutineScope,
    isLandscape: Boolean,
    provider: MapProvider
) {
    coordinateScope.launch {
        Timber.d("followCamera, because center ...")
        provider.setFocalPoint(if (!isLandscape) 0.5 else 0.7, if (isLandscape) 0.5 else 0.4)
        provider.followCamera(0.0, 16.0, 0.0, false)
    }
}
