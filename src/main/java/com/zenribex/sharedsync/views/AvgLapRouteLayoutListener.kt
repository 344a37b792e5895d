/*
 * Replaces the average-lap route lines on the map once the watched view has been laid out, then
 * removes itself so it runs only once. It first removes any lines already held in `avgAutoRefLine`
 * and `avgAutoRefLineBG`. It then adds the main line and, if the route has one, the background
 * line, and stores both on the view model.
 */
package com.zenribex.sharedsync.views

import android.view.View
import com.google.android.gms.maps.model.PolylineOptions
import com.zenribex.litpromx.modules.lpmain.viewmodels.QuickSyncViewModel

internal class AvgLapRouteLayoutListener(private val fragment: AbstractQuickSyncFragment, private val route: QuickSyncViewModel.AvgLapRoute) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        // Removing the old polylines before adding new ones means repeated routes replace each
        // other and don't pile up on the map.
        fragment.viewModel.avgAutoRefLine?.remove()
        fragment.viewModel.avgAutoRefLineBG?.remove()
        fragment.viewModel.avgAutoRefLine = fragment.map.addPolyline(route.line)
        val lineBG: PolylineOptions? = route.lineBG
        if (lineBG != null)
            fragment.viewModel.avgAutoRefLineBG = fragment.map.addPolyline(lineBG)
        // The background line gets zIndex 100, lower than the main line's 101, so it draws beneath
        // it. Both sit above the track line at 99.
        fragment.viewModel.avgAutoRefLine?.zIndex = 101f
        if (route.lineBG != null)
            fragment.viewModel.avgAutoRefLineBG?.zIndex = 100f
    }
}
