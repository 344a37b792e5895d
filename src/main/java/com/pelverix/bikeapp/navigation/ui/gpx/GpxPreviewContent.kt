/*
 * Shows the map for an imported GPX and draws, for each GPX item whose import has loaded, the
 * first route's decoded geometry as a line with a clickable annotation. A one-time effect starts
 * loadGpxPreview with the actions and the shared item state list. Per-item effects read NaviState
 * and are keyed on the loading-success flag and on the import selection, so they rerun when those
 * fields change. Tapping an annotation passes the item state to selectGpxItem with the
 * route-calculation and selection actions. A separate effect switches the annotation's selected
 * icon and opacity.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.utils.DecodeUtils
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.bikeapp.navigation.gpx.actions.PrepareGpxImportAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxItemForImportAction
import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import com.pelverix.bikeapp.navigation.state.GpxImportItemState
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.map.Map
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.MapState
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
internal fun GpxPreviewContent(
	innerPadding: PaddingValues,
	mapProvider: MapProvider?,
	mapState: MapState,
	gpx: Gpx?,
	prepareGpxImportAction: PrepareGpxImportAction?,
	itemStates: SnapshotStateList<GpxImportItemState>,
	calculateGpxRouteAction: CalculateGpxRouteAction?,
	context: Context,
	selectGpxItemForImportAction: SelectGpxItemForImportAction?
) {

	// Keyed on Unit, so the load starts once when this content enters composition and is not
	// restarted on recomposition.
	LaunchedEffect(Unit) {
		loadGpxPreview(
			mapProvider,
			gpx,
			prepareGpxImportAction,
			itemStates,
			calculateGpxRouteAction,
			context,
			selectGpxItemForImportAction
		)
	}
	
	Map(modifier = Modifier.padding(innerPadding), provider = mapProvider, mapState = mapState)
	
	// States are matched to items by equality; when no state matches, both effects below see null
	// and change nothing.
	gpx?.items?.forEach { item ->
		
		val gpxImportItemState = NaviState.current.gpxImportState.gpxImportItemStates.find { it.gpxItem == item }
		
		// The effect restarts only when the success flag changes value, so a repeated true does
		// not redraw the line.
		LaunchedEffect(gpxImportItemState?.loadingState?.isSuccessful()) {
			if (gpxImportItemState?.loadingState?.isSuccessful() == true) {
				
				// Only the first route is used; a non-NavigationRoute object, a missing directions
				// route or undecodable geometry all yield an empty list, which the size check
				// rejects.
				val route = (gpxImportItemState.routes?.firstOrNull()?.routeObject as? NavigationRoute)
					?.let { navigationRoute ->
						navigationRoute.directionsRoute?.let { directionsRoute ->
							DecodeUtils.completeGeometryToPoints(
								directionsRoute
							)?.map { point -> point.toGeoPoint() }
						}
					}
					?: emptyList()
				
				// ignore lines without at least 2 points
				if (route.size < 2) {
					return@LaunchedEffect
				}
				
				// For example, state id 4 with item name "Ride" gives "4__Ride"; clearing that id
				// first removes any line already drawn under it before drawing again.
				val id = "${gpxImportItemState.id}__${gpxImportItemState.gpxItem.name}"
				mapProvider?.clearLine(id)
				
				// A failed first draw is logged and retried once after two seconds; if the retry
				// also throws, the exception leaves the effect.
				try {
					drawGpxTrack(mapProvider, route, id, gpxImportItemState)
				} catch (e: Exception) {
					Timber.w(e)
					// try drawing once more after a delay
					delay(2.seconds)
					drawGpxTrack(mapProvider, route, id, gpxImportItemState)
				}
				
				// create the map annotation for the item
				val annotationId = (gpxImportItemState.id + 1).toString()
				// The annotation id is the state id plus one, so id 4 gives "5"; the item's own
				// color wins over the state's color, matching the line.
				createMapAnnotation(
					id = annotationId,
					color = gpxImportItemState.gpxItem.color ?: gpxImportItemState.color.hex,
					context = context,
					state = gpxImportItemState,
					mapProvider = mapProvider,
					pointsProvider = GpxImportItemRoutePoints,
					onClick = GpxImportItemRouteToggleAction(gpxImportItemState, calculateGpxRouteAction, selectGpxItemForImportAction),
				)
			}
		}
		
		// whenever an item's import selection changes, show the "selected" icon on the annotation, hide it otherwise
		LaunchedEffect(gpxImportItemState?.selectedForImport) {
			// The annotation is null until one exists for the item, and the visibility change is
			// then skipped.
			val annotation = gpxImportItemState?.annotation?.findViewById<ImageView>(R.id.ivGpxTrackSel)
			
			if (gpxImportItemState?.selectedForImport == true) {
				annotation?.visibility = View.VISIBLE
			} else {
				annotation?.visibility = View.GONE
			}
			
			// Unselected annotations stay visible but dimmed to 75 percent.
			gpxImportItemState?.annotation?.alpha =
				if (gpxImportItemState?.selectedForImport == true) 1.0f else 0.75f
		}
	}
}

/**
 * Does nothing when mapProvider is null.
 */
private suspend fun drawGpxTrack(
	mapProvider: MapProvider?,
	route: List<GeoPoint>,
	id: String,
	gpxImportItemState: GpxImportItemState
) {
	mapProvider?.apply {
		drawLine(
			coordinates = route,
			lineId = id,
			lineColor = gpxImportItemState.gpxItem.color ?: gpxImportItemState.color.hex,
			lineOpacity = 1.0,
			lineWidth = 3.0
		)
	}
}
