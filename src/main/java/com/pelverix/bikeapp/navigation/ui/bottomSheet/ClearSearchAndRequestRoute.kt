/*
 * A () -> Unit callback that clears any POI category, requests a route through requestRoute, and
 * then empties the shared selected search result.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.bikeapp.navigation.state.NaviState

class ClearSearchAndRequestRoute(
    private val selectPoiCategoryAction: SelectPoiCategoryAction?,
    private val requestRouteAction: RequestRouteAction
) : () -> Unit {
    override fun invoke() {
        selectPoiCategoryAction?.dispatchReset()
        requestRoute(requestRouteAction)
        // This is cleared only after requestRoute has run, so anything that call reads from
        // NaviState still holds the selection.
        NaviState.current.selectedSearchResult = null
    }
}
