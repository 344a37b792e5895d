/*
 * Renders a kebab (three-dot) button that opens a dropdown of labelled actions, with optional
 * trailing icons and error colouring for destructive items. The open state is hoisted: the caller
 * passes `expanded` and receives every change through `onExpandedChange`. `kebabMenu` owns the
 * button and dropdown and wraps each item's action so the menu closes afterwards, while
 * `dropdownMenuContent` lays out the rows. Two previews render the same four sample items, one
 * with the menu open and one with the rows alone.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.veldanix.R

/**
 * Calls `onItemClick` with the tapped item and does nothing else, so closing the menu is left to
 * the caller.
 */
@Composable
fun dropdownMenuContent(
    menuItems: List<MenuItemWithIcon>,
    onItemClick: (MenuItemWithIcon) -> Unit
) {
    // Determine content width based on the longest label
    val maxMenuWidth = IntrinsicSize.Max

    // Intrinsic max width makes the column as wide as its widest row, and each row's
    // `fillMaxWidth` then stretches to that shared width.
    Column(
        modifier = Modifier.width(maxMenuWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Items are drawn in list order; an empty list yields an empty column.
        menuItems.forEach { item ->
            DropdownMenuItem(
                onClick = {
                    onItemClick(item)
                },
                modifier = Modifier.height(48.dp)
            ) {
                // `SpaceBetween` pushes the text to the start and the icon, or the placeholder
                // spacer, to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Use the error color for destructive action text
                    val textColor = if (item.isDestructiveFlag) {
                        MaterialTheme.colors.error
                    } else {
                        MaterialTheme.colors.onSurface
                    }
                    // A single line with ellipsis keeps long labels from wrapping once the width
                    // limit set by the caller is reached.
                    Text(
                        text = stringResource(item.textRes),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.appTypography.menuItem,
                    )

                    // Only add icon and spacing if there's an icon
                    if (item.iconRes != null) {
                        // This gap separates the label from the icon only when an icon is present.
                        Spacer(modifier = Modifier.width(16.dp))
                        // Uses the same rule as the text colour, so a destructive item's icon
                        // matches its label.
                        val iconTint = if (item.isDestructiveFlag) {
                            MaterialTheme.colors.error
                        } else {
                            MaterialTheme.colors.onSurface
                        }
                        // The label string doubles as the icon's description, so an icon-only
                        // read-out still names the action.
                        Icon(
                            painter = painterResource(item.iconRes),
                            contentDescription = stringResource(item.textRes),
                            modifier = Modifier.size(24.dp),
                            tint = iconTint
                        )
                    } else {
                        // Without this placeholder, text-only rows would report a narrower
                        // intrinsic width and end-aligned content would not line up with icon
                        // rows.
                        Spacer(modifier = Modifier.width(40.dp)) // 24dp icon + 16dp spacing
                    }
                }
            }
        }
    }
}

/**
 * The caller must hold `expanded` and update it in `onExpandedChange`, otherwise the menu never
 * opens or closes.
 */
@Composable
fun kebabMenu(
    menuItems: List<MenuItemWithIcon>,
    enabled: Boolean = true,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // A 38dp circular background is drawn behind the button, using the app's icon background
        // colour.
        val menuIconModifier = Modifier
            .size(38.dp)
            .background(
                color = MaterialTheme.appColors().iconBackground,
                shape = CircleShape
            )

        // A tap reports the negation of the current state, so each tap toggles the menu open or
        // closed.
        IconButton(
            onClick = { onExpandedChange(!expanded) },
            modifier = menuIconModifier,
            enabled = enabled,
            content = {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null
                )
            }
        )

        // With no items, no dropdown is composed, though the button still reports toggles.
        if(menuItems.isNotEmpty()) {
            // Tapping outside or pressing back calls `onExpandedChange(false)`.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { onExpandedChange(false) },
                modifier = Modifier
                    .wrapContentSize(Alignment.TopEnd) // Content-driven sizing
                    .widthIn(min = 200.dp, max = 280.dp),
            ) {
                // Runs the item's own action first and then reports `false`, so every selection
                // closes the menu.
                dropdownMenuContent(
                    menuItems = menuItems,
                    onItemClick = { item ->
                        item.onClick()
                        onExpandedChange(false)
                    }
                )
            }
        }
    }
}

/**
 * Shows the menu open with `expanded = true`, and the no-op callback keeps it open.
 */
@Preview
@Composable
private fun previewKebabMenu() {
    // The last item sets the destructive flag and an icon, so the preview exercises both the error
    // colour and the icon branch.
    val items = listOf(
            MenuItemWithIcon(
                textRes = R.string.rider_menu_download_session,
                onClick = {}
            ),
            MenuItemWithIcon(
                textRes = R.string.rider_menu_change_track_config,
                onClick = {}
            ),
            MenuItemWithIcon(
                textRes = R.string.rider_menu_debug_download,
                onClick = {}
            ),
            MenuItemWithIcon(
                textRes = R.string.rider_menu_delete,
                iconRes = R.drawable.ic_delete,
                isDestructiveFlag = true,
                onClick = {}
            )
        )
    // The composables read app-specific typography and colours, so the preview is wrapped in
    // `AppTheme`.
    AppTheme {
        kebabMenu(
            menuItems = items,
            expanded = true,
            onExpandedChange = {}
        )
    }
}

/**
 * Renders the rows alone, outside any dropdown, to check their widths and alignment.
 */
@Preview
@Composable
private fun previewMenu() {
    val items = listOf(
        MenuItemWithIcon(
            textRes = R.string.rider_menu_download_session,
            onClick = {}
        ),
        MenuItemWithIcon(
            textRes = R.string.rider_menu_change_track_config,
            onClick = {}
        ),
        MenuItemWithIcon(
            textRes = R.string.rider_menu_debug_download,
            onClick = {}
        ),
        MenuItemWithIcon(
            textRes = R.string.rider_menu_delete,
            iconRes = R.drawable.ic_delete,
            isDestructiveFlag = true,
            onClick = {}
        )
    )
    // Uses a no-op click handler, so tapping a row in the preview has no effect.
    AppTheme {
        dropdownMenuContent(
            menuItems = items,
            onItemClick = {}
        )
    }
}
