/*
 * Function object that simply calls the supplied onImportGpx callback.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private class SavedRoutesImportGpxClick(
    private val onImportGpx: () -> Unit,
) : () -> Unit {
    override fun invoke() = onImportGpx()
}
