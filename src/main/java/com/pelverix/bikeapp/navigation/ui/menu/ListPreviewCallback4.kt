/*
 * No-op Boolean callback; any checked value, true or false, has no effect.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object ListPreviewCallback4 : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
