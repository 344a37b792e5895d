/*
 * Renders the navigation slot as a back button, or as nothing, depending on a flag fixed at
 * construction.
 */
package com.pelverix.nitro.common.components

import androidx.compose.runtime.Composable
import com.pelverix.nitro.common.NitroColors
import com.pelverix.nitro.common.NitroIcons

/**
 * Navigation-Icon fuer Back-Navigation.
 */
internal class TopAppBarNavigationIcon(
  private val backEnabled: Boolean,
  private val icons: NitroIcons,
  private val colors: NitroColors,
  private val onBackClicked: () -> Unit
) {
  @Composable
  fun Content() {
    // When backEnabled is false nothing is emitted, so the slot stays empty and onBackClicked can
    // never fire.
    if (backEnabled) {
      NitroIconButton(
        style = IconButtonStyle.Standard,
        icon = icons.navigationLeftArrow,
        contentColor = colors.iconButtonStandardContentFilledActive,
        onClick = { onBackClicked() }
      )
    }
  }
}
