/*
 * Shows the requested route's places as a drag-to-reorder list and writes edits back into
 * navigation state. RouteOverview reads NaviState and the action dispatchers from composition
 * locals and mirrors the requested route into two parallel local lists: the places themselves and
 * their display items. It passes the display items to RouteOverviewList, which reports row indexes
 * back. Drags swap both lists in step, and when a drag ends the new order is written back into the
 * requested route.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.util.getNitroMarkerBitmapHelper
import com.pelverix.bikeapp.navigation.util.getNitroPoiCategoryHelper
import com.pelverix.nitro.common.components.NitroMapDepartureSize
import com.pelverix.nitro.common.components.NitroMapIntermediateMarkerSize
import com.pelverix.nitro.common.components.NitroMapMarkerSize
import com.pelverix.nitro.common.components.NitroPoiCategories
import com.pelverix.nitro.common.components.nitroMapArrivalBitmap
import com.pelverix.nitro.common.components.nitroMapDepartureBitmap
import com.pelverix.nitro.common.components.nitroMapIntermediateMarkerBitmap
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.WayPointListItem
import com.pelverix.navdesign.dragGestureHandler
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.rememberDragDropListState
import com.pelverix.navdesign.swap
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.extensions.getRealWaypointsAsPlaces
import kotlinx.coroutines.Job

/**
 * Renders the overview inside both dark themes with a no-op add callback, so it needs no real
 * navigation state.
 */
@Preview
@Composable
fun DirectionPreview() {
    UiTheme(darkTheme = true) {
        NitroTheme(darkTheme = true) {
            RouteOverview(onAddWaypoint = {})
        }
    }
}

@Composable
fun RouteOverview(
    modifier: Modifier = Modifier,
    onAddWaypoint: () -> Unit
) {
    // The context is captured for the current-location string resource used in the effect below.
    val context = LocalContext.current
    val naviActions = LocalActions.current
    val naviState = NaviState.current
    // localWaypoints and localWaypointData must keep the same length and order, because row
    // indexes from the list are used to look up places in localWaypoints.
    var localWaypoints by remember {
        mutableStateOf(emptyList<PlaceData>())
    }
    var localWaypointData by remember {
        mutableStateOf(listOf<DestinationListItemData>())
    }

    val haptic = LocalHapticFeedback.current

    val selectWaypointToAddAction = naviActions.selectWaypointToAddAction
    val addWayPointAction = naviActions.addWayPointAction
    val deleteWaypointFromRequestedRouteAction =
        naviActions.deleteWaypointFromRequestedRouteAction
    val selectWaypointToChangeAction = naviActions.selectWaypointToChangeAction

    val waypointToAdd = naviState.waypointToAdd
    // When a waypoint is picked for adding, it is dispatched and the selection is reset. The
    // effect runs again with a null key, and the let block then does nothing.
    LaunchedEffect(key1 = waypointToAdd) {
        waypointToAdd?.let {
            addWayPointAction?.dispatch(it)
            selectWaypointToAddAction?.dispatchReset()
        }
    }

    val requestedRoute = naviState.routeCreation.requestedRoute
    // Both local lists are rebuilt whenever the requested route data changes, which replaces any
    // local ordering.
    LaunchedEffect(key1 = requestedRoute.data) {
        localWaypoints = requestedRoute.data?.getRealWaypointsAsPlaces()
            ?: emptyList<PlaceData>()
        localWaypointData = localWaypoints.map { waypoint ->
            DestinationListItemData(
                name = if (waypoint.isCurrentLocation) {
                    context.getString(R.string.current_location)
                } else {
                    // A place without a name shows its coordinates, longitude first, e.g.
                    // longitude 13.4 and latitude 52.5 give "13.4, 52.5".
                    waypoint.name ?: ("${waypoint.coordinates?.longitude}, ${waypoint.coordinates?.latitude}")
                },
                type = when {
                    // Types are chosen by position. With places A, B and C, A is "start", B is
                    // "intermediate", and C is "destination" when its makiIconId is "marker",
                    // otherwise its makiIconId as text. A single place matches the first check and
                    // is "start".
                    waypoint == localWaypoints.first() -> { "start"} // Departure marker for start
                    waypoint == localWaypoints.last() && waypoint.makiIconId == "marker" -> { "destination" }
                    else -> if (waypoint != localWaypoints.first() && waypoint != localWaypoints.last()) "intermediate" else  waypoint.makiIconId.toString()
                }
            )
        }
    }

    // The height is capped at 200dp, so longer routes scroll inside the list.
    Box(
        modifier = modifier
            .padding(Variables.spacing2)
            .heightIn(min = 0.dp, max = 200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // onMove swaps the same two indexes in both lists to keep them aligned. onDragStopped then
        // writes the first place as start, the last as end and the rest as waypoints, with a fresh
        // timestamp.
        RouteOverviewList(
            waypoints = localWaypointData,
            onMove = { from: Int, to: Int ->
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                localWaypoints = localWaypoints.swap(from, to)
                localWaypointData = localWaypointData.swap(from, to)
            },
            onIconClick = {
                if(it == 0) {
                    // The icon on row 0 asks to add a waypoint rather than delete. Any positive
                    // index dispatches deletion of the place at that index.
                    onAddWaypoint()
                } else if(it > 0) {
                    deleteWaypointFromRequestedRouteAction?.dispatch(localWaypoints[it])
                }
            },
            onItemClick = {
                selectWaypointToChangeAction?.dispatch(localWaypoints[it])
            },
            onDragStopped = {
                val data = NaviState.current.routeCreation.requestedRoute
                data.data = data.data?.copy(
                    origin = localWaypoints.first(),
                    destination = localWaypoints.last(),
                    waypoints = localWaypoints.drop(1).dropLast(1),
                    timestamp = System.currentTimeMillis()
                )
            }
        )
    }
}

/**
 * RouteOverviewList holds no waypoint state of its own; every callback receives the row index it
 * came from.
 */
@Composable
fun RouteOverviewList(
    waypoints: List<DestinationListItemData>,
    onMove: (from: Int, to: Int) -> Unit,
    onIconClick: (index: Int) -> Unit,
    onItemClick: (index: Int) -> Unit,
    onDragStopped: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // The overscroll job is remembered so the drag handler can keep track of a running scroll job
    // across recompositions.
    val overScrollJob = remember { mutableStateOf<Job?>(null) }

    // The drag state gets onMove, and its lazyListState also drives the LazyColumn, so the gesture
    // handler and the list work on the same list state.
    val dragDropListState = rememberDragDropListState(onMove = onMove)
    val haptic = LocalHapticFeedback.current

    LazyColumn(
        modifier = Modifier
            .dragGestureHandler(
                scope = scope,
                dragDropListState = dragDropListState,
                overScrollJob = overScrollJob,
                haptic = haptic,
                onDragStopped = onDragStopped
            )
            .background(color = AppTheme.colors.surface, RoundedCornerShape(Variables.cardRadius3))
            .padding(start = 12.dp, end = Variables.spacing2, top = 10.dp, bottom = 10.dp),
        state = dragDropListState.lazyListState
    ) {
        itemsIndexed(
            waypoints
        ) { index: Int, destination: DestinationListItemData ->

            // Only the dragged item is offset, and only while it is actually displaced
            val offsetY = if (index == dragDropListState.currentIndexOfDraggedListItem) {
                // takeIf turns a displacement of exactly 0f into null, so the dragged row is not
                // offset until it actually moves.
                dragDropListState.elementDisplacement.takeIf { it != 0f }
            } else {
                null
            }

            // The category is worked out for every row, but it is only read in the fallback branch
            // below.
            val waypointCategory = getNitroPoiCategoryHelper(destination.type, NitroMapMarkerSize.MEDIUM)
            val waypointName = destination.name

            // Intermediate markers are labelled with their row index, so the row at index 1 shows
            // "1". Any other type falls through to its category.
            val waypointBitmap = when(destination.type) {
                "start" -> nitroMapDepartureBitmap()
                "intermediate" -> nitroMapIntermediateMarkerBitmap(index.toString(), NitroMapIntermediateMarkerSize.MEDIUM)
                "destination" -> nitroMapArrivalBitmap(NitroMapDepartureSize.MEDIUM)
                else -> {
                    // A type whose category resolves to PIN reuses the arrival bitmap instead of a
                    // category marker.
                    if(waypointCategory == NitroPoiCategories.PIN) {
                        nitroMapArrivalBitmap(NitroMapDepartureSize.MEDIUM)
                    } else {
                        getNitroMarkerBitmapHelper(destination.type, NitroMapMarkerSize.MEDIUM)
                    }
                }
            }



            // A row is not deletable only when it is the last of exactly two. For example, size 2
            // at index 1 gives false, while size 3 at index 2 and size 2 at index 0 both give
            // true.
            WayPointListItem(
                displacementOffset = offsetY,
                searchValue = waypointName,
                poiIconResId = waypointBitmap,
                isFirstItem = index == 0,
                isLastItem = index == waypoints.size - 1,
                onIconClick = { onIconClick(index) },
                onItemClick = { onItemClick(index) },
                showTrailingIcon = waypoints.size != 2 || index != waypoints.size - 1
            )
        }
    }
}
