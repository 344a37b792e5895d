/*
 * Back-to-garage action of the main screen's bottom sheet.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal class NavigationMainBackToGarageAction(
    private val backToGarage: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        backToGarage()
    }
}
