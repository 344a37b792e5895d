/*
 * No-op callable with no arguments; invoking this singleton does nothing at all.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object RouteItemPreviewAction1 : () -> Unit {
    override fun invoke() = Unit
}
