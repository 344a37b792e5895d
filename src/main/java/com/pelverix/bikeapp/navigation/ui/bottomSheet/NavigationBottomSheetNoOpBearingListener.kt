/*
 * Accepts a possibly null bearing and ignores it, so no bearing change has any effect.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object NavigationBottomSheetNoOpBearingListener : (Double?) -> Unit {
    override fun invoke(bearing: Double?) {
    }
}
