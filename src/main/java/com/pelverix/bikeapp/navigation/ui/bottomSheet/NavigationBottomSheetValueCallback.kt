/*
 * Sheet-value callback that ignores every value it receives and has no effect.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object NavigationBottomSheetValueCallback : (SheetValue) -> Unit {
    override fun invoke(value: SheetValue) {}

}
