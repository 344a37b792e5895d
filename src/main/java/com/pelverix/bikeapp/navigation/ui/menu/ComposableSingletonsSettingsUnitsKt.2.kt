/*
 * Holds one shared composable lambda that shows SettingsUnits with a no-op callback.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingsUnitsKt {
    val `lambda-1`: @Composable () -> Unit = { SettingsUnits({}) }
}
