/*
 * A named function object that calls the stored callback once per invoke.
 */
package com.pelverix.bikeapp.navigation.ui.menu

/** Forwards to the given import-GPX callback. */
internal class InvokeImportGpx(
    private val onImportGpx: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onImportGpx()
    }
}
