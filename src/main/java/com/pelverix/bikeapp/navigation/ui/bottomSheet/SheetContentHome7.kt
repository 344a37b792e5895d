/*
 * A singleton no-argument callback whose empty body leaves all state unchanged.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object SheetContentHome7 : Function0<Unit> {
    override fun invoke() {
    }
}
