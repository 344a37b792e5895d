/*
 * Bundles a background color, icon color and icon.
 */
package com.pelverix.nitro.common.components

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroIcon

internal class PoiCategoryStyle(
  val backgroundColor: Color,
  val iconColor: Color,
  val iconRes: NitroIcon
)
