/*
 * No-op callable with no arguments; this singleton's invoke simply returns Unit.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object SavedRouteListItemAction3 : () -> Unit {
    override fun invoke() = Unit
}
