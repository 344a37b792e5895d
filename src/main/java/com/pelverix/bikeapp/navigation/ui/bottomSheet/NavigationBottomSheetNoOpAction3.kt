/*
 * A further stateless no-argument callback that ignores every invocation.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object NavigationBottomSheetNoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
