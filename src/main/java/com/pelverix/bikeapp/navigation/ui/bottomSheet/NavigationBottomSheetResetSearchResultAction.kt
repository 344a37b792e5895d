/*
 * Wraps the search-result reset as a no-argument callback; with a null action, invoking it does
 * nothing.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction

internal class NavigationBottomSheetResetSearchResultAction(
    private val selectSearchResultAction: SelectSearchResultAction?,
) : () -> Unit {
    override fun invoke() {
        selectSearchResultAction?.dispatchReset()
    }
}
