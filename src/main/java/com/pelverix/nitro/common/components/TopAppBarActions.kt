/*
 * Renders the actions slot with at most one standard icon button, shown only when it is enabled
 * and has an icon.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.pelverix.nitro.common.NitroColors
import com.pelverix.nitro.common.NitroIcon

/**
 * Actions-Slot mit optionalem Icon-Button.
 */
internal class TopAppBarActions(
  private val iconButtonEnabled: Boolean,
  private val iconButtonIcon: NitroIcon?,
  private val colors: NitroColors,
  private val onIconButtonClick: () -> Unit
) {
  /**
   * Declared on RowScope because TopAppBar's actions slot gives a RowScope, so callers must bring
   * an instance into scope with `with`.
   */
  @Composable
  fun RowScope.Content() {
    // Both conditions must hold: an enabled flag with a null icon, or an icon with the flag off,
    // renders nothing.
    if (iconButtonEnabled && iconButtonIcon != null) {
      NitroIconButton(
        style = IconButtonStyle.Standard,
        icon = iconButtonIcon,
        contentColor = colors.iconButtonStandardContentFilledActive,
        onClick = { onIconButtonClick() }
      )
    }
  }
}
