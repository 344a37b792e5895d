/*
 * Declares an empty composable that adds nothing to the composition.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

@Composable
fun SavedRoutesPreviewSlot2() {
}
