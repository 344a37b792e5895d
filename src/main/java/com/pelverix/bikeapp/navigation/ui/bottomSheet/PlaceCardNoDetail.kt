/*
 * Renders a compact place card with a favorite star, a close icon, the place name and full
 * address, and a full-width action button. Data actions come from LocalNavigationDataActions and
 * the selected search result from NaviState. Both are read during composition and captured by the
 * click handlers. Starring toggles a favorite: it either dispatches a delete by the stored
 * favorite's id or saves a newly built Favorite place. The main button first dispatches a save of
 * the place as Recent, then calls the caller's onButtonClick. Three previews render the card with
 * sample places.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.util.isFavorite
import com.pelverix.bikeapp.navigation.util.newPlace
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.theme.LocalNitroColors
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.Address
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.data.PlaceType
import com.pelverix.navigation.data.state.LocalNavigationDataActions
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.nitro.common.components.NitroButton

/**
 * The card keeps no state of its own; it shows what place holds and reports clicks through the two
 * callbacks. buttonText defaults to the get_directions string, resolved from LocalContext at call
 * time. getDirectionsEnabled only decides whether the favorite star is shown, not whether the
 * button appears. onButtonClick always runs after the Recent save has been dispatched, or after it
 * was skipped because newPlace returned null or no action was provided.
 */
@Composable
fun PlaceCardNoDetail(
    modifier: Modifier = Modifier,
    place: PlaceData,
    buttonText: String = LocalContext.current.getString(R.string.get_directions),
    onButtonClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    getDirectionsEnabled: Boolean = true
) {
    val context = LocalContext.current
    // Each action is nullable because the composition local may be unset. With no provider, the
    // matching click may still give haptic feedback but saves or deletes nothing.
    val saveFavoritePlaceAction = LocalNavigationDataActions.current?.saveFavoritePlaceAction
    val deletePlaceAction = LocalNavigationDataActions.current?.deletePlaceAction
    val saveRecentPlaceAction = LocalNavigationDataActions.current?.saveRecentPlaceAction

    val hapticFeedback = LocalHapticFeedback.current
    // selectedSearchResult?.source is passed to newPlace for both Favorite and Recent saves, and
    // is null when no search result is selected.
    val naviState = NaviState.current
    val selectedSearchResult = naviState.selectedSearchResult

    Column(
        modifier = modifier
            .padding(start = Variables.padding1, end = Variables.padding1)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    20.dp,
                    Alignment.End
                ),
                content = {
                    if (getDirectionsEnabled && place.coordinates != null){
                        // The star appears only when directions are enabled and the place has
                        // coordinates. Its tint is recomputed from place.isFavorite() on each
                        // recomposition, using the brand color when the place is starred.
                        Image(
                            painter = painterResource(id = LocalNitroIcons.current.navigationStar.drawableRes),
                            contentDescription = "favorite",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable {
                                    // Toggles the place between saved and not saved as a favorite
                                    val isFavorite = place.isFavorite()

                                    // isFavorite is evaluated inside the click lambda, so the
                                    // branch follows the saved state at click time rather than the
                                    // state when the card was composed.
                                    if (isFavorite) {
                                        // The stored favorite is found by equal name and equal
                                        // coordinates, taking the first match. For example, a
                                        // favorite named Spiaggia di Piona at (1.0, 2.0) matches
                                        // the sample place, while one with that name at other
                                        // coordinates does not.
                                        val placeId = NavigationDataState.favorites
                                            .firstOrNull {
                                                it.placeData.name == place.name &&
                                                        it.placeData.coordinates == place.coordinates
                                            }?.id

                                        // If no stored favorite matches, the click has no effect
                                        // at all, not even haptic feedback.
                                        placeId?.let {
                                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                            deletePlaceAction?.dispatch(placeId)
                                        }
                                    } else {
                                        // newPlace may return null, in which case nothing is saved
                                        // and no haptic feedback is given; otherwise the vibration
                                        // comes before the save is dispatched.
                                        place.newPlace(
                                            PlaceType.Favorite,
                                            selectedSearchResult?.source
                                        )?.let {
                                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                            saveFavoritePlaceAction?.dispatch(it)
                                        }
                                    }
                                },
                            contentScale = ContentScale.FillWidth,
                            colorFilter = ColorFilter.tint(
                                color = if (place.isFavorite())
                                    LocalNitroColors.current.brandPrimaryDefault
                                else
                                    LocalNitroColors.current.contentPrimaryRegularDefault
                            ),
                        )
                    }

    Image(
        painter = painterResource(id = LocalNitroIcons.current.navigationClose.drawableRes),
        contentDescription = context.getString(R.string.close),
        modifier = Modifier
            .size(24.dp)
            .clickable(
                onClick = onCancelClick
            ),
        contentScale = ContentScale.FillWidth,
        colorFilter = ColorFilter.tint(
            color = LocalNitroColors.current.contentPrimaryRegularDefault
        ),
    )
                }
            )
            Text(
                text = place.name ?: "",
                color = LocalNitroColors.current.contentPrimaryRegularDefault,
                style = LocalNitroTypography.current.titleLarge,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = place.address?.full ?: "",
                color = LocalNitroColors.current.contentSecondaryRegularDefault,
                style = LocalNitroTypography.current.bodyMediumRegular,
            )
            NitroButton(
                text = buttonText,
                onClick = {
                    place.newPlace(
                        PlaceType.Recent,
                        selectedSearchResult?.source
                    )?.let { saveRecentPlaceAction?.dispatch(it) }
                    onButtonClick()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Variables.padding1)
            )
        }
    )
}

/**
 * Renders the sample place that has coordinates, with every other argument left at its default, so
 * the star and the default button text appear.
 */
@Preview
@Composable
fun PlaceCardNoDetailPreview() {
    UiTheme(true) {
        PlaceCardNoDetail(
            place = examplePlace
        )
    }
}

/**
 * Passes getDirectionsEnabled = true explicitly, which equals the default, so this card renders
 * like the first preview.
 */
@Preview
@Composable
fun PlaceCardNoDetailPreviewActions() {
    UiTheme(true) {
        PlaceCardNoDetail(
            place = examplePlace,
            getDirectionsEnabled = true,
        )
    }
}

/**
 * Disables directions, so the star is hidden whatever the coordinates are, and only the close icon
 * remains in the top row.
 */
@Preview
@Composable
fun PlaceCardNoDetailPreviewActionsNoDirections() {
    UiTheme(true) {
        PlaceCardNoDetail(
            place = examplePlace2,
            getDirectionsEnabled = false,
        )
    }
}

/**
 * Carries coordinates, so the star shows whenever directions are enabled.
 */
internal val examplePlace = PlaceData(
    coordinates = GeoPoint(1.0, 2.0),
    name = "Spiaggia di Piona",
    address = Address(
        full = "Full Address",
        city = "Colico LC",
        zip = "23823",
        houseNumber = "1",
        street = "Via Montecchio Sud",
    )
)

/**
 * Built without coordinates, so that field takes the PlaceData default; it is used only by the
 * preview with directions disabled.
 */
internal val examplePlace2 = PlaceData(
    name = "Dropped Pin",
    address = Address(
        full = "Near Full Address",
        city = "Colico LC",
        zip = "23823",
        houseNumber = "1",
        street = "Via Montecchio Sud",
    )
)
