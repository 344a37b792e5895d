/*
 * Holds one stored composable that shows SettingsMapStyle with a no-op callback.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

object ComposableSingletonsSettingsMapStyleKt {
    internal var `lambda-1`: @Composable () -> Unit = {
        SettingsMapStyle({})
    }
}
