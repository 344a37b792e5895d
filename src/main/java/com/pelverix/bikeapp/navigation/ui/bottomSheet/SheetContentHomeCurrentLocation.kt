/*
 * A no-argument callback that forwards every call to the supplied current-location handler.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal class SheetContentHomeCurrentLocation(
  private val onCurrentLocationSelected: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        onCurrentLocationSelected.invoke()
    }
}
