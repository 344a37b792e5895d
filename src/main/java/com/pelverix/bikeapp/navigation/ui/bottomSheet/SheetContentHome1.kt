/*
 * A singleton no-argument callback whose body does nothing when called.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object SheetContentHome1 : Function0<Unit> {
    override fun invoke() {
    }
}
