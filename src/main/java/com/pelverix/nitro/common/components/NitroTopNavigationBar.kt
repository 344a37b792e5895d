/*
 * Builds screen scaffolds whose top bar comes in large, medium and small variants, which differ
 * mainly in how the bar reacts to scrolling. Each variant reads typography, icons and colors from
 * the Nitro composition locals and creates a Material 3 top app bar scroll behavior. It links that
 * behavior to the Scaffold through nestedScroll, so scrolling in the content drives the bar's
 * collapse state. The bar sits in a Surface whose shadow comes from the requested Elevation, and
 * the Scaffold's inner padding is handed to the caller's content.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroTypography
import com.pelverix.nitro.common.NitroIcon

/**
 * #### Top navigation bar
 *
 * A top navigation bar is placed at the top of the screen and
 * allows easy access between the top-level destinations.
 *
 * @param modifier modifiers
 * @param level the elevation, used for the shadow
 * @param title the bar's title
 * @param supportingText optional text below the title
 * @param backEnabled shows the back button
 * @param onBackClicked called when the back button is clicked
 * @param iconButtonEnabled shows the icon-button
 * @param iconButtonIcon the icon-button's icon
 * @param onIconButtonClick called when the icon-button is clicked
 * @param content the screen's content
 */
@Composable
fun NitroTopNavigationBarLarge(
    modifier: Modifier = Modifier,
    level: Elevation = Elevation.RegularLevel0Option1,
    title: String,
    supportingText: String? = null,
    backEnabled: Boolean = true,
    onBackClicked: () -> Unit = {},
    iconButtonEnabled: Boolean = false,
    iconButtonIcon: NitroIcon? = null,
    onIconButtonClick: () -> Unit = {},
    content: @Composable (paddingValues: PaddingValues) -> Unit
) {
    val typography = LocalNitroTypography.current
    val icons = LocalNitroIcons.current
    val colors = LocalNitroColors.current
    // Exit-until-collapsed: the bar shrinks as content scrolls up and expands again only when
    // content returns to the top. The state is remembered so collapse progress persists across
    // recompositions.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    // Smaller text styles once the bar is mostly collapsed
    val titleTypography =
        if (scrollBehavior.state.collapsedFraction > 0.5f) {
            // collapsedFraction runs from 0 (fully expanded) to 1 (fully collapsed). For example,
            // 0.6 picks titleLarge here, while 0.4 or exactly 0.5 keeps displaySmall because the
            // test is strictly greater.
            typography.titleLarge
        } else {
            typography.displaySmall
        }

    // Uses the same 0.5 threshold as the title, so both texts switch size together.
    val supportingTextTypography =
        if (scrollBehavior.state.collapsedFraction > 0.5f) {
            typography.labelMedium
        } else {
            typography.titleMedium
        }

    // The nestedScroll modifier must stay on the Scaffold; without it scroll events from the
    // content never reach scrollBehavior, and the bar would neither collapse nor change text size.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Surface(
                shadowElevation = with(ElevationDefaults) { level.toElevationDp() }
            ) {
                // The styles chosen above are passed in and recomputed on each recomposition as
                // collapsedFraction changes.
                NitroTopNavigationBarLargeSurface(
                    elevation = level,
                    scrollBehavior = scrollBehavior,
                    colors = colors,
                    title = title,
                    titleTypography = titleTypography,
                    supportingText = supportingText,
                    supportingTextTypography = supportingTextTypography,
                    backEnabled = backEnabled,
                    icons = icons,
                    onBackClicked = onBackClicked,
                    iconButtonEnabled = iconButtonEnabled,
                    iconButtonIcon = iconButtonIcon,
                    onIconButtonClick = onIconButtonClick
                )
            }
        },
        content = { padding ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the large variant wraps content in a top-start Column. The padding is
                // passed through unchanged, so content must apply it itself or it will draw under
                // the bar.
                content(padding)
            }
        }
    )
}

/**
 * Medium variant: same structure as the large one, but with a smaller expanded title style and an
 * enter-always scroll behavior.
 */
@Composable
fun NitroTopNavigationBarMedium(
    modifier: Modifier = Modifier,
    level: Elevation = Elevation.RegularLevel0Option1,
    title: String,
    supportingText: String? = null,
    backEnabled: Boolean = true,
    onBackClicked: () -> Unit = {},
    iconButtonEnabled: Boolean = false,
    iconButtonIcon: NitroIcon? = null,
    onIconButtonClick: () -> Unit = {},
    content: @Composable (paddingValues: PaddingValues) -> Unit
) {
    val typography = LocalNitroTypography.current
    val icons = LocalNitroIcons.current
    val colors = LocalNitroColors.current
    // Enter-always: the bar collapses as content scrolls up and comes back as soon as the user
    // scrolls down, wherever the list is positioned.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    // Smaller text styles once the bar is mostly collapsed
    val titleTypography =
        if (scrollBehavior.state.collapsedFraction > 0.5f) {
            typography.titleLarge
        } else {
            // Shown while collapsedFraction is at most 0.5; above that, titleLarge is used, as in
            // the large variant.
            typography.headlineMedium
        }

    val supportingTextTypography =
        if (scrollBehavior.state.collapsedFraction > 0.5f) {
            typography.labelMedium
        } else {
            // The expanded supporting text is smaller here than in the large variant, which uses
            // titleMedium.
            typography.labelLarge
        }

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Surface(
                shadowElevation = with(ElevationDefaults) { level.toElevationDp() }
            ) {
                NitroTopNavigationBarMediumSurface(
                    elevation = level,
                    scrollBehavior = scrollBehavior,
                    colors = colors,
                    title = title,
                    titleTypography = titleTypography,
                    supportingText = supportingText,
                    supportingTextTypography = supportingTextTypography,
                    backEnabled = backEnabled,
                    icons = icons,
                    onBackClicked = onBackClicked,
                    iconButtonEnabled = iconButtonEnabled,
                    iconButtonIcon = iconButtonIcon,
                    onIconButtonClick = onIconButtonClick
                )
            }
        },
        content = { padding ->
            content(padding)
        }
    )
}

/**
 * Small variant: its scroll behavior is pinned, and it does no collapse-based text switching.
 */
@Composable
fun NitroTopNavigationBarSmall(
    modifier: Modifier = Modifier,
    level: Elevation = Elevation.RegularLevel0Option1,
    title: String,
    supportingText: String? = null,
    backEnabled: Boolean = true,
    onBackClicked: () -> Unit = {},
    iconButtonEnabled: Boolean = false,
    iconButtonIcon: NitroIcon? = null,
    onIconButtonClick: () -> Unit = {},
    content: @Composable (paddingValues: PaddingValues) -> Unit
) {
    val typography = LocalNitroTypography.current
    val icons = LocalNitroIcons.current
    val colors = LocalNitroColors.current
    // The pinned behavior keeps the bar in place regardless of scrolling; the nestedScroll link
    // still feeds scroll events into its state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Surface(
                shadowElevation = with(ElevationDefaults) { level.toElevationDp() }
            ) {
                // Unlike the other variants, no title or supporting text styles are chosen here;
                // the helper receives the whole typography set instead.
                NitroTopNavigationBarSmallSurface(
                    elevation = level,
                    scrollBehavior = scrollBehavior,
                    typography = typography,
                    colors = colors,
                    title = title,
                    supportingText = supportingText,
                    backEnabled = backEnabled,
                    icons = icons,
                    onBackClicked = onBackClicked,
                    iconButtonEnabled = iconButtonEnabled,
                    iconButtonIcon = iconButtonIcon,
                    onIconButtonClick = onIconButtonClick
                )
            }
        },
        content = { padding ->
            content(padding)
        }
    )
}
