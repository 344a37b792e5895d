/*
 * Keeps a remembered visibility flag and mirrors it onto the map as a diagonal-hatch overlay over
 * the area not covered by downloaded regions. The effect re-runs when the flag, the inverted
 * covered-area polygons, the map view's readiness or the map style changes. Nothing is drawn or
 * removed until the provider reports its view ready.
 */
package com.pelverix.navigation.state.offline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.pelverix.navigation.core.map.DrawingType
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.MapState
import com.pelverix.navigation.state.NavigationState

import timber.log.Timber

/**
 * Keeps the not downloaded map overlay visibility
 */
@Composable
fun rememberNotDownloadedOverlayVisible(
    initiallyVisible: Boolean,
    minZoomLevel: Double?,
    mapProvider: MapProvider? = null,
    mapState: MapState? = null
): MutableState<Boolean> {
    // The flag survives recomposition, so initiallyVisible only matters on first composition.
    val state = remember { mutableStateOf(initiallyVisible) }
    val notDownloadedMapOverlayArea = NavigationState.offline.coveredArea.invertedPolygons
    // This is null when no mapProvider is given, so the effect below then never touches the map.
    val mapViewReadyState = mapProvider?.viewReady?.collectAsState()
    // Using mapStyle as a key makes a style change draw the overlay again.
    LaunchedEffect(
        state.value,
        notDownloadedMapOverlayArea,
        mapViewReadyState?.value,
        mapState?.mapStyle
    ) {
        if (mapViewReadyState != null && mapViewReadyState.value) {
            if (state.value) {
                Timber.i("set not downloaded map overlay")
                mapProvider?.setMapOverlay(notDownloadedMapOverlayArea,
                    DrawingType.DiagonalHatch, minZoomLevel, "not_downloaded")
            } else {
                Timber.i("remove not downloaded map overlay")
                // Removal uses the same "not_downloaded" id as above, so only this overlay is
                // cleared.
                mapProvider?.setMapOverlay(null, id = "not_downloaded")
            }
        }
    }
    return state
}
