/*
 * Renders one month's header in a lazy list, showing how many trips that month holds and whether
 * it is expanded. Tapping it goes through a MonthHeaderToggle built from the month and the shared
 * set of expanded months.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.pelverix.navigation.data.Route
import java.time.LocalDate

class MonthHeaderItem(
    private val month: LocalDate,
    private val tripsInMonth: List<Route>,
    private val isExpanded: Boolean,
    private val expandedMonths: MutableState<Set<LocalDate>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MonthHeader(
            month = month,
            totalTrips = tripsInMonth.size.toString(),
            isExpanded = isExpanded,
            onToggle = SavedRoutesToggleMonth(expandedMonths, isExpanded, month)
        )
    }
}
