/*
 * Builds the main riding-navigation screen: a full-size map with the navigation content layered
 * over it, plus a return-to-route panel that points the rider back toward the planned line.
 * NavigationMain gets the navigation engine from the Koin root scope, creates one map provider,
 * and pushes the voice settings into the routing provider once. It also forwards waypoints picked
 * during active guidance to the navigation actions. ReturnToRoute works out, with the two private
 * geo helpers, the nearest route point still ahead and its distance and relative angle: one helper
 * walks the route by traveled distance, the other turns a target point into metres and a clockwise
 * angle from the heading.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelverix.bikeapp.navigation.ui.bottomSheet

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.utils.DecodeUtils.completeGeometryToPoints
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.NavigationMap
import com.pelverix.bikeapp.navigation.util.isDarkMode
import com.pelverix.navdesign.isLandscape
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.navi.LocationInfo
import com.pelverix.navigation.core.navi.RouteProgressState
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.ktm.KTMNitroVariant

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import org.koin.core.context.GlobalContext

import timber.log.Timber

@Composable
fun NavigationMain(
    modifier: Modifier = Modifier,
    onMenuClick: () -> Unit = {},
    backToGarage: () -> Unit = {},
    gotoSavedRoutes: () -> Unit = {},
) {
    /**
     * NAVIGATION STATE
     */
    val naviState = NavigationState
    val activeGuidance = naviState.navi.activeGuidance
    val navigationActive = activeGuidance.navigationActive
    val measures = LocalNitroMeasures.current
    val colors = LocalNitroColors.current



    /**
     * BEGINN NAVI5HELL MAP CONFIG
     */
    val rootScope = GlobalContext.get().scopeRegistry.rootScope
    // The engine is fetched from the root scope on the first composition only; remember keeps the
    // same instance across recompositions.
    val navi = remember { rootScope.get<PmagNavigation>() }
    val mapProvider: MapProvider =
        remember(
        ) {
            // With no keys, the provider is created once per entry into composition and shared by
            // the map and the overlay content, so both act on the same map.
            navi.newMapProvider()
        }

    // Configure provider once
    LaunchedEffect(Unit) {
        // Runs once on first composition, so later changes to mileage unit, voice toggle or
        // language are not pushed to the routing provider from here. Any unit setting other than
        // IMPERIAL maps to "metric".
        val unit = if (NaviState.current.settings.mileageUnit == MileageUnit.IMPERIAL)
            "imperial" else "metric"

        navi.apply {
            routingProvider.voiceInstructionEnabled = NaviState.current.settings.voiceInstructionsEnabled
            routingProvider.language = NaviState.current.settings.voiceCommandLanguage
            routingProvider.voiceUnits = unit
        }
    }
    // Observe camera state
    LaunchedEffect(Unit) {
        // Collects the camera flow for as long as this composable stays composed and drops every
        // value.
        mapProvider.cameraState.collect { }
    }
    val isLandscape = isLandscape()

    // waypointIndex is only read in this file and is passed by value to the map; addNextPoint and
    // recenterVisible are handed down as MutableState so the content can write them.
    val waypointIndex = remember { mutableStateOf<Int?>(null) }
    val addNextPoint = remember { mutableStateOf(true) }
    val recenterVisible = remember { mutableStateOf(false) }

    /** END OF NAVI5HELL MAP CONFIG*/


    /**
     *  ADD point during navigation support
     */

    val naviAction = LocalNavigationActions.current
    val addPointAction = naviAction?.addNextPointToActiveNavigationAction
    val pendingPoint = NaviState.current.waypointToAddDuringActiveGuidance
    val selectWaypointDuringActiveGuidanceAction =
        LocalActions.current.selectWaypointToAddDuringActiveGuidanceAction
    // add pending point to active navigation
    LaunchedEffect(pendingPoint) {
        pendingPoint?.let {
            addPointAction
                ?.dispatch(it)
            selectWaypointDuringActiveGuidanceAction?.dispatchReset()
        }
    }
    /**
     * GUIDANCD TRACKING
     */
    val progress = naviState.navi.activeGuidance.progress

    val ktmVariant = KTMNitroVariant.variantId


    // Children stack in order, so the map is drawn first and the themed content overlays it;
    // navigationBarsPadding applies to both.
    Box(
        modifier.navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        NavigationMap(
            mapProvider = mapProvider,
            modifier =
            Modifier
                .fillMaxSize()
                .consumeWindowInsets(WindowInsets.ime),
            waypointIndex.value,
        )


    // Only the overlay content gets the UI and Nitro themes; the map above sits outside them. The
    // Nitro theme id is the KTM variant read earlier.
    UiTheme(darkTheme = isDarkMode()) {
    NitroTheme(themeId = ktmVariant, darkTheme = isDarkMode()) {
        NavigationMainContent(
            navigationActive = navigationActive,
            mapProvider = mapProvider,
            addNextPoint = addNextPoint,
            isLandscape = isLandscape,
            backToGarage = backToGarage,
            gotoSavedRoutes = gotoSavedRoutes,
            onMenuClick = onMenuClick,
            activeGuidance = activeGuidance,
            progress = progress,
            measures = measures,
            colors = colors,
            recenterVisible = recenterVisible,
        )

        }}
    }
}

/**
 * Shows an arrow and a metre count pointing to the nearest route point not yet passed, computed by
 * the effect below from the route geometry, traveled distance and current location.
 */
@Composable
internal fun ReturnToRoute(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // When isLandscape() returns true the panel's top corners are square, otherwise they are
    // rounded; the bottom corners are always rounded by 20 dp.
    val isPortrait = isLandscape()

    // -------------------------
    // STATE
    // -------------------------
    val distanceToRoute = remember { mutableStateOf<Double?>(null) }
    // distanceToRoute and arrowRotation drive the panel and are set back to null when no
    // calculation applies; the closest-point pair below is written only by the effect.
    val arrowRotation = remember { mutableStateOf<Float?>(null) }

    val activeGuidance = NavigationState.navi.activeGuidance
    val navigationRoute = activeGuidance.route
    val progress = activeGuidance.progress
    val currentLocation = activeGuidance.locationInfo

    val distanceToClosestRoutePoint = remember { mutableStateOf<Double?>(null) }
    val angleClosestPoint = remember { mutableStateOf<Float?>(null) }

    // -------------------------
    // SIDE EFFECT / GEO CALC
    // -------------------------
    LaunchedEffect(navigationRoute, progress, currentLocation) {

        // Computes only when guidance is not in TRACKING state, which includes a null progress,
        // and a location is known; otherwise the arrow and distance are cleared.
        if (progress?.state != RouteProgressState.TRACKING
            && currentLocation != null
        ) {
            // Geometry comes only from a Mapbox NavigationRoute. Any other route object, or a
            // geometry that cannot be decoded, gives null, which becomes an empty list below and
            // leaves the previous values as they were.
            val routePoints: List<GeoPoint>? =
                (navigationRoute?.routeObject as? NavigationRoute)
                    ?.directionsRoute
                    ?.let { directionsRoute ->
                        directionsRoute.completeGeometryToPoints()
                            ?.map { it.toGeoPoint() }
                            ?.let { ArrayList(it) }
                    }

            // Reads the live progress from NavigationState rather than the captured key; a missing
            // progress counts as 0 m traveled, which selects the first route point.
            val traveled = NavigationState.navi.activeGuidance.progress?.distanceTraveled ?: 0.0f
            val lastPassedRoutePoint = returnToRouteGetCurrentGeoPoint(routePoints ?: emptyList(), traveled.toDouble())
            // A non-null result means routePoints was non-empty and holds this point, so the
            // sublist built below has at least one element and minBy cannot throw.
            if (lastPassedRoutePoint != null) {
                val routePointsAheadUs =
                    if (routePoints == null || routePoints.isEmpty()) {
                        Timber.e("no route waypoints")
                        return@LaunchedEffect
                    } else {
                        // Return all points after and including the provided point
                        var startIndex = false
                        val result = mutableListOf<GeoPoint>()
                        // Matches on the first equal point. For points A, B, C, D with lastPassed
                        // = B, the result is B, C, D.
                        for (p in routePoints) {
                            if (!startIndex && p == lastPassedRoutePoint) {
                                startIndex = true
                            }
                            if (startIndex) {
                                result.add(p)
                            }
                        }
                        result

                    }
                // Picks the nearest point to the rider among the remaining points only, so a
                // passed point cannot be chosen even if it is closer.
                val closest =
                    routePointsAheadUs.minBy { currentLocation.coordinate.distanceTo(it) }

                val data = getRelativeDataToCurrentPosition(closest, currentLocation)
                distanceToRoute.value = data.first
                arrowRotation.value = data.second
                // A second measurement is taken against the last passed point itself rather than
                // the nearest point ahead, and is stored in its own state pair.
                val dataToClosest =
                    getRelativeDataToCurrentPosition(lastPassedRoutePoint, currentLocation)
                distanceToClosestRoutePoint.value = dataToClosest.first
                angleClosestPoint.value = dataToClosest.second
            }
        } else {
            distanceToRoute.value = null
            arrowRotation.value = null
        }
    }

    // -------------------------
    // MAIN UI
    // -------------------------
    Row(
        modifier =
            modifier
                .padding(10.dp)
                .shadow(
                    elevation = 20.dp,
                    ambientColor = Color(0x40000000),
                    spotColor = Color(0x40000000),
                ).background(
                    color = AppTheme.colors.surface,
                    shape =
                        RoundedCornerShape(
                            topStart = if (isPortrait) 0.dp else 20.dp,
                            topEnd = if (isPortrait) 0.dp else 20.dp,
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp,
                        ),
                ).fillMaxWidth()
                .height(150.dp)
                .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.next_nearest_Point),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
            Image(
                painter = painterResource(id = R.drawable.navigation_up_arrow),
                contentDescription = "return to route direction",
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .rotate(arrowRotation.value ?: 0f),
                contentScale = ContentScale.Fit,
            )

            Text(
                text = "${distanceToRoute.value?.toInt() ?: 0}m",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Walks the polyline, subtracting each segment length from the traveled distance, and returns the
 * start of the segment the distance falls in. With A–B 100 m and B–C 50 m: 120 m leaves 20 after
 * the first segment, and 20 < 50, so B; 0 m gives A; 200 m runs past every segment and returns C,
 * the last point. A one-point list skips the loop and returns that point, and an empty list
 * returns null.
 */
private fun returnToRouteGetCurrentGeoPoint(
    routePoints: List<GeoPoint>,
    distance: Double,
): GeoPoint? {
    if (routePoints.isEmpty()) return null
    var accumulated = distance

    for (i in 0 until routePoints.size - 1) {
        val start = routePoints[i]
        val end = routePoints[i + 1]

        val segmentLength = start.distanceTo(end)
        if (accumulated < segmentLength) return start

        accumulated -= segmentLength
    }

    return routePoints.lastOrNull()
}

private fun getRelativeDataToCurrentPosition(
    geoPoint: GeoPoint,
    currentLocation: LocationInfo,
): Pair<Double, Float> {
    // Distance uses the shared distanceTo helper. The angle uses the initial great-circle bearing
    // from the current position to the target.
    val distance = geoPoint.distanceTo(currentLocation.coordinate)

    val lat1 = Math.toRadians(currentLocation.coordinate.latitude)
    val lon1 = Math.toRadians(currentLocation.coordinate.longitude)
    val lat2 = Math.toRadians(geoPoint.latitude)
    val lon2 = Math.toRadians(geoPoint.longitude)
    val dLon = lon2 - lon1
    val y = sin(dLon) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
    var bearing = Math.toDegrees(atan2(y, x))
    // Normalize bearing to 0-360
    bearing = (bearing + 360) % 360

    // relative turn to device direction
    var relativeBearing = (bearing.toFloat() - currentLocation.bearing)
    // Gives the angle clockwise from the device bearing, kept in 0..360 for a device bearing
    // within that range. For example, a heading of 350 and a target bearing of 10 give 10 − 350 =
    // −340, then +360 = 20, so the arrow turns 20 degrees right.
    relativeBearing = (relativeBearing + 360f) % 360f

    return Pair(distance, relativeBearing)
}

@Composable
private fun ReturnToRouteWithoutGuidance() {
    val context = LocalContext.current
    val isPortrait = isLandscape()

    // Static counterpart of ReturnToRoute with no arrow or distance. It pads for the status bar
    // itself, while ReturnToRoute takes its outer spacing from the caller's modifier.
    Row(
        modifier =
            Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(10.dp)
                .shadow(
                    elevation = 20.dp,
                    ambientColor = Color(0x40000000),
                    spotColor = Color(0x40000000),
                ).background(
                    color = AppTheme.colors.surface,
                    shape =
                        RoundedCornerShape(
                            topStart = if (isPortrait) 0.dp else 20.dp,
                            topEnd = if (isPortrait) 0.dp else 20.dp,
                            bottomStart = 20.dp,
                            bottomEnd = 20.dp,
                        ),
                ).fillMaxWidth()
                .height(150.dp)
                .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.return_to_route),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textRegularActive,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
@Preview
private fun ReturnToRoute_Preview() {
    UiTheme(darkTheme = false,) {
    }
}
