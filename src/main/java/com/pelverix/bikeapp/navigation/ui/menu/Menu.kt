/*
 * Renders the navigation menu screen: a large top bar with a close action, an optional bike status
 * card, three rows that forward taps to caller-supplied callbacks, and a back-to-garage button
 * pinned at the bottom. The bike status comes from matching the active garage entry against the
 * entry states collected from the route transfer provider. Tapping the status card opens a help
 * dialog through a remembered visibility flag. The back button stops the navigation service only
 * when no bike is connected, then calls backToGarage. A preview renders the menu inside the theme
 * with no-op callbacks.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.PmagNavigationApp
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.ui.BikeStatus
import com.pelverix.bikeapp.navigation.ui.BikeStatusDialogWrapper
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.components.ButtonVariant
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.NitroTopNavigationBarLarge
import com.pelverix.nitro.common.components.RowSideElementLeft

@Composable
fun Menu(
    onCancelClick: () -> Unit,
    onMapManagerClicked: () -> Unit,
    onNavSettingsClicked: () -> Unit,
    onMyTripsClicked: () -> Unit,
    backToGarage: () -> Unit,
) {
    val ctx = LocalContext.current
    val stopNavigationServiceAction = LocalActions.current.stopNavigationServiceAction
    val icons = LocalNitroIcons.current
    val measures = LocalNitroMeasures.current
    // Remembered across recompositions so the dialog stays open while the menu redraws; the
    // BikeStatus click sets it true and the dialog's dismiss sets it false.
    var bikeStatusHelpModelVisible by remember { mutableStateOf(false) }
    val routeTransferProvider = PmagNavigationApp.routeTransferProvider
    // If routeTransferProvider is null, this whole chain is null, so readyStatus is null and the
    // status card is not shown. collectAsState makes the menu recompose whenever the flow emits
    // new entry states.
    val garageEntryStatesState = routeTransferProvider?.garageEntryStates?.collectAsState()
    // state of the bike that is currently active in the navigation
    val garageEntryState =
        garageEntryStatesState?.value?.firstOrNull { state -> state.garageEntryId == (PmagNavigationApp.activeGarageEntry?.garageEntryId) }
    // Stays null when no collected state matches the active entry's id, which also hides the card
    // below.
    val readyStatus: ReadyStatus? = garageEntryState?.readyStatus


    // The wrapper gets the same readyStatus as the card, so the help dialog describes the status
    // the user just tapped; the whole screen is passed as its content.
    BikeStatusDialogWrapper(
        sheetVisible = bikeStatusHelpModelVisible,
        sheetType = readyStatus,
        onSheetClose = { bikeStatusHelpModelVisible = false }) {
        NitroTopNavigationBarLarge(
            title = ctx.getString(R.string.menu),
            iconButtonEnabled = true,
            iconButtonIcon = icons.navigationClose,
            onIconButtonClick = onCancelClick
        ) { innerPadding ->
            NitroElevation(level = Elevation.RegularLevel0Option1) {
                // The Box lets the Column stack from the top while the button is aligned to the
                // bottom start on its own.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                ) {
                    Column(
                        Modifier.padding(top = measures.spacing200),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // All three checks must pass: a status exists, it is not NotSupported, and
                        // bike sync is enabled app-wide. For example, a NotSupported bike shows no
                        // card even with sync enabled.
                        if (readyStatus != null &&
                            readyStatus != ReadyStatus.NotSupported &&
                            PmagNavigationApp.ccu3AppBikeSyncEnabled
                        ) {
                            BikeStatus(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                bikeName = garageEntryState?.bikeName ?: "",
                                readyStatus = readyStatus,
                            ) { bikeStatusHelpModelVisible = true }
                        }

                        NitroRow(
                            sideElementLeft = RowSideElementLeft.Icon,
                            iconLeft = icons.mapPath,
                            label = ctx.getString(R.string.my_trips),
                            onClick = onMyTripsClicked
                        )

                        NitroRow(
                            sideElementLeft = RowSideElementLeft.Icon,
                            iconLeft = icons.configurationSettings,
                            label = ctx.getString(R.string.settings),
                            onClick = onNavSettingsClicked
                        )

                        NitroRow(
                            sideElementLeft = RowSideElementLeft.Icon,
                            iconLeft = icons.interfaceMap,
                            label = ctx.getString(R.string.offline_maps),
                            onClick = onMapManagerClicked
                        )
                    }
                    NitroButton(
                        Modifier
                            .padding(bottom = 30.dp)
                            .align(Alignment.BottomStart),
                        variant = ButtonVariant.NormalLow,
                        icon = icons.navigationLeftArrow,
                        text = ctx.getString(R.string.back_to_garage),
                        onClick = {
                            // keep the service running while a bike is still connected
                            if (!NaviState.current.anyBikeConnected) {
                                // Because of the ?. call, a missing action skips the stop, but
                                // backToGarage below still runs in every case.
                                stopNavigationServiceAction?.dispatch()
                            }
                            backToGarage()
                        })
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MenuPreview() {
    NitroTheme(darkTheme = isSystemInDarkTheme()) {
        // Five no-op lambdas fill the callbacks in declaration order: cancel, map manager,
        // settings, my trips, back to garage.
        Menu({}, {}, {}, {}, {})
    }
}
