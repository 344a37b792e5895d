/*
 * No-op callable with no arguments whose invoke simply returns Unit.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object RouteItemPreviewAction2 : () -> Unit {
    override fun invoke() = Unit
}
