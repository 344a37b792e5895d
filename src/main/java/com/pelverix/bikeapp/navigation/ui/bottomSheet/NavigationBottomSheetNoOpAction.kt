/*
 * A stateless callback that does nothing, for slots that need a no-argument action.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object NavigationBottomSheetNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
