/*
 * Lays out the saved-trips screen as a column holding an optional bike status card, a search
 * field, and then either an empty-state message or a month-grouped lazy list. Trips from
 * filteredList are bucketed by the first day of their creation month and sorted newest month
 * first. They are then handed, with the screen's actions, to LazyColumnContent, which turns them
 * into rows. The expanded-month set is remembered here and shared with that list. The search text,
 * help-sheet flag and scroll state belong to the caller and are only written or passed through.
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
import com.pelverix.bikeapp.navigation.ui.BikeStatus
import com.pelverix.navdesign.SearchField
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navigation.data.Route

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
                status = readyStatus.value!!,
                onHelpClick = remember(bikeStatusHelpSheetVisible) {
                    { bikeStatusHelpSheetVisible.value = true }
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        SearchField(
            modifier = Modifier.padding(horizontal = 16.dp),
            value = textValue.value,
            icon = com.pelverix.navdesign.R.drawable.ic_input_search,
            onChange = remember(textValue) { { textValue.value = it } },
            hintText = context.getString(com.pelverix.bikeapp.navi.R.string.mytrips_search_placeholder),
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
