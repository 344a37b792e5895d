/*
 * Shows the same Toggle: isChecked is always true and the change handler is empty, so taps never
 * alter the value it receives.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

internal val savedRoutesComponentsLambda9: @Composable() () -> Unit = @Composable {
    Toggle(
        checked = true,
        onCheckedChange = {}
    )
}
