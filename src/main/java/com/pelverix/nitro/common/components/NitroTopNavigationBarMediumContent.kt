/*
 * Renders a Material 3 medium top app bar as a callable object, so an instance can be passed
 * wherever a composable lambda is expected. All inputs are fixed at construction, and each
 * composition reads them to build three slots: a title column with an optional secondary line, an
 * optional back arrow, and an optional trailing action button. The scroll behavior is passed
 * straight through, so the bar responds to scrolling of the content it sits over. Both the
 * scrolled and unscrolled container colors come from the same elevation level, so scrolling never
 * changes the background.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MediumTopAppBar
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
 * Content of the medium top navigation bar.
 *
 * @param level Elevation level of this surface.
 * @param scrollBehavior Determines how the app bar behaves when the content area is scrolled.
 * @param colors Contains colors used in this view.
 * @param title Title of the navbar.
 * @param styleTitle How to display the title of the navbar.
 * @param supportingText Optional supporting text shown underneath the title.
 * @param styleSupport How to display the supporting text of the navbar.
 * @param backEnabled True to show the back button.
 * @param icons Contains icons used in this view.
 * @param onBackClicked Callback invoked when the back button is clicked.
 * @param iconButtonEnabled Whether to show an icon button.
 * @param iconButtonIcon Icon to use on the icon button. If null the icon button will not be shown.
 * @param onIconButtonClick Callback invoked when the icon button is clicked.
 */
internal class NitroTopNavigationBarMediumContent(
  private val level: Elevation,
  private val scrollBehavior: TopAppBarScrollBehavior,
  private val colors: NitroColors,
  private val title: String,
  private val styleTitle: TextStyle,
  private val supportingText: String?,
  private val styleSupport: TextStyle,
  private val backEnabled: Boolean,
  private val icons: NitroIcons,
  private val onBackClicked: () -> Unit,
  private val iconButtonEnabled: Boolean,
  private val iconButtonIcon: NitroIcon?,
  private val onIconButtonClick: () -> Unit
) : @Composable () -> Unit {
  /**
   * Callers compose the bar by invoking the instance, and nothing is cached between compositions.
   */
  @Composable
  override fun invoke() {
    // Passing the status bar insets keeps the bar's content clear of the system status bar.
    val config = WindowInsets.statusBars
    // The expanded height is fixed at 115 dp, and the scroll behavior decides how far the bar
    // collapses from that height.
    MediumTopAppBar(
      scrollBehavior = scrollBehavior,
      title = {
        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          // The title is always drawn, in the primary content color with the caller's style.
          Text(
            text = title,
            color = colors.contentPrimaryRegularDefault,
            style = styleTitle
          )
          // A null supporting text removes the second line entirely, while an empty string still
          // adds an empty Text.
          if (supportingText != null) {
            Text(
              text = supportingText,
              color = colors.contentSecondaryRegularDefault,
              style = styleSupport
            )
          }
        }
      },
      navigationIcon = {
        if (backEnabled) {
          // The back arrow comes from the supplied icon set, and each click forwards to
          // onBackClicked.
          NitroIconButton(
            icon = icons.navigationLeftArrow,
            onClick = { onBackClicked() },
            style = IconButtonStyle.Standard,
            contentColor = colors.iconButtonStandardContentFilledActive
          )
        }
      },
      actions = {
        // Shown only when enabled and an icon is given
        if (iconButtonEnabled && iconButtonIcon != null) {
          // If iconButtonEnabled is true but no icon is given, nothing is drawn, and a non-null
          // icon alone is not enough either.
          NitroIconButton(
            onClick = { onIconButtonClick() },
            style = IconButtonStyle.Standard,
            contentColor = colors.iconButtonStandardContentFilledActive,
            icon = iconButtonIcon
          )
        }
      },
      expandedHeight = 115.dp,
      windowInsets = config,
      colors = TopAppBarDefaults.mediumTopAppBarColors(
        scrolledContainerColor = with(ElevationDefaults) { level.toElevationColor() },
        containerColor = with(ElevationDefaults) { level.toElevationColor() }
      ),
    )
  }
}
