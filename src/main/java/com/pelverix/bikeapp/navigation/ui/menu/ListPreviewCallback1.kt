/*
 * No-op callable taking a Boolean that ignores its argument and returns Unit.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private data object ListPreviewCallback1 : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
