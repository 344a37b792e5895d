/*
 * A stateless no-argument callback whose invocation has no effect at all.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object NavigationBottomSheetNoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
