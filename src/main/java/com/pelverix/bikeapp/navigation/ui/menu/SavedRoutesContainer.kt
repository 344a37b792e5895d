/*
 * The Saved Routes destination: a top bar with back and GPX import over the saved-route list. It
 * keeps the screen's states (search text, scroll position, help sheet, transfer snackbars), reads
 * the active bike's ready and transfer status from the route transfer provider, filters the
 * routes by the search text and takes the actions from LocalActions.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.pelverix.bikeapp.navigation.PmagNavigationApp
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.sync.TransferStatus
import com.pelverix.navdesign.theme.LocalNitroColors
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.nitro.common.components.NitroTopNavigationBarMedium
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@Composable
internal fun SavedRoutesContainer(
    onNavigateToEditRouteDescription: () -> Unit,
    onNavigateToMainScreen: () -> Unit,
    onNavigateToGpx: () -> Unit,
) {
    val context = LocalContext.current
    val actions = LocalActions.current
    val showSuccessSnackbar = remember { mutableStateOf(false) }
    val showErrorSnackbar = remember { mutableStateOf(false) }
    val bikeStatusHelpSheetVisible = remember { mutableStateOf(false) }
    val textValue = remember { mutableStateOf(TextFieldValue("")) }
    val listState = rememberLazyListState()
    val routes = NavigationDataState.routes

    // The active bike's entry, its ready status and its transfer status and error.
    val entries = remember { PmagNavigationApp.routeTransferProvider?.garageEntryStates ?: emptyFlow() }
    val activeEntry = remember(entries) {
        entries.map { list -> list.firstOrNull { it.garageEntryId == PmagNavigationApp.activeGarageEntry?.garageEntryId } }
            .filterNotNull()
    }
    val entryState = activeEntry.collectAsState(
        initial = GarageEntryState("", "", null, ReadyStatus.NotSupported, TransferStatus.Idle, null, null)
    )
    val readyStatus = remember(activeEntry) { activeEntry.map { it.readyStatus } }
        .collectAsState(initial = ReadyStatus.NotSupported)
    val transferStatus = remember(activeEntry) { activeEntry.map { it.transferStatus } }
        .collectAsState(initial = TransferStatus.Idle)
    LaunchedEffect(activeEntry) {
        // A transfer that goes from sending back to idle without an error shows the success
        // snackbar; an error shows the error snackbar. Only a change of the transfer status or
        // error counts: the bike's ready status and last-seen time change with every scan result.
        var previous: TransferStatus? = null
        activeEntry.distinctUntilChangedBy { it.transferStatus to it.transferError }.collect { state ->
            showSuccessSnackbar.value =
                previous == TransferStatus.Transferring && state.transferStatus == TransferStatus.Idle && state.transferError == null
            showErrorSnackbar.value = state.transferError != null
            previous = state.transferStatus
        }
    }

    val filteredList = remember {
        derivedStateOf {
            val search = textValue.value.text.trim()
            routes.filter { search.isEmpty() || it.name.contains(search, ignoreCase = true) }
        }
    }
    val lineColor = LocalNitroColors.current.opacityBrand95.toArgb().toLong()

    NitroTopNavigationBarMedium(
        title = stringResource(com.pelverix.bikeapp.navi.R.string.my_trips),
        onBackClicked = onNavigateToMainScreen,
        iconButtonEnabled = PmagNavigationApp.gpxImportActive,
        iconButtonIcon = LocalNitroIcons.current.actionUpload,
        onIconButtonClick = onNavigateToGpx,
    ) { innerPadding ->
        // Called directly: a class cannot stand as a composable lambda value.
        SavedRoutesContent(
            showSuccessSnackbar = showSuccessSnackbar,
            bikeStatusHelpSheetVisible = bikeStatusHelpSheetVisible,
            showErrorSnackbar = showErrorSnackbar,
            context = context,
            textValue = textValue,
            routes = routes,
            listState = listState,
            readyStatus = readyStatus,
            entryState = entryState,
            filteredList = filteredList,
            restorePersistedRouteObjectAction = actions.restorePersistedRouteObjectAction!!,
            requestRouteAction = actions.requestRouteAction!!,
            navigateBack = onNavigateToMainScreen,
            selectTripAction = actions.selectSavedRouteAction!!,
            onEdit = onNavigateToEditRouteDescription,
            deleteTripAction = actions.deleteRouteAction!!,
            deleteRouteImageAction = actions.deleteRouteImageAction!!,
            lineColor = lineColor,
            transferStatus = transferStatus,
        )(innerPadding)
    }
}
