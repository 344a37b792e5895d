/*
 * A singleton no-argument callback; its empty body makes every call a no-op.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object SheetContentHome5 : Function0<Unit> {
    override fun invoke() {
    }
}
