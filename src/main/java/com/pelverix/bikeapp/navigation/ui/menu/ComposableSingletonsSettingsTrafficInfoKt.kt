/*
 * Holds one stored composable that shows SettingsTrafficInfo with a callback that does nothing.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

object ComposableSingletonsSettingsTrafficInfoKt {
    internal var `lambda-1`: @Composable () -> Unit = {
        SettingsTrafficInfo({})
    }
}
