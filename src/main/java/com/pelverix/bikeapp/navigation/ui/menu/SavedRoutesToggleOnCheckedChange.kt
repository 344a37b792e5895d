/*
 * Renders Toggle unchecked, with a change callback that does nothing.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

@Composable
fun SavedRoutesToggleSwitchPreview() {
    Toggle(
        checked = false,
        onCheckedChange = {},
    )
}
