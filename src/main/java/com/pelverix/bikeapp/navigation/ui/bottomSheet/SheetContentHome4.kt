/*
 * A singleton no-argument callback whose invocation performs no work at all.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object SheetContentHome4 : Function0<Unit> {
    override fun invoke() {
    }
}
