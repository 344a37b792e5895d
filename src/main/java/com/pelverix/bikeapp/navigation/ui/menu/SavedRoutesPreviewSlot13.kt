/*
 * Declares a composable whose empty body emits no UI at all.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

@Composable
fun SavedRoutesPreviewSlot14() {
}
