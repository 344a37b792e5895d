/*
 * Turns one saved route into a list entry. It takes the route at the lazy-list index and gives
 * each shown waypoint a marker bitmap, chosen by routing engine. It then hands SavedRouteListItem
 * the formatted text and the open, edit, delete and map callback objects, each built from the
 * route and the injected actions. The map preview is wrapped in CachedMap, keyed by the route id.
 * The item reads readyStatus.value during composition, so a change of that State recomposes the
 * entry.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.NaviFeatureToggles
import com.pelverix.bikeapp.navigation.PmagNavigationApp
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.localActions.RestorePersistedRouteObjectAction
import com.pelverix.bikeapp.navigation.localActions.SelectSavedRouteAction
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.ui.bottomSheet.CachedMap
import com.pelverix.bikeapp.navigation.ui.formatDistance
import com.pelverix.bikeapp.navigation.util.formatDate
import com.pelverix.bikeapp.navigation.util.formatDurationTrip
import com.pelverix.bikeapp.navigation.util.getNitroMarkerBitmapHelper
import com.pelverix.bikeapp.navigation.util.getNitroPoiCategoryHelper
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.RoutingEngine
import com.pelverix.navigation.data.realWaypoints
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.nitro.common.components.NitroMapDepartureSize
import com.pelverix.nitro.common.components.NitroMapIntermediateMarkerSize
import com.pelverix.nitro.common.components.NitroMapMarkerSize
import com.pelverix.nitro.common.components.NitroPoiCategories
import com.pelverix.nitro.common.components.nitroMapArrivalBitmap
import com.pelverix.nitro.common.components.nitroMapDepartureBitmap
import com.pelverix.nitro.common.components.nitroMapIntermediateMarkerBitmap
import com.pelverix.nitro.common.components.nitroMapPoiMarkerBitmap

// Item content of the saved routes list: builds the map markers of a route
// and renders its list entry followed by a spacer.
class SavedRouteItem(
    private val items: List<Route>,
    private val context: Context,
    private val restorePersistedRouteObjectAction: RestorePersistedRouteObjectAction,
    private val requestRouteAction: RequestRouteAction,
    private val navigateBack: () -> Unit,
    private val readyStatus: State<ReadyStatus?>,
    private val selectTripAction: SelectSavedRouteAction,
    private val onEdit: () -> Unit,
    private val deleteTripAction: DeleteRouteAction,
    private val deleteRouteImageAction: DeleteRouteImageAction,
    private val lineColor: Long,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // itemIndex must be within items, or this throws before anything is drawn.
        val route = items[itemIndex]
        // first() and last() throw on a route with no waypoints; with a single waypoint, departure
        // and arrival are the same place.
        val departureWaypoint = route.waypoints.first()
        val arrivalWaypoint = route.waypoints.last()
        val waypoints = route.realWaypoints()

        // A waypoint without a maki icon id falls back to the "marker" id, which then goes through
        // the same category lookup.
        val destinationIcon = arrivalWaypoint.makiIconId ?: "marker"
        val nitroPoiCategoryHelper = getNitroPoiCategoryHelper(destinationIcon, NitroMapMarkerSize.MEDIUM)
        // If the icon resolves to the plain PIN category, the generic arrival bitmap is used; any
        // other category gets its own icon-specific marker bitmap, both at medium size.
        val arrivalMarkerBitmap: Bitmap =
            if (nitroPoiCategoryHelper == NitroPoiCategories.PIN) {
                nitroMapArrivalBitmap(NitroMapDepartureSize.MEDIUM)
            } else {
                getNitroMarkerBitmapHelper(destinationIcon, NitroMapMarkerSize.MEDIUM)
            }

        // Kotlin requires this when expression to cover every RoutingEngine value, so a new engine
        // needs its own branch here.
        val allWaypointsWithMarker: List<Pair<PlaceData, Bitmap>> =
            when (route.routingEngine) {
                // Map-matched routes only mark their two ends, departure and arrival, whatever
                // points lie between.
                RoutingEngine.MAPBOX_MAP_MATCHING -> listOf(
                    departureWaypoint to nitroMapDepartureBitmap(NitroMapDepartureSize.SMALL),
                    arrivalWaypoint to arrivalMarkerBitmap,
                )
                RoutingEngine.MAPBOX_DIRECTIONS_API, RoutingEngine.GRAPHHOPPER ->
                    waypoints.mapIndexed { index, placeData ->
                        val marker: Bitmap = when {
                            index == 0 -> nitroMapDepartureBitmap(NitroMapDepartureSize.SMALL)
                            // When no home place is set, the safe call yields null, and a non-null
                            // waypoint never equals it.
                            placeData == NavigationDataState.home?.placeData ->
                                nitroMapPoiMarkerBitmap(NitroPoiCategories.HOME, NitroMapMarkerSize.SMALL)
                            placeData == NavigationDataState.work?.placeData ->
                                nitroMapPoiMarkerBitmap(NitroPoiCategories.WORK, NitroMapMarkerSize.SMALL)
                            // Numbers come from the list index, so a home or work point in the
                            // middle leaves a gap in the numbering.
                            index in 1..<waypoints.lastIndex ->
                                nitroMapIntermediateMarkerBitmap(index.toString(), NitroMapIntermediateMarkerSize.MEDIUM)
                            index == waypoints.lastIndex -> arrivalMarkerBitmap
                            else -> nitroMapPoiMarkerBitmap(NitroPoiCategories.PIN)
                        }
                        placeData to marker
                    }
            }

        // Only IMPERIAL maps to "imperial"; every other setting is passed to the open action as
        // "metric".
        val stringUnit: String =
            when (NaviState.current.settings.mileageUnit) {
                MileageUnit.IMPERIAL -> "imperial"
                else -> "metric"
            }

        SavedRouteListItem(
            modifier = Modifier.clickable(
                onClick = RouteRequestClick(
                    origin = departureWaypoint,
                    item = route,
                    instructionsUnits = stringUnit,
                    destination = arrivalWaypoint,
                    restorePersistedRouteObjectAction = restorePersistedRouteObjectAction,
                    requestRouteAction = requestRouteAction,
                    navigateBack = navigateBack,
                ),
            ),
            title = route.name,
            date = formatDate(route.creationTime),
            description = buildString {
                append(route.description)
                // With the debug toggle on, routing diagnostics are appended below the user's
                // description.
                if (NaviFeatureToggles.CURVY_ROADS_DEBUG) {
                    append("\n\nImport Source: ")
                    append(route.importSource)
                    append("\nRouting Engine: ")
                    append(route.routingEngine)
                    append("\nRouting Type: ")
                    append(route.routingType)
                    append("\nTraffic: ")
                    append(route.routeOptions.considerTraffic)
                    append("\nReal Waypoints: ")
                    append(route.realWaypoints().size)
                    append("\nTotal Waypoints: ")
                    append(route.waypoints.size)
                }
            },
            distance = route.distance
                ?.takeIf { it != 0.0 }
                ?.let { formatDistance(it, LocalContext.current) }
                ?: "-",
            duration = route.duration
                ?.takeIf { it.isNotEmpty() }
                ?.let { formatDurationTrip(it.toDouble()) }
                ?: "-",
            info =
                if (route.realWaypoints().size > 2) {
                    "${context.getString(R.string.waypoints)}: ${(route.realWaypoints().size - 2)}"
                } else {
                    ""
                },
            editText = context.getString(R.string.edit_description),
            edit = SelectRouteAndEdit(
                selectTripAction = selectTripAction,
                item = route,
                onEdit = onEdit,
            ),
            delete = DeleteRouteAndImage(
                deleteTripAction = deleteTripAction,
                item = route,
                deleteRouteImageAction = deleteRouteImageAction,
            ),
            transferRoute = SendRouteToGarage(
                origin = departureWaypoint,
                item = route,
                destination = arrivalWaypoint,
            ),
            sendToBikeActive =
                readyStatus.value == ReadyStatus.Ready && PmagNavigationApp.ccu3AppBikeSyncEnabled,
            map = {
                CachedMap(
                    key = route.id,
                    mapModifier = DrawRouteOnMap(
                        item = route,
                        scope = scope,
                        lineColor = Color(lineColor),
                        markers = allWaypointsWithMarker,
                    ),
                )
            },
        )

        // Adds a 10dp gap after each entry so consecutive items are spaced apart.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
