/*
 * Sets up the map and item states when a GPX preview opens. If a map is present, it is first
 * fitted to every track and waypoint point with 30-unit padding, and then the import-prepare
 * action runs. Files with up to three tracks get a route calculated for every item state right
 * away. Larger files instead draw each track as a line with a clickable annotation, so the user
 * picks which tracks to route through GpxImportItemToggleAction.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.bikeapp.navigation.gpx.actions.PrepareGpxImportAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxItemForImportAction
import com.pelverix.bikeapp.navigation.gpx.toGeoPoint
import com.pelverix.bikeapp.navigation.gpx.toGeoPoints
import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import com.pelverix.bikeapp.navigation.gpx.types.GpxPoint
import com.pelverix.bikeapp.navigation.state.GpxImportItemState
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.core.geo.boundingBoxForAllPoints
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.RectPadding

internal suspend fun loadGpxPreview(
    mapProvider: MapProvider?,
    gpx: Gpx?,
    prepareGpxImportAction: PrepareGpxImportAction?,
    itemStates: SnapshotStateList<GpxImportItemState>,
    calculateGpxRouteAction: CalculateGpxRouteAction?,
    context: Context,
    selectGpxItemForImportAction: SelectGpxItemForImportAction?,
) {
    mapProvider?.apply {
        // listOfNotNull drops the track or waypoint list when it is null, so a null gpx gives an
        // empty point list.
        val points = listOfNotNull(
            gpx?.items?.flatMap { it.points.map(GpxPoint::toGeoPoint) },
            gpx?.waypoints?.map(GpxPoint::toGeoPoint),
        ).flatten()
        centerBox(
            box = boundingBoxForAllPoints(points),
            padding = RectPadding(30.0),
        )
    }
    prepareGpxImportAction?.dispatch()
    // A null gpx counts as zero tracks and takes the first branch: 3 tracks are all routed at
    // once, while 4 switch to drawing.
    val count = gpx?.items?.size ?: 0
    if (count <= 3) {
        itemStates.forEach { calculateGpxRouteAction?.dispatch(it) }
    } else {
        // This branch reads item states from the global NaviState rather than the itemStates
        // parameter, and walks them in reverse order.
        val states = NaviState.current.gpxImportState.gpxImportItemStates.asReversed()
        for (state in states) {
            val id = state.id.toString()
            state.gpxItem.points.toGeoPoints().apply {
                mapProvider?.run {
                    drawLine(
                        lineId = "${id}__${state.gpxItem.name}",
                        lineColor = state.gpxItem.color ?: state.color.hex,
                        lineOpacity = 1.0,
                        lineWidth = 3.0,
                        coordinates = this@apply,
                    )
                }
            }
            // Annotation ids are the state id plus one, so state 4 gets annotation "5".
            val imageId = (state.id + 1).toString()
            createMapAnnotation(
                id = imageId,
                color = state.gpxItem.color ?: state.color.hex,
                context = context,
                state = state,
                mapProvider = mapProvider,
                pointsProvider = GpxImportItemToGeoPoints,
                onClick = GpxImportItemToggleAction(
                    itemState = state,
                    calculateGpxRouteAction = calculateGpxRouteAction,
                    selectGpxItemForImportAction = selectGpxItemForImportAction,
                ),
            )
        }
    }
}
