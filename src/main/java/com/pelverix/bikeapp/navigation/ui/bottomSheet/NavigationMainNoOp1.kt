/*
 * Supplies a shared callback object that does nothing when invoked.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

object NavigationMainNoOp1 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
