/*
 * Holds one stored composable that shows SettingsMapUpdate with a no-op callback.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

object ComposableSingletonsSettingsMapUpdateKt {
    internal var `lambda-1`: @Composable () -> Unit = {
        SettingsMapUpdate({})
    }
}
