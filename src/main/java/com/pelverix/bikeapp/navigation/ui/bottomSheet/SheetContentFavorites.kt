/*
 * Renders the favorites list for a navigation bottom sheet. It reads saved places from
 * NavigationDataState and sorts them newest first. When there are none it shows a two-line
 * message; otherwise it shows a lazy list of rows. Each row shows a POI icon, primary and
 * secondary text, and a delete menu that dispatches the place id to the delete action from
 * LocalNavigationDataActions. Tapping a row hands its Place to the caller's onClick. A second
 * composable draws one such row on its own, and a preview shows the list in a dark theme.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.util.iconId
import com.pelverix.bikeapp.navigation.util.getPoiDrawableFromIconIdNitro
import com.pelverix.bikeapp.navigation.util.primary
import com.pelverix.bikeapp.navigation.util.secondary
import com.pelverix.navdesign.DeleteContextMenu
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.isLandscape
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.state.LocalNavigationDataActions
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.RowSideElementLeft
import com.pelverix.nitro.common.components.RowSideElementRight

/**
 * Callers may pass their own LazyListState to read or drive the scroll position; otherwise one is
 * remembered for this composition.
 */
@Composable
fun SheetContentFavorites(
    onClick: (Place) -> Unit,
    state: LazyListState = rememberLazyListState(),
) {
    // The context is used only to resolve the two empty-state string resources.
    val context = LocalContext.current

    // Newest favorites first
    val placesList =
        NavigationDataState.favorites.sortedByDescending { it.creationTime }

    // This is null when no provider supplies LocalNavigationDataActions; the delete menu still
    // appears, but its safe call then does nothing.
    val delete = LocalNavigationDataActions.current?.deletePlaceAction

    // The sheet content takes all available height in landscape and 60% in portrait, so an 800dp
    // space gives 480dp in portrait.
    Box(
        modifier = Modifier
            .fillMaxHeight(if (isLandscape()) 1f else 0.6f),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without braces, this if/else emits exactly one child: the empty-state column or the
            // lazy list.
            if (placesList.isEmpty())
                // The message block fills 65% of the outer column's height and centres its texts
                // vertically within that space.
                Column(
                    modifier = Modifier
                        .fillMaxHeight(0.65f)
                        .padding(
                            start = 0.dp,
                            top = Variables.padding1,
                            end = 0.dp,
                            bottom =7.dp
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both texts use the active text colour at 60% alpha to look muted.
                    Text(
                        context.getString(R.string.no_favorites),
                        color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f) ,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        context.getString(R.string.no_favorites_info),
                        modifier = Modifier.padding(horizontal = 50.dp),
                        color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                }
            else
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(Color.Transparent),
                    state = state
                ) {
                    // The title falls back to an empty string when getPrimary returns null, while
                    // the subtitle is passed through as returned.
                    items(placesList) { item ->
                        NitroRow(
                            sideElementLeft = RowSideElementLeft.Icon,
                            iconLeft = getPoiDrawableFromIconIdNitro(item.iconId),
                            sideElementRight = RowSideElementRight.Custom,
                            customContentRight = {
                                DeleteContextMenu { delete?.dispatch(item.id) }
                            },
                            label = item.primary ?: "",
                            subtext = item.secondary,
                            onClick = {
                                onClick(item)
                            }
                        )
                    }
                }
        }
    }
}

@Composable
fun SheetContentFavoritesL(item: Place, onClick: (Place) -> Unit) {
    // Reads the same optional delete action as the list, so a missing provider leaves this row's
    // delete menu doing nothing.
    val delete = LocalNavigationDataActions.current?.deletePlaceAction
    // The arguments match the list row exactly, so a single favorite drawn here looks the same as
    // one inside the sheet list.
    NitroRow(
        sideElementLeft = RowSideElementLeft.Icon,
        iconLeft = getPoiDrawableFromIconIdNitro(item.iconId),
        sideElementRight = RowSideElementRight.Custom,
        customContentRight = {
            DeleteContextMenu { delete?.dispatch(item.id) }
        },
        label = item.primary ?: "",
        subtext = item.secondary,
        onClick = {
            onClick(item)
        }
    )
}

@Preview
@Composable
fun SheetContentFavoritesPreview() {
    // The preview shows the list or the empty state, depending on what
    // NavigationDataState.favorites holds when it renders.
    UiTheme(darkTheme = true){
        SheetContentFavorites(onClick = {})
    }
}
