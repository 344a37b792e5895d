/*
 * Provides an orientation check that composables can read, and a suspend helper that moves a
 * bottom sheet scaffold through partial expansion to full expansion.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.pelverix.navdesign

import android.content.res.Configuration
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun isLandscape(): Boolean {
  // It reads the current configuration, so callers recompose when the orientation changes, and any
  // orientation other than landscape yields false.
  return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

suspend fun BottomSheetScaffoldState.toggleBottomSheet() {
  // Settle the sheet at its partial height first, then expand it fully.
  bottomSheetState.partialExpand()
  // This runs only after partialExpand has returned, so the two moves happen in sequence.
  bottomSheetState.expand()
}
