/*
 * Provides a file-private singleton function of no parameters; calling it returns immediately.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

private object RouteSelectorAction3 : () -> Unit {
    override fun invoke() {}
}
