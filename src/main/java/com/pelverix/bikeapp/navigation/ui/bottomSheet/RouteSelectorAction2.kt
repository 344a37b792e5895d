/*
 * Declares a file-private singleton `() -> Unit` whose invoke call has no effect.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

private object RouteSelectorAction2 : () -> Unit {
    override fun invoke() {}
}
