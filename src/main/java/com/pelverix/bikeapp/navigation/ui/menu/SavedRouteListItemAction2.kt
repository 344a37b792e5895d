/*
 * No-op callable with no arguments; invoking it has no effect.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object SavedRouteListItemAction2 : () -> Unit {
    override fun invoke() = Unit
}
