/*
 * No-op callable with no arguments that performs no action when invoked.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object SavedRouteListItemAction1 : () -> Unit {
    override fun invoke() = Unit
}
