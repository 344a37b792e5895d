/*
 * No-op callable with no arguments that does nothing and returns Unit.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object ListItemPreviewAction1 : () -> Unit {
    override fun invoke() = Unit
}
