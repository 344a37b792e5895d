/*
 * Provides one shared no-argument callback whose invoke has no effect, and one shared composable
 * lambda showing SettingsUnits (moved here from ComposableSingletonsSettingsUnitsKt.2.kt).
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

internal object SettingsUnitsEmptyCallback : Function0<Unit> {

    override fun invoke() {
        // Intentionally does nothing
    }
}

/**
 * Holds one shared composable lambda that shows SettingsUnits with a no-op callback.
 */
internal object ComposableSingletonsSettingsUnitsKt {
    val `lambda-1`: @Composable () -> Unit = { SettingsUnits({}) }
}
