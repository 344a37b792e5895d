/*
 * Defines a file-private singleton function of no arguments whose invocation does nothing.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

private object RouteSelectorAction1 : () -> Unit {
    override fun invoke() {}
}
