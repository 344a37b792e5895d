/*
 * Header row of one month in the saved routes list: the month and year, the number of trips in
 * it, and a chevron that shows whether its trips are listed. A tap calls onToggle.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.RowSideElementRight
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun MonthHeader(
    month: LocalDate,
    totalTrips: String,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val icons = LocalNitroIcons.current
    NitroRow(
        modifier = modifier,
        label = month.format(DateTimeFormatter.ofPattern("MMMM yyyy")),
        sideElementRight = RowSideElementRight.Icon,
        iconRight = if (isExpanded) icons.navigationUpChevron else icons.navigationDownChevron,
        subtext = totalTrips,
        onDetailsClicked = onToggle,
        onClick = onToggle
    )
}
