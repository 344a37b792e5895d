/*
 * Lays out the saved-trips screen as a column holding an optional bike status card, a search
 * field, and then either an empty-state message or a month-grouped lazy list. Trips from
 * filteredList are bucketed by the first day of their creation month and sorted newest month
 * first. They are then handed, with the screen's actions, to LazyColumnContent, which turns them
 * into rows. The expanded-month set is remembered here and shared with that list. The search text,
 * help-sheet flag and scroll state belong to the caller and are only written or passed through.
 * The SavedRoutesContent class is the same screen as scaffold content, with the transfer
 * snackbars stacked over the list.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navigation.PmagNavigationApp
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.localActions.RestorePersistedRouteObjectAction
import com.pelverix.bikeapp.navigation.localActions.SelectSavedRouteAction
import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.sync.TransferStatus
import com.pelverix.bikeapp.navigation.ui.BikeStatus
import com.pelverix.bikeapp.navigation.ui.Snackbar
import com.pelverix.navdesign.SearchField
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navigation.data.Route
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroElevation

@Composable
internal fun SavedRoutesContent(
    innerPadding: PaddingValues,
    bikeStatusHelpSheetVisible: MutableState<Boolean>,
    context: Context,
    textValue: MutableState<TextFieldValue>,
    routes: SnapshotStateList<Route>,
    listState: LazyListState,
    readyStatus: State<ReadyStatus?>,
    entryState: State<GarageEntryState>,
    filteredList: State<List<Route>>,
    restorePersistedRouteObjectAction: RestorePersistedRouteObjectAction,
    requestRouteAction: RequestRouteAction,
    navigateBack: () -> Unit,
    selectTripAction: SelectSavedRouteAction,
    onEdit: () -> Unit,
    deleteTripAction: DeleteRouteAction,
    deleteRouteImageAction: DeleteRouteImageAction,
    lineColor: Long
) {
    Column(
        modifier =
            Modifier
                .padding(innerPadding)
                .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When bikeStatus is available, display it.
        if (readyStatus.value != null && readyStatus.value != ReadyStatus.NotSupported && PmagNavigationApp.ccu3AppBikeSyncEnabled) {
            // Reached only when the checks above pass, which is what the non-null assertion on
            // readyStatus.value relies on. A missing bike name shows as an empty string.
            BikeStatus(
                modifier = Modifier.padding(horizontal = 16.dp),
                bikeName = entryState.value?.bikeName.orEmpty(),
                readyStatus = readyStatus.value!!,
                showInfo = remember(bikeStatusHelpSheetVisible) {
                    { bikeStatusHelpSheetVisible.value = true }
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        SearchField(
            modifier = Modifier.padding(horizontal = 16.dp),
            value = textValue.value,
            leadingIconResId = com.pelverix.navdesign.R.drawable.ic_input_search,
            onValueChange = remember(textValue) { { textValue.value = it } },
            placeholder = context.getString(com.pelverix.bikeapp.navi.R.string.mytrips_search_placeholder),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Emptiness is checked on routes, not filteredList. When routes has entries but none pass
        // the filter, the else branch runs with no months and the list is blank instead of showing
        // the no-trips message.
        if (routes.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = context.getString(com.pelverix.bikeapp.navi.R.string.no_saved_trips),
                    color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        } else {
            // Trips created on the 3rd and the 28th of one month share that month's 1st as their
            // key, and a later month's key sorts ahead of it. Within a month, trips keep their
            // filteredList order.
            val groupedTrips =
                filteredList.value
                    .groupBy { it.creationTime.toLocalDate().withDayOfMonth(1) }
                    .toSortedMap(TripDateComparator())

            // Track which months are expanded (most recent month expanded by default)
            val expandedMonths =
                remember {
                    // Without a remember key, this runs only when the branch enters composition,
                    // so the newest month at that moment is the only one expanded and later months
                    // start collapsed. For an empty map, the null from firstOrNull is dropped,
                    // giving an empty set. If routes empties and refills, the branch leaves
                    // composition and the set is rebuilt.
                    mutableStateOf(setOf(groupedTrips.keys.firstOrNull()).filterNotNull().toSet())
                }

            LazyColumn(
                modifier =
                    Modifier
                        .padding(Variables.padding1)
                        .background(Color.Transparent),
                state = listState,
                content =
                    LazyColumnContent(
                        groupedTrips,
                        expandedMonths,
                        context,
                        restorePersistedRouteObjectAction,
                        requestRouteAction,
                        navigateBack,
                        readyStatus,
                        selectTripAction,
                        onEdit,
                        deleteTripAction,
                        deleteRouteImageAction,
                        lineColor
                    )
            )
        }
    }
}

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
            NitroElevation(level = Elevation.RegularLevel0Option1) {
                // Gets every list-related state and action unchanged. The snackbar flags and
                // transferStatus stay out of this call because only the snackbars below use them.
                SavedRoutesContent(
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
                message = stringResource(com.pelverix.bikeapp.navi.R.string.connecting),
                actionText = "Cancel",
                onActionClick = CancelConnectingTransfer,
                visible = transferStatus.value == TransferStatus.Connecting,
            )

            // ── Sending ───────────────────────────────────────────────────────
            Snackbar(
                message = stringResource(com.pelverix.bikeapp.navi.R.string.sending_trip),
                actionText = "Cancel",
                onActionClick = CancelSendingTransfer,
                visible = transferStatus.value == TransferStatus.Transferring,
            )

            // ── Success ───────────────────────────────────────────────────────
            Snackbar(
                message = stringResource(com.pelverix.bikeapp.navi.R.string.trip_send_success),
                onActionClick = remember(showSuccessSnackbar) { HideSuccessSnackbarAction(showSuccessSnackbar) },
                actionIcon = LocalNitroIcons.current.navigationClose,
                visible = showSuccessSnackbar.value,
            )

            // ── Error ─────────────────────────────────────────────────────────
            // The details button opens the bike status help sheet and hides this snackbar.
            Snackbar(
                message = stringResource(com.pelverix.bikeapp.navi.R.string.trip_send_failed),
                actionText = stringResource(com.pelverix.bikeapp.navi.R.string.details),
                onActionClick = remember(bikeStatusHelpSheetVisible, showErrorSnackbar) {
                    // remember keyed on both states reuses one action instance across
                    // recompositions and builds a new one only when either state object is
                    // replaced. The success action above is cached the same way, while the two
                    // cancel actions are singleton objects and need no remember.
                    ShowBikeStatusHelpAndHideError(bikeStatusHelpSheetVisible, showErrorSnackbar)
                },
                visible = showErrorSnackbar.value,
            )
        }
    }
}

/** The calendar day of this time in the device's time zone. */
private fun java.util.Date.toLocalDate(): java.time.LocalDate =
    toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()
