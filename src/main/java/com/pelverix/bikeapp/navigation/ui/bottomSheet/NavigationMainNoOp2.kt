/*
 * A second do-nothing callback, usable wherever a parameterless function is required.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

object NavigationMainNoOp2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
