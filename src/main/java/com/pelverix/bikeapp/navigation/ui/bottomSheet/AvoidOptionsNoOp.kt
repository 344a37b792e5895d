/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

object AvoidOptionsNoOp : () -> Unit {
    override fun invoke() {
    }
}
