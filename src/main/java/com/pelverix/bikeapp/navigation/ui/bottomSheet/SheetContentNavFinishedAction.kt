/*
 * Defines a private singleton function object whose invoke does nothing.
 */
@file:Suppress("ktlint:standard:filename")

package com.pelverix.bikeapp.navigation.ui.bottomSheet

private data object SheetContentNavFinishedAction : () -> Unit {
    override fun invoke() { }
}
