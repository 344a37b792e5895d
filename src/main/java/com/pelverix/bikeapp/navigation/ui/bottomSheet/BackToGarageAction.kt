/*
 * Wraps a back-to-garage callback so it can be passed as a plain function.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

class BackToGarageAction(
    private val backToGarage: () -> Unit
) : () -> Unit {
    override fun invoke() {
        backToGarage.invoke()
    }
}
