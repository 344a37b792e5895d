/*
 * Renders a Material 3 LargeTopAppBar with no state of its own; every slot is filled from the
 * caller's parameters. Text colors, icon button tint and the back arrow come from the passed
 * NitroColors and NitroIcons. The container color comes from the Elevation level through
 * ElevationDefaults. Collapsing is driven entirely by the supplied TopAppBarScrollBehavior, which
 * only reacts if the caller also wires its nestedScrollConnection into the scrolling content.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.pelverix.nitro.common.NitroColors
import com.pelverix.nitro.common.NitroIcon
import com.pelverix.nitro.common.NitroIcons

/**
 * Large top app bar with a title, optional supporting text, an optional back button
 * and an optional trailing icon button.
 */
@Composable
internal fun NitroTopNavigationBarLargeContent(
    level: Elevation,
    scrollBehavior: TopAppBarScrollBehavior,
    colors: NitroColors,
    title: String,
    styleTitle: TextStyle,
    supportingText: String?,
    styleSupport: TextStyle,
    backEnabled: Boolean,
    icons: NitroIcons,
    onBackClicked: () -> Unit,
    iconButtonEnabled: Boolean,
    iconButtonIcon: NitroIcon?,
    onIconButtonClick: () -> Unit
) {
    // Expanded height is fixed at 120dp, and the scrollBehavior's state collapses the bar from
    // that height as content scrolls.
    LargeTopAppBar(
        title = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title always uses the primary content color, whatever the elevation level.
                Text(
                    text = title,
                    style = styleTitle,
                    color = colors.contentPrimaryRegularDefault
                )
                // A null supportingText adds no second line, so the column then holds only the
                // title.
                if (supportingText != null) {
                    Text(
                        text = supportingText,
                        style = styleSupport,
                        color = colors.contentSecondaryRegularDefault
                    )
                }
            }
        },
        navigationIcon = {
            if (backEnabled) {
                // Appears only when backEnabled is true, and each tap calls onBackClicked.
                NitroIconButton(
                    onClick = { onBackClicked() },
                    style = IconButtonStyle.Standard,
                    contentColor = colors.iconButtonStandardContentFilledActive,
                    icon = icons.navigationLeftArrow
                )
            }
        },
        actions = {
            if (iconButtonEnabled && iconButtonIcon != null) {
                // Needs both the flag and a non-null icon; if either is missing, the actions slot
                // stays empty.
                NitroIconButton(
                    onClick = { onIconButtonClick() },
                    style = IconButtonStyle.Standard,
                    contentColor = colors.iconButtonStandardContentFilledActive,
                    icon = iconButtonIcon
                )
            }
        },
        expandedHeight = 120.dp,
        windowInsets = WindowInsets.statusBars,
        colors = with(ElevationDefaults) {
            // Container and scrolled colors both come from the same elevation level, so the
            // background does not change when content scrolls under the bar.
            TopAppBarDefaults.mediumTopAppBarColors(
                containerColor = level.toElevationColor(),
                scrolledContainerColor = level.toElevationColor()
            )
        },
        scrollBehavior = scrollBehavior
    )
}
