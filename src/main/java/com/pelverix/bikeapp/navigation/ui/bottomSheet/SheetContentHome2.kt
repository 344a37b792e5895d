/*
 * A singleton no-argument callback with an empty body; calling it has no effect.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object SheetContentHome2 : Function0<Unit> {
    override fun invoke() {
    }
}
