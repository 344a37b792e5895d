/*
 * Creates the map state for a Compose screen and keeps its style in step with connectivity and
 * dark mode. The state is built once with the last known guidance position as its starting centre.
 * Its style is then updated whenever the style argument changes, and the map provider's view is
 * detached when the composable leaves the composition.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.pelverix.bikeapp.navigation.services.ConnectionState
import com.pelverix.bikeapp.navigation.services.connectivityState
import com.pelverix.bikeapp.navigation.util.isDarkMode
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.MapState
import com.pelverix.navigation.core.map.MapStyle
import com.pelverix.navigation.state.NavigationState

@Composable
fun rememberMapState(
    provider: MapProvider? = null,
    state: State<ConnectionState> = connectivityState(),
    style: MapStyle = if (state.value == ConnectionState.Unavailable && isDarkMode()) MapStyle.Night2D else if (state.value == ConnectionState.Unavailable) MapStyle.Day2D else if (isDarkMode()) MapStyle.Night else MapStyle.Day,
): MapState {

    // Map State Management
    val mapState = remember {
        // This block runs only on first composition, so later location changes never move
        // initialCenter.
        val navi = NavigationState.navi
        val locationInfo = navi.activeGuidance.locationInfo
        MapState().apply {
            // This is null when guidance has no location yet.
            initialCenter = locationInfo?.coordinate
            mapStyle = style
            withAttribution = true
        }
    }

    // The Unit key means this effect never restarts, so detach runs exactly once, when the
    // composable leaves the composition.
    DisposableEffect(Unit) {

        onDispose {
            provider?.detachView()
        }
    }

    // The style captured inside remember is stale after the first composition, so this effect
    // re-applies it on each change.
    LaunchedEffect(style) {
        mapState.mapStyle = style
    }

    return mapState
}
