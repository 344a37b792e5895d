/*
 * No-op Boolean callback; the checked value is ignored and nothing changes.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object ListPreviewCallback2 : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
