/*
 * Bundles a background color, icon color and icon, visible only within this file.
 */
package com.pelverix.nitro.common.components

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroIcon

private class PoiCategoryStyle(
  val backgroundColor: Color,
  val iconColor: Color,
  val iconRes: NitroIcon
)
