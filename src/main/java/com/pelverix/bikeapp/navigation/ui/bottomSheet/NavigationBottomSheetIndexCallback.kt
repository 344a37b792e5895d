/*
 * Index callback whose invoke accepts any index and does nothing with it.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object NavigationBottomSheetIndexCallback : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
