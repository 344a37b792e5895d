/*
 * Shows a Toggle fixed in the checked state, with a change handler that does nothing.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

internal val savedRoutesComponentsLambda8: @Composable() () -> Unit = @Composable {
    Toggle(
        checked = true,
        onCheckedChange = {}
    )
}
