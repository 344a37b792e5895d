/*
 * Builds the rows of a lazy list of saved trips grouped by month. It walks the map in its own key
 * order and adds one header row per month. When that month is in the shared expanded set, it then
 * adds one row per trip. The instance is itself the LazyListScope content lambda, so the list
 * builder passes it as content, and the expanded set it shares with MonthHeader decides which rows
 * exist.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.localActions.RestorePersistedRouteObjectAction
import com.pelverix.bikeapp.navigation.localActions.SelectSavedRouteAction
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.navigation.data.Route
import java.time.LocalDate
import java.util.SortedMap

internal class LazyColumnContent(
    private val groupedTrips: SortedMap<LocalDate, List<Route>>,
    private val expandedMonths: MutableState<Set<LocalDate>>,
    private val context: Context,
    private val restorePersistedRouteObjectAction: RestorePersistedRouteObjectAction,
    private val requestRouteAction: RequestRouteAction,
    private val navigateBack: () -> Unit,
    private val readyStatus: State<ReadyStatus?>,
    private val selectTripAction: SelectSavedRouteAction,
    private val onEdit: () -> Unit,
    private val deleteTripAction: DeleteRouteAction,
    private val deleteRouteImageAction: DeleteRouteImageAction,
    private val lineColor: Long
) : (LazyListScope) -> Unit {
    /**
     * Rows are emitted without keys, so each row's identity is only its position in the list.
     */
    override operator fun invoke(lazyColumn: LazyListScope) {
        groupedTrips.forEach { (monthDate, trips) ->
            val isExpanded = expandedMonths.value.contains(monthDate)
            lazyColumn.item {
                MonthHeaderItem(
                    month = monthDate,
                    tripsInMonth = trips,
                    isExpanded = isExpanded,
                    expandedMonths = expandedMonths,
                )(this)
            }
            // A collapsed month contributes only its header row.
            if (isExpanded) {
                // The month's trips are listed through a reversed view
                val reversedTrips = trips.asReversed()
                // The same reversed view is both the item source and the list given to
                // RouteItemContent, so each row's index points into the list that row renders:
                // with trips [A, B, C], index 0 is C.
                lazyColumn.itemsIndexed(
                    reversedTrips,
                ) { index, _ ->
                        SavedRouteItem(
                            reversedTrips,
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
                        )(this, index)
                }
            }
        }
    }
}
