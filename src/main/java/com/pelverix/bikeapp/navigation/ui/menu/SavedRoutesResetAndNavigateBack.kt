/*
 * Click handler that resets the selected search result and the requested route, then navigates
 * back.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.localActions.RefreshRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction

private class SavedRoutesResetAndNavigateBack(
    private val selectSearchResultAction: SelectSearchResultAction?,
    private val refreshRequestedRouteAction: RefreshRequestedRouteAction?,
    private val navigateBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Both resets run before navigateBack, and a null action is skipped while navigation still
        // happens.
        selectSearchResultAction?.dispatchReset()
        refreshRequestedRouteAction?.dispatchReset()
        navigateBack()
    }
}
