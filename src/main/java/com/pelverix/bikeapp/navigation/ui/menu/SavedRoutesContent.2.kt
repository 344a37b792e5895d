/*
 * Builds the Saved Routes screen body as a composable function object. The constructor captures
 * the screen's shared states and actions, and invoke lays them out. The list states, the search
 * text and the route actions pass straight through to SavedRoutesElevatedContent. The transfer
 * status and two flags drive four snackbars stacked over the list in the same Box. The connecting
 * and sending snackbars follow transferStatus alone, while the success and error snackbars follow
 * their MutableState flags, which small action objects clear when their buttons are pressed.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.localActions.RestorePersistedRouteObjectAction
import com.pelverix.bikeapp.navigation.localActions.SelectSavedRouteAction
import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.sync.TransferStatus
import com.pelverix.bikeapp.navigation.ui.Snackbar
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navigation.data.Route
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroElevation

/**
 * Scaffold content of the Saved Routes screen: the elevated route list plus
 * the transfer progress and result snackbars.
 */
internal class SavedRoutesContent(
    private val showSuccessSnackbar: MutableState<Boolean>,
    private val bikeStatusHelpSheetVisible: MutableState<Boolean>,
    private val showErrorSnackbar: MutableState<Boolean>,
    private val context: Context,
    private val textValue: MutableState<TextFieldValue>,
    private val routes: SnapshotStateList<Route>,
    private val listState: LazyListState,
    private val readyStatus: State<ReadyStatus>,
    private val entryState: State<GarageEntryState>,
    private val filteredList: State<List<Route>>,
    private val restorePersistedRouteObjectAction: RestorePersistedRouteObjectAction,
    private val requestRouteAction: RequestRouteAction,
    private val navigateBack: () -> Unit,
    private val selectTripAction: SelectSavedRouteAction,
    private val onEdit: () -> Unit,
    private val deleteTripAction: DeleteRouteAction,
    private val deleteRouteImageAction: DeleteRouteImageAction,
    private val lineColor: Long,
    private val transferStatus: State<TransferStatus>,
) : @Composable (PaddingValues) -> Unit {

    /**
     * transferStatus, showSuccessSnackbar and showErrorSnackbar are read during composition, so a
     * write to any of them recomposes this body and shows or hides the matching snackbar.
     * Connecting and Transferring are distinct values of one state, so at most one of those two
     * snackbars is visible at a time. innerPadding is only handed on to the list content.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // A Box draws its children in declaration order, so the snackbars declared after the list
        // are drawn above it. TopStart applies only to children that set no alignment of their
        // own.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Only the list gets this elevation level; the snackbars sit outside it as siblings in
            // the Box.
            NitroElevation(elevation = Elevation.RegularLevel0Option1) {
                // Gets every list-related state and action unchanged. The snackbar flags and
                // transferStatus stay out of this call because only the snackbars below use them.
                SavedRoutesElevatedContent(
                    innerPadding = innerPadding,
                    bikeStatusHelpSheetVisible = bikeStatusHelpSheetVisible,
                    context = context,
                    textValue = textValue,
                    routes = routes,
                    listState = listState,
                    readyStatus = readyStatus,
                    entryState = entryState,
                    filteredList = filteredList,
                    restorePersistedRouteObjectAction = restorePersistedRouteObjectAction,
                    requestRouteAction = requestRouteAction,
                    navigateBack = navigateBack,
                    selectTripAction = selectTripAction,
                    onEdit = onEdit,
                    deleteTripAction = deleteTripAction,
                    deleteRouteImageAction = deleteRouteImageAction,
                    lineColor = lineColor,
                )
            }

            // ── Connecting ────────────────────────────────────────────────────
            Snackbar(
                snackbarScaffold = this,
                text = stringResource(com.pelverix.bikeapp.navi.R.string.connecting),
                buttonText = "Cancel",
                onButtonPress = CancelConnectingTransfer,
                isVisible = transferStatus.value == TransferStatus.Connecting,
            )

            // ── Sending ───────────────────────────────────────────────────────
            Snackbar(
                snackbarScaffold = this,
                text = stringResource(com.pelverix.bikeapp.navi.R.string.sending_trip),
                buttonText = "Cancel",
                onButtonPress = CancelSendingTransfer,
                isVisible = transferStatus.value == TransferStatus.Transferring,
            )

            // ── Success ───────────────────────────────────────────────────────
            Snackbar(
                snackbarScaffold = this,
                text = stringResource(com.pelverix.bikeapp.navi.R.string.trip_send_success),
                onButtonPress = remember(showSuccessSnackbar) { HideSuccessSnackbarAction(showSuccessSnackbar) },
                trailingIcon = LocalNitroIcons.current.navigationClose,
                isVisible = showSuccessSnackbar.value,
            )

            // ── Error ─────────────────────────────────────────────────────────
            // The details button opens the bike status help sheet and hides this snackbar.
            Snackbar(
                snackbarScaffold = this,
                text = stringResource(com.pelverix.bikeapp.navi.R.string.trip_send_failed),
                buttonText = stringResource(com.pelverix.bikeapp.navi.R.string.details),
                onButtonPress = remember(bikeStatusHelpSheetVisible, showErrorSnackbar) {
                    // remember keyed on both states reuses one action instance across
                    // recompositions and builds a new one only when either state object is
                    // replaced. The success action above is cached the same way, while the two
                    // cancel actions are singleton objects and need no remember.
                    ShowBikeStatusHelpAndHideError(bikeStatusHelpSheetVisible, showErrorSnackbar)
                },
                isVisible = showErrorSnackbar.value,
            )
        }
    }
}
