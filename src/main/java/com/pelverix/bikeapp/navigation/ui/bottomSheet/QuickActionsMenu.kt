/*
 * Shows a scrollable row of five category buttons: favorites first, then parking, hotel, gas and
 * restaurant, with labels and icons matched by position. A click picks or clears a category and
 * reports the result through onCategoryChanged, with the index as the id. The current connectivity
 * is read on each composition and passed to the row as isOnline.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.pelverix.bikeapp.navigation.services.ConnectionState
import com.pelverix.bikeapp.navigation.services.connectivityState
import com.pelverix.bikeapp.navi.R
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.components.NitroSegmentedButtonRow
import com.pelverix.nitro.common.components.NitroSegmentedButtonRowShape

@Composable
fun QuickActionsMenu(
    active: Int? = null,
    onShowFavorites: (() -> Unit)? = {},
    onCategoryChanged: (Int?) -> Unit
) {
    val context = LocalContext.current
    // This is a plain local variable rather than remembered state, so every recomposition resets
    // it to active. The click handler only changes the copy captured by that lambda.
    var activeId: Int? = active
    val isOnline = connectivityState().value == ConnectionState.Available

    val icons = LocalNitroIcons.current
    val measures = LocalNitroMeasures.current

    NitroSegmentedButtonRow(
        modifier = Modifier.padding(horizontal = measures.spacing100),
        options = listOf(
            context.getString(R.string.favorites),
            context.getString(R.string.poi_parking),
            context.getString(R.string.poi_hotel),
            context.getString(R.string.poi_gas),
            context.getString(R.string.poi_restaurant),
        ),
        icons = listOf(
            icons.navigationStar,
            icons.publicAmenitiesParking,
            icons.publicAmenitiesHotel,
            icons.publicAmenitiesGasStation,
            icons.publicAmenitiesRestaurant,
        ),
        selectedOption = activeId,
        scrollState = rememberScrollState(),
        onOptionSelected = { clickedId ->
            // Clicking the active category again clears the selection
            if (activeId == null || activeId != clickedId) {
                activeId = clickedId
                // Only ids 0 to 4, matching the five labels, are reported. Id 0 (favorites) goes
                // to onCategoryChanged as well. Any other id is stored but not reported.
                if (clickedId in 0..4) {
                    onCategoryChanged(clickedId)
                }
            } else {
                activeId = null
                onCategoryChanged(null)
            }

        },
        enabled = isOnline,
        shape = NitroSegmentedButtonRowShape.RECTANGLE,
    )
}
