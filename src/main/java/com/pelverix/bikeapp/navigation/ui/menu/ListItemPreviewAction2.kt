/*
 * No-op callable with no arguments; a singleton whose invoke returns Unit.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object ListItemPreviewAction2 : () -> Unit {
    override fun invoke() = Unit
}
