/*
 * Shows the offline-maps screen. It reads the shared region list from NavigationState and shows
 * either an empty-state message or a list of regions with download progress or size. An "Add Map"
 * button is pinned to the bottom, and a bottom sheet offers deletion. A long press on a row stores
 * that region's id in itemId and opens the sheet. Tapping Delete sends that id to the remove
 * action, clears it and hides the sheet. The two previews add one sample region to the same global
 * list before drawing the screen, so they show the list branch rather than the empty one.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.ui.Divider
import com.pelverix.bikeapp.navigation.ui.menu.PlaceListItem
import com.pelverix.bikeapp.navigation.util.formatBytesSize
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.offline.OfflineTileRegionState
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroTopNavigationBarMedium
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The back and cancel callbacks go straight to the top bar and onAddMapClicked goes to the bottom
 * button. The function only reads and deletes regions itself. coroutineScope defaults to a scope
 * remembered in this composition. It is needed because showing and hiding the sheet are suspend
 * calls that cannot run directly inside click lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun MapsManager(
    onCancelClick: () -> Unit,
    onBackClick: () -> Unit,
    onAddMapClicked: () -> Unit,
    coroutineScope: CoroutineScope = rememberCoroutineScope()
) {

    val context = LocalContext.current
    val icons = LocalNitroIcons.current
    // With skipPartiallyExpanded set, the sheet opens straight to full height, with no half-open
    // step in between.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    var addButtonHeight by remember { mutableStateOf(0) }
    // Holds the id of the region last long-pressed, and is null when no deletion is pending. The
    // list's long click writes it and the sheet's Delete row reads it. Because it is remembered,
    // the id survives the recompositions caused by the sheet animating in.
    var itemId by remember { mutableStateOf<String?>(null) }

    // The safe call yields null when no navigation actions are provided. In that case tapping
    // Delete still clears itemId and hides the sheet, but nothing is removed.
    val action = LocalNavigationActions.current?.removeOfflineTileRegionAction

    val offlineTileRegions = NavigationState.offline.offlineTileRegions

    // The list is copied into an immutable persistent list. derivedStateOf reruns the copy only
    // when snapshot state read during toPersistentList changes. Readers of maps then see a stable
    // value instead of the live mutable list. remember has no keys, so the block keeps using the
    // list instance read on first composition.
    val maps by remember {
        derivedStateOf {
            offlineTileRegions.toPersistentList()
        }
    }

    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = context.getString(R.string.offline_maps),
        onBackClicked = onBackClick,
        iconButtonEnabled = true,
        iconButtonIcon = icons.navigationClose,
        onIconButtonClick = onCancelClick
    ) { innerPaddings ->
        NitroElevation(
            modifier = Modifier
                .fillMaxHeight(),
            level = Elevation.RegularLevel0Option2
        ) {
            Column(
                modifier = Modifier
                    .padding(innerPaddings),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The empty branch fills the whole area and centres two dimmed lines of
                        // text both ways.
                        if (maps.isEmpty()) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = "You have no downloaded maps",
                                    color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
                                    style = MaterialTheme.typography.titleMedium,
                                )
                                Text(
                                    modifier = Modifier.padding(horizontal = 50.dp),
                                    text = "Tap “Add Map” to see all the available offline maps.",
                                    color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        } else {
                            // listState is remembered at the top of the function, so the scroll
                            // position is kept across recompositions of this branch.
                            LazyColumn(
                                modifier = Modifier.background(Color.Transparent),
                                state = listState,
                                contentPadding = PaddingValues(bottom = with(density) { addButtonHeight.toDp() })
                            ) {
                                // The index is ignored and no key is passed, so rows are
                                // identified by position. The long-click handler records map.id
                                // before launching show, so the sheet always opens with the right
                                // region already selected.
                                itemsIndexed(maps) { _, map ->
                                    PlaceListItem(
                                        modifier = Modifier.combinedClickable(
                                            onClick = {

                                            },
                                            onLongClick = {
                                                itemId = map.id
                                                coroutineScope.launch {
                                                    // show() suspends while the sheet animates open,
                                                    // which is why it runs in a launched coroutine.
                                                    sheetState.show()
                                                }
                                            }
                                        ),
                                        headlineText = map.name,
                                        supportingText = if (map.downloading) "Downloading..." else null,
                                        supportingTextColor = if (map.downloading) {
                                            // Rows still downloading get an orange
                                            // "Downloading..." subtitle. Finished rows pass a null
                                            // subtitle, so this colour has no text to apply to.
                                            AppTheme.colors.orange300
                                        } else {
                                            AppTheme.colors.textRegularActive
                                        },
                                        trailingContent = {
                                            if (map.downloading) {
                                                // Dividing by 100f and multiplying by 100 gives back
                                                // the same value; for example, 40f becomes 0.4 and
                                                // then 40.0. roundToInt then rounds to the nearest
                                                // whole number, with halves going up, so 39.5 shows
                                                // as " 40%". The leading space in the text separates
                                                // it from the preceding content.
                                                val percentage =
                                                    (map.downloadPercentage / 100f) * 100
                                                Text(
                                                    text = " ${percentage.roundToInt()}%",
                                                    color = AppTheme.colors.textRegularActive.copy(
                                                        alpha = 0.6f
                                                    ),
                                                    style = MaterialTheme.typography.bodySmall,
                                                )
                                            } else {
                                                // Finished rows show the downloaded size. A null
                                                // byte count is formatted as 0 rather than hiding
                                                // the text.
                                                Text(
                                                    text = formatBytesSize(map.downloadedBytes ?: 0),
                                                    color = AppTheme.colors.textRegularActive.copy(
                                                        alpha = 0.6f
                                                    ),
                                                    style = MaterialTheme.typography.bodySmall,
                                                )
                                            }
                                        },
                                    )
                                    // A divider is drawn after every row, the last one included.
                                    Divider()
                                }
                            }
                        }
                    }
                    // The button is a later child of the Box, so it is drawn on top of the list
                    // and pinned to the bottom edge. It has padding1 on every side and stretches
                    // the full width.
                    NitroButton(
                        modifier = Modifier
                            .onSizeChanged { addButtonHeight = it.height }
                            .padding(
                                horizontal = Variables.padding1,
                                vertical = Variables.padding1
                            )
                            .fillMaxWidth()
                            .align(Alignment.BottomStart),
                        text = "Add Map",
                        onClick = onAddMapClicked
                    )
                    // The sheet is part of the composition only while sheetState reports it
                    // visible. Once hide() finishes, it is removed until the next long press.
                    if (sheetState.isVisible) {
                        // Dismissing by scrim, swipe or back only hides the sheet. itemId keeps
                        // its value until the next long press overwrites it or a Delete tap clears
                        // it.
                        ModalBottomSheet(
                            onDismissRequest = { coroutineScope.launch { sheetState.hide() } },
                            sheetState = sheetState
                        ) {
                            // Sheet content
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Variables.padding1, vertical = 56.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The click does nothing when itemId is null. Otherwise it
                                // dispatches the stored id and clears itemId before hiding, so a
                                // second tap during the hide animation cannot dispatch again.
                                Row(
                                    modifier = Modifier.clickable(onClick = {
                                        itemId?.let {
                                            action?.dispatch(it)
                                            itemId = null
                                            coroutineScope.launch {
                                                sheetState.hide()
                                            }
                                        }
                                    }),
                                    horizontalArrangement = Arrangement.spacedBy(
                                        8.dp,
                                        Alignment.Start
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // ContentScale.None draws the bin drawable at its intrinsic
                                    // size, without scaling it to the row.
                                    Image(
                                        painter = painterResource(
                                            id = R.drawable.interface_content_bin,
                                        ),
                                        contentDescription = "image description",
                                        contentScale = ContentScale.None
                                    )
                                    // fillMaxWidth stretches the label to the end of the row, so
                                    // the whole sheet width to the right of the icon accepts the
                                    // tap.
                                    Text(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = "Delete",
                                        color = AppTheme.colors.red300,
                                        style = MaterialTheme.typography.titleSmall,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

/**
 * Portrait preview of the screen with sample data and the system dark-mode setting.
 */
@Preview(showBackground = true)
@Composable
fun MapsManagerPreview() {
    // This writes into the shared NavigationState list, not a local copy, so MapsManager picks up
    // the region through its normal path.
    if (NavigationState.offline.offlineTileRegions.none { it.id == "1" }) NavigationState.offline.offlineTileRegions.add(
        OfflineTileRegionState(id = "1").apply {
            this.name = "Region 1"
            // 400 bytes is what formatBytesSize receives if the sample region is not marked as
            // downloading. Its 40f percentage appears only when the region is marked as
            // downloading.
            this.downloadedBytes = 400L
            this.downloadPercentage = 40f
            this.downloadedOnce = false
        }
    )
    UiTheme(isSystemInDarkTheme()) {
        MapsManager(onCancelClick = {}, onBackClick = {}, onAddMapClicked = {})
    }
}

/**
 * Same screen and sample data on a 411 by 891 dp device turned to landscape.
 */
@Preview(
    showBackground = true,
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=landscape"
)
@Composable
fun MapsManagerPreviewL() {
    // Adds the same sample region to the global list as the portrait preview does.
    if (NavigationState.offline.offlineTileRegions.none { it.id == "1" }) NavigationState.offline.offlineTileRegions.add(
        OfflineTileRegionState(id = "1").apply {
            this.name = "Region 1"
            this.downloadedBytes = 400L
            this.downloadPercentage = 40f
            this.downloadedOnce = false
        }
    )
    // The theme follows the system dark-mode setting, so both light and dark colours can be
    // checked from the same preview.
    UiTheme(isSystemInDarkTheme()) {
        MapsManager(onCancelClick = {}, onBackClick = {}, onAddMapClicked = {})
    }
}
