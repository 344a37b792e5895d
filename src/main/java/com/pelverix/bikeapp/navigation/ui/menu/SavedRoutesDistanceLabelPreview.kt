/*
 * Declares a composable with an empty body, so it draws nothing.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

@Composable
fun SavedRoutesPreviewSlot13() {
}
