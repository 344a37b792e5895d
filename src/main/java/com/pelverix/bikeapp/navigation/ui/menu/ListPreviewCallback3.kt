/*
 * No-op Boolean callback singleton whose invoke discards the argument and returns Unit.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object ListPreviewCallback3 : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
