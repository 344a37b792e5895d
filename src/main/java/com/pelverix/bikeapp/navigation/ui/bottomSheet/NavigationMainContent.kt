/*
 * The overlay over the map on the main navigation screen: keeps the north-up flag shared by the
 * compass button and the bottom sheet's camera action, and composes NavigationMainBottomSheetContent.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.navi.RouteProgress
import com.pelverix.navigation.state.navi.ActiveGuidanceState
import com.pelverix.nitro.common.NitroColors
import com.pelverix.nitro.common.NitroMeasures

/**
 * Forwards its parameters to NavigationMainBottomSheetContent, some under new names:
 * recenterVisible becomes visible and progress becomes routeProgressState.
 */
@Composable
internal fun NavigationMainContent(
    navigationActive: Boolean,
    mapProvider: MapProvider,
    addNextPoint: MutableState<Boolean>,
    isLandscape: Boolean,
    backToGarage: () -> Unit,
    gotoSavedRoutes: () -> Unit,
    onMenuClick: () -> Unit,
    activeGuidance: ActiveGuidanceState,
    progress: RouteProgress?,
    measures: NitroMeasures,
    colors: NitroColors,
    recenterVisible: MutableState<Boolean>,
) {
    // Starts north-up. It is remembered here, so it survives recomposition but resets to true when
    // this content leaves composition. The same MutableState object goes down to the sheet
    // content, so every reader sees one value.
    val mapModeNorth = remember { mutableStateOf(true) }
    // The trailing () invokes the object just built in order to draw it. A new object is
    // constructed on every recomposition, so anything it must keep has to come in through
    // parameters such as mapModeNorth.
    NavigationMainBottomSheetContent(
        navigationActive = navigationActive,
        mapProvider = mapProvider,
        visible = recenterVisible,
        isLandscape = isLandscape,
        backToGarage = backToGarage,
        gotoSavedRoutes = gotoSavedRoutes,
        onMenuClick = onMenuClick,
        activeGuidance = activeGuidance,
        routeProgressState = progress,
        measures = measures,
        colors = colors,
        mapModeNorth = mapModeNorth,
    )()
}
