/*
 * Draws the main navigation screen as three stacked layers: a top column with turn guidance and a
 * compass button, a column with the speed readout, and the bottom sheet. The first two layers
 * appear only while navigation is active, and the sheet is always drawn. The class holds every
 * input as a constructor value. Calling invoke() composes the layers from these values and from
 * the global NavigationState and NaviState. The mapModeNorth state is shared by the compass icon,
 * the locate action and the camera action, so a change made by one is seen by the others.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.matchMetersPerSecondToUnitSetting
import com.pelverix.bikeapp.navigation.ui.Tbt
import com.pelverix.bikeapp.navigation.util.matchWithCurrentConfiguration
import com.pelverix.navdesign.SpeedInfoUnit
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.isLandscape
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.navi.RouteProgress
import com.pelverix.navigation.core.navi.RouteProgressState
import com.pelverix.navigation.core.navi.SpeedLimitShield
import com.pelverix.navigation.core.navi.SpeedUnit
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.navi.ActiveGuidanceState
import com.pelverix.nitro.common.NitroColors
import com.pelverix.nitro.common.NitroIcon
import com.pelverix.nitro.common.NitroMeasures
import com.pelverix.nitro.common.components.IconButtonSize
import com.pelverix.nitro.common.components.IconButtonStyle
import com.pelverix.nitro.common.components.IconButtonWidth
import com.pelverix.nitro.common.components.NitroIconButton

/**
 * Holds no state of its own. The two MutableState values come from the caller and are read and
 * written through the action objects.
 */
internal class NavigationMainBottomSheetContent(
    private val navigationActive: Boolean,
    private val mapProvider: MapProvider,
    private val visible: MutableState<Boolean>,
    private val isLandscape: Boolean,
    private val backToGarage: () -> Unit,
    private val gotoSavedRoutes: () -> Unit,
    private val onMenuClick: () -> Unit,
    private val activeGuidance: ActiveGuidanceState,
    private val routeProgressState: RouteProgress?,
    private val measures: NitroMeasures,
    private val colors: NitroColors,
    private val mapModeNorth: MutableState<Boolean>
) {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    operator fun invoke() {

        // When navigationActive is false, both overlay columns are skipped and only the bottom
        // sheet is composed.
        if (navigationActive) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
                modifier = Modifier.fillMaxWidth().systemBarsPadding()
            ) {

                // Shows nothing here while the maneuver list is empty or the progress is null, and
                // for any state other than TRACKING or OFF_ROUTE.
                if (activeGuidance.maneuvers.isNotEmpty()) {
                    if (routeProgressState?.state == RouteProgressState.TRACKING) {
                        // Guidance data comes from activeGuidance, while the shields are read from
                        // the global NavigationState.
                        Tbt(activeGuidance, NavigationState.navi.activeGuidance.shields)
                    } else if (routeProgressState?.state == RouteProgressState.OFF_ROUTE) {
                        ReturnToRoute()
                    }
                }

            // This collects camera updates from the provider's flow, so each new bearing
            // recomposes the button and its rotation stays current.
            val cameraState by mapProvider.cameraState.collectAsState()

                NitroIconButton(
                    modifier = Modifier.padding(end = measures.spacing100),
                    modifierIcon = Modifier.rotate(
                        when(mapModeNorth.value) {
                            true -> 0f
                            // The icon turns against the camera bearing so it keeps pointing
                            // north. For example, a bearing of 90 rotates it by -90 degrees. A
                            // null camera state gives no rotation.
                            false -> - (cameraState?.bearing ?: 0.0).toFloat()
                        }
                    ),
                    icon = NitroIcon(
                        resId = when(mapModeNorth.value) {
                            true -> R.drawable.norh_up
                            false -> R.drawable.n_cardinal
                        },
                        description = "location centered"
                    ),
                    onClick = MapModeNorthToggle(mapProvider, mapModeNorth),
                    size = IconButtonSize.Medium,
                    width = IconButtonWidth.Regular,
                    style = IconButtonStyle.Filled,
                    color = colors.iconButtonStandardContainerFilledElevation
                )
            }
        }

        // The isLandscape() calls in this block have parentheses, so they resolve to the imported
        // function rather than the Boolean constructor value.
        if (navigationActive) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Variables.padding1),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = if (isLandscape()) Alignment.End else Alignment.Start
            ) {

                // Speed is null when there is no speed information. The speed is passed on only if
                // showCurrentSpeed is also on.
                val speed = NavigationState.navi.speedInformation?.speed
                if (!isLandscape()) {
                    // In portrait, the weighted spacer takes all free height. This pushes the
                    // speed info down to sit just above the trailing Box.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // The speed limit shows only when a limit exists and showSpeedLimit is on. Its
                // unit and shield come from the limit itself and not from the mileage setting, so
                // a limit in km/h can sit beside a speed in mph.
                val speedLimit = activeGuidance.speedLimitInfo.matchWithCurrentConfiguration()
                com.pelverix.navdesign.SpeedInfo(
                    currentSpeed = if (NaviState.current.settings.showCurrentSpeed && speed != null) speed.matchMetersPerSecondToUnitSetting() else null,
                    currentSpeedUnit = when (NaviState.current.settings.mileageUnit) {
                        // Any mileage unit other than IMPERIAL, including future values, shows
                        // km/h.
                        MileageUnit.IMPERIAL -> SpeedInfoUnit.MPH
                        else -> SpeedInfoUnit.KMH
                    },
                    speedLimit = if (NaviState.current.settings.showSpeedLimit && speedLimit != null) speedLimit.speed else null,
                    speedLimitUnit = when(speedLimit?.unit) {
                        // A missing limit, or a unit that is not listed, passes a null unit.
                        SpeedUnit.KILOMETERS_PER_HOUR -> SpeedInfoUnit.KMH
                        SpeedUnit.MILES_PER_HOUR -> SpeedInfoUnit.MPH
                        SpeedUnit.METERS_PER_SECONDS -> SpeedInfoUnit.MPS
                        else -> null },
                    shield = when(speedLimit?.shield) {
                        // MUTCD is used only when the limit says so. A null limit, and every other
                        // shield type, falls back to VIENNA.
                        SpeedLimitShield.MUTCD -> SpeedLimitShield.MUTCD
                        else -> SpeedLimitShield.VIENNA
                    }
                )

                // This empty Box is the last child under SpaceBetween, so it leaves a gap of that
                // height at the bottom: 35dp in landscape and 130dp in portrait.
                Box(modifier = Modifier.height(if (isLandscape()) 35.dp else 130.dp))
            }
        }

        // Keying on orientation throws away the sheet's composition state on rotation, so its
        // remembered values start fresh in the new layout.
        key(LocalConfiguration.current.orientation) {
            NavigationBottomSheet(
                modifier = Modifier.imePadding(),
                mapProvider = mapProvider,
                onBottomSheetStateChange = remember(visible, isLandscape) { NavigationMainVisibilityAction(isLandscape, visible) },
                backToGarage = remember(backToGarage) { NavigationMainBackToGarageAction(backToGarage) },
                gotoSavedRoutes = gotoSavedRoutes,
                onMenuClick = onMenuClick,
                onCenterClick = NavigationMainCameraAction(mapProvider, isLandscape, mapModeNorth)
            )
        }
    }
}
