/*
 * A singleton no-argument callback that does nothing when it is invoked.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object SheetContentHome3 : Function0<Unit> {
    override fun invoke() {
    }
}
