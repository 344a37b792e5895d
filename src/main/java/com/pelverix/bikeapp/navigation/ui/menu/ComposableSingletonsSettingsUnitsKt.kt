/*
 * Provides one shared no-argument callback whose invoke has no effect.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal object SettingsUnitsEmptyCallback : Function0<Unit> {

    override fun invoke() {
        // Intentionally does nothing
    }
}
