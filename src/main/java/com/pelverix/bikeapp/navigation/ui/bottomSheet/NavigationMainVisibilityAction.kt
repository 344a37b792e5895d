/*
 * Bottom-sheet state listener of the main screen: the recenter button is visible unless the sheet
 * covers the map (expanded in portrait).
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState

internal class NavigationMainVisibilityAction(
    private val isLandscape: Boolean,
    private val visible: MutableState<Boolean>,
) : (SheetValue) -> Unit {
    override fun invoke(value: SheetValue) {
        visible.value = isLandscape || value != SheetValue.Expanded
    }
}
