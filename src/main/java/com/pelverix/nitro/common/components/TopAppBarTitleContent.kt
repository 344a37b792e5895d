/*
 * Renders the bar's title block as a column with the title in titleLarge, and supporting text in
 * labelMedium below it when one is given.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.pelverix.nitro.common.NitroColors
import com.pelverix.nitro.common.NitroTypography

/**
 * Title-Block mit Titel und optionalem Supporting Text.
 */
internal class TopAppBarTitleContent(
  private val typography: NitroTypography,
  private val colors: NitroColors,
  private val title: String,
  private val supportingText: String?
) {
  @Composable
  fun Content() {
    Column {
      Text(
        text = title,
        style = typography.titleLarge,
        color = colors.contentPrimaryRegularDefault
      )
      // A null supportingText adds no second Text, so the column then holds only the title.
      supportingText?.let {
        Text(
          text = it,
          style = typography.labelMedium,
          color = colors.contentSecondaryRegularDefault
        )
      }
    }
  }
}
