/*
 * A singleton no-argument callback that returns immediately without doing anything.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object SheetContentHome6 : Function0<Unit> {
    override fun invoke() {
    }
}
