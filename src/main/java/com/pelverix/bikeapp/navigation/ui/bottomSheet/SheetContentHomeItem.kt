/*
 * Draws the suggestions block of the bottom sheet inside a lazy list item: an optional header,
 * then rows for current location, home and work. Four flags passed in decide which rows appear.
 * Home and work titles and descriptions are read from the shared NavigationDataState each time the
 * item composes. Each home and work row gets a remembered click object that either navigates or
 * sets the place, depending on whether it is stored. It also gets a trailing action composable
 * bound to its delete callback, while the context supplies every fixed string.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.nitro.common.NitroIcons
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.RowSideElementLeft
import com.pelverix.nitro.common.components.RowSideElementRight

/**
 * An Item for showing favorite entries
 * @param context Needed to retrieve string resource values
 * @param icons Source of the row icons
 */
internal class SheetContentHomeItem(
    private val showLocation: Boolean,
    private val isAddWaypoint: Boolean,
    private val homeSet: Boolean,
    private val workSet: Boolean,
    private val context: Context,
    private val icons: NitroIcons,
    private val onCurrentLocationSelected: () -> Unit,
    private val onNavigateToHome: () -> Unit,
    private val onSetHome: () -> Unit,
    private val onNavigateToWork: () -> Unit,
    private val onSetWork: () -> Unit,
    private val onDeleteHome: () -> Unit,
    private val onDeleteWork: () -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke() {

        // The header shows exactly when at least one row below will be drawn, since this condition
        // is the union of the three row conditions. For example, when adding a waypoint with no
        // location row and neither home nor work set, the whole header is hidden.
        if (showLocation || !isAddWaypoint || homeSet || workSet) {

            Text(
                text = context.getString(R.string.suggested),
                modifier = Modifier
                    .alpha(0.6f)
                    .padding(Variables.padding1, 5.dp)
                    .fillMaxWidth(),
                color = AppTheme.colors.textRegularActive,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            if (showLocation) {
                NitroRow(
                    label = context.getString(R.string.current_location),
                    sideElementLeft = RowSideElementLeft.Icon,
                    iconLeft = icons.interfaceLocation,
                    onClick = onCurrentLocationSelected
                )
            }

            // While adding a waypoint, the home row is offered only if a home exists, so no
            // add-home prompt appears there. Outside that mode the row always appears, either as
            // the stored place or as the add prompt.
            if (!isAddWaypoint || homeSet) {

                // The address becomes a second line only when the place has a name, because
                // otherwise the title already shows the address. A named place with no address
                // gets an empty string rather than null.
                val description = when {
                    homeSet -> {
                        when {
                            NavigationDataState.home?.placeData?.name != null ->
                                NavigationDataState.home?.placeData?.address?.full ?: ""
                            else -> null
                        }
                    }

                    else -> null
                }

                val title = when {
                    // The title prefers the name and falls back to the full address. It shows "-"
                    // if home is flagged set but no place data or text is available.
                    homeSet -> NavigationDataState.home?.placeData?.let { it.name ?: it.address?.full } ?: "-"
                    else -> context.getString(R.string.add_home)
                }

                NitroRow(
                    label = title,
                    subtext = description,
                    sideElementLeft = RowSideElementLeft.Icon,
                    iconLeft = icons.navigationHome,
                    sideElementRight = RowSideElementRight.Custom,
                    customContentRight = {
                        SheetContentHomeHomeMenu(
                            homeSet = homeSet,
                            onDeleteHome = onDeleteHome
                        )()
                    },
                    onClick = remember(homeSet, onNavigateToHome, onSetHome) {
                        // The keys cover the flag and both callbacks, so a new click object is
                        // built only when one of them changes and the same instance is kept across
                        // other recompositions.
                        SheetContentHomeHomeClick(
                            homeSet = homeSet,
                            onNavigateToHome = onNavigateToHome,
                            onSetHome = onSetHome
                        )
                    }
                )
            }

            // The work row follows the same visibility, title and description rules as the home
            // row, using the stored work place instead.
            if (!isAddWaypoint || workSet) {
                val description = when {
                    workSet -> {
                        when {
                            NavigationDataState.work?.placeData?.name != null ->
                                (NavigationDataState.work?.placeData?.address?.full ?: "")
                            else -> null
                        }
                    }

                    else -> null
                }

                val title = when {
                    workSet -> NavigationDataState.work?.placeData?.let { it.name ?: it.address?.full } ?: "-"
                    else -> context.getString(R.string.add_work)
                }

                NitroRow(
                    label = title,
                    subtext = description,
                    sideElementLeft = RowSideElementLeft.Icon,
                    iconLeft = icons.businessWork,
                    sideElementRight = RowSideElementRight.Custom,
                    customContentRight = {
                        SheetContentHomeWorkMenu(
                            workSet = workSet,
                            onDeleteWork = onDeleteWork
                        )()
                    },
                    onClick = remember(workSet, onNavigateToWork, onSetWork) {
                        // WorkRowClick picks between navigating and setting from the workSet value
                        // captured when it was remembered.
                        WorkRowClick(
                            workSet = workSet,
                            onNavigateToWork = onNavigateToWork,
                            onSetWork = onSetWork
                        )
                    }
                )
            }
        }
    }
}
