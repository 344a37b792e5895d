/*
 * A third shared callback whose invocation has no effect at all.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

object NavigationMainNoOp3 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
