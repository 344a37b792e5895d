/*
 * Builds one Material3 TopAppBar from constructor values. For each of the title, navigation and
 * action slots it creates a helper from the matching subset of those values and calls that
 * helper's Content. The helpers keep no state of their own. They are rebuilt whenever a slot
 * lambda recomposes, so a change only takes effect through a new TopAppBarContent.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.NitroColors
import com.pelverix.nitro.common.NitroIcon
import com.pelverix.nitro.common.NitroIcons
import com.pelverix.nitro.common.NitroTypography

/**
 * Kapselt das Compose-Rendering der TopAppBar.
 */
internal class TopAppBarContent(
  private val level: Elevation,
  private val scrollBehavior: TopAppBarScrollBehavior,
  private val typography: NitroTypography,
  private val colors: NitroColors,
  private val title: String,
  private val supportingText: String?,
  private val backEnabled: Boolean,
  private val icons: NitroIcons,
  private val onBackClicked: () -> Unit,
  private val iconButtonEnabled: Boolean,
  private val iconButtonIcon: NitroIcon?,
  private val onIconButtonClick: () -> Unit
) {
  /**
   * Opt-in is needed because TopAppBar and TopAppBarScrollBehavior are marked experimental in
   * Material3.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  fun Content() {
    // The bar is fixed at 64.dp and padded below the status bar. Container and scrolled colors
    // both come from level.toElevationColor(), so scrolling under the bar does not change its
    // color.
    TopAppBar(
      title = {
        TopAppBarTitleContent(
          typography = typography,
          colors = colors,
          title = title,
          supportingText = supportingText
        ).Content()
      },
      navigationIcon = {
        TopAppBarNavigationIcon(
          backEnabled = backEnabled,
          icons = icons,
          colors = colors,
          onBackClicked = onBackClicked
        ).Content()
      },
      actions = {
        with(
          TopAppBarActions(
            iconButtonEnabled = iconButtonEnabled,
            iconButtonIcon = iconButtonIcon,
            colors = colors,
            onIconButtonClick = onIconButtonClick
          )
        ) {
          // Here `with` supplies the TopAppBarActions instance and the actions lambda supplies the
          // RowScope, which together resolve this call to the helper's RowScope.Content.
          Content()
        }
      },
      expandedHeight = 64.dp,
      windowInsets = WindowInsets.statusBars,
      colors =
        TopAppBarDefaults.mediumTopAppBarColors(
          containerColor = with(ElevationDefaults) { level.toElevationColor() },
          scrolledContainerColor = with(ElevationDefaults) { level.toElevationColor() }
        ),
      scrollBehavior = scrollBehavior
    )
  }
}
