/*
 * No-op callable with no arguments; this singleton's invoke returns Unit.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object RouteListItemAction1 : () -> Unit {
    override fun invoke() = Unit
}
